/*
 * Shows a home screen that lists saved camera devices, read from files in a local folder, and
 * drives the connection to one of them. onResume rebuilds the list from those files. initAllList
 * then wires the row dialog and starts a poll, once a second, that passes the current Wi-Fi SSID
 * to the adapter until onPause clears inACt. Choosing Connect checks that the phone is already on
 * the device's network, then either opens the video screen directly or, on YES, moves the device
 * onto the phone's hotspot through NVTKitModel and waits for it to rejoin. setLoading keeps a
 * progress dialog up across that switch and reads isLoading and pausedialog only on the UI thread.
 * closeHotspot reverses the switch, and the receiver waits for a link to the chosen SSID before
 * opening live view.
 */
package com.tortetec.example;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tortetec.devicelist.DeviceInfo;
import com.tortetec.devicelist.DeviceListAdapter;
import com.tortetec.nvtkit.NVTKitModel;
import com.tortetec.util.FinishScanListener;
import com.tortetec.util.SocketHBModel;
import com.tortetec.util.Util;
import com.tortetec.util.WifiAPUtil;
import com.tortetec.util.WifiListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Passed as the WifiListener to WifiAPUtil in onCreate; its only callback, onWpsCallback, is
 * empty.
 */
public class MainActivity extends Activity implements WifiListener
{
    private final static String TAG = "MainActivity";
    private TextView button_device_scan;
    private Button button_help;
    private Button button_local_file;
    /**
     * Rows built from the saved device files. The list is cleared and refilled on every onResume
     * and handed to a new adapter each time.
     */
    ArrayList<DeviceInfo> deviceInfo_list = new ArrayList<DeviceInfo>();
    DeviceListAdapter mCustomListAdapter;
    WifiManager mWifiManager;
    /**
     * device holds the SSID of the row last tapped and is read by both the receiver and the
     * Connect thread. device_mac holds the MAC the device reports before the hotspot switch, so
     * that checkDeviceConnect can spot it rejoining.
     */
    String device, device_mac;
    private ProgressDialog pausedialog;
    /**
     * Guards setLoading(true) so that a second call while the dialog is up does not stack another
     * progress dialog.
     */
    private boolean isLoading = false;
    /**
     * Loop condition of the SSID poll thread: set true just before that thread starts in
     * initAllList and false in onPause.
     */
    private boolean inACt = true;

    //////////////******** wait for the wifi link to the selected device, then open the live view ********//////////////
    private final BroadcastReceiver mConnectionReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Android returns a UTF-8 SSID wrapped in double quotes, so device is quoted before
            // comparing; for example device MyCam matches "MyCam" with its quotes.
            WifiInfo wifiinfo = mWifiManager.getConnectionInfo();
            if (device != null && wifiinfo.getSSID().equals("\"" + device + "\""))
            {
                Log.e("mConnectionReceiver", "" + wifiinfo.getSSID());
                // Unregisters itself on the first match, so later network broadcasts cannot start
                // a second wait thread.
                unregisterReceiver(MainActivity.this.mConnectionReceiver);
                Thread waitThread = new Thread(new Runnable()
                {
                    public void run()
                    {
                        // Polls every 500 ms until either the link is up or the supplicant has
                        // reported DISCONNECTED on ten polls, about five seconds of such polls.
                        boolean waiting = true;
                        int failCount = 0;
                        while (waiting)
                        {
                            NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
                                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                            SupplicantState state = mWifiManager.getConnectionInfo().getSupplicantState();
                            if (state.equals(SupplicantState.DISCONNECTED))
                            {
                                Log.e("mConnectionReceiver", state + " ");
                                failCount++;
                                // At the tenth DISCONNECTED poll a toast is shown and the loop is
                                // told to end, though the connected check below still runs once on
                                // that pass.
                                if (failCount >= 10)
                                {
                                    runOnUiThread(new Runnable()
                                    {
                                        public void run()
                                        {
                                            Toast.makeText(MainActivity.this, "WIFI connection fail", Toast.LENGTH_LONG).show();
                                        }
                                    });
                                    waiting = false;
                                }
                            }
                            // Once Wi-Fi is connected or connecting, a heartbeat checks that the
                            // peer answers as the camera. A null reply only shows a toast; any
                            // reply opens the video screen. Either way the loop ends.
                            if (networkInfo.isConnectedOrConnecting())
                            {
                                if (NVTKitModel.devHeartBeat() == null)
                                {
                                    runOnUiThread(new Runnable()
                                    {
                                        public void run()
                                        {
                                            Toast.makeText(MainActivity.this, "WIFI connected, but NOT NVT_DEVICE!!", Toast.LENGTH_LONG).show();
                                        }
                                    });
                                }
                                else
                                {
                                    Log.e("ack_heartbeat", " OK device");
                                    Intent videoIntent = new Intent(MainActivity.this, VideoActivity.class);
                                    startActivity(videoIntent);
                                }
                                waiting = false;
                            }
                            try
                            {
                                // This sleep also runs on the last pass, so the thread ends about
                                // 500 ms after the loop is told to stop.
                                Thread.sleep(500L);
                            }
                            catch (InterruptedException e1)
                            {
                                e1.printStackTrace();
                            }
                        }
                    }
                });
                waitThread.start();
            }
            else
            {
                // Any broadcast while the phone is on another network, or before a row was tapped,
                // is only logged, and the receiver stays registered.
                Log.e("mConnectionReceiver", device + " not connect to " + wifiinfo.getSSID());
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_beijike);

        // The WifiAPUtil object is not kept; this activity is passed in as both the context and
        // the listener.
        new WifiAPUtil(this,this);
        Util.checkLocalFolder();//initial folder path
        mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Turns the Wi-Fi radio on if it is off, since the connection polling below reads its
        // state.
        if (mWifiManager.isWifiEnabled() == false)
        {
            Toast.makeText(getApplicationContext(), "WIF is Disabled , Making it Enabled", Toast.LENGTH_LONG).show();
            mWifiManager.setWifiEnabled(true);
        }

        //////////////******** change size by screen dpi start ********//////////////
        int screen_dpi = Resources.getSystem().getDisplayMetrics().widthPixels;
        button_help = (Button) findViewById(R.id.button_help);
        button_help.getLayoutParams().width = screen_dpi / 6;
        button_help.getLayoutParams().height = screen_dpi / 6;
        button_help.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                Intent intent = new Intent(MainActivity.this, MapVideoActivity.class);
                Bundle bundle = new Bundle();
                // Opens MapVideoActivity with a fixed movie path under external storage as "url"
                // and that file's name as "name".
                bundle.putString("url",Environment.getExternalStorageDirectory().toString()+"/IPCAM/MOVIE/2017_0819_035957_002.MOV");
                bundle.putString("name", "2017_0819_035957_002.MOV");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        button_local_file = (Button) findViewById(R.id.button_local_file);
        button_local_file.getLayoutParams().width = screen_dpi / 6;
        button_local_file.getLayoutParams().height = screen_dpi / 6;
        button_local_file.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Opens the local file browser; it needs no extras.
                Intent intent = new Intent(MainActivity.this, LocalFileActivity.class);
                startActivity(intent);
            }
        });

        button_device_scan = (TextView) findViewById(R.id.button_device_scan);
        // Text size is the width divided by 25 with integer division, read as sp; for example,
        // 1080 / 25 gives 43.
        button_device_scan.setTextSize((screen_dpi / 25));
        button_device_scan.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                // Opens the scan screen, where new devices are found.
                Intent intent = new Intent(MainActivity.this, DeviceScanActivity.class);
                startActivity(intent);
            }
        });
        //////////////******** change size by screen dpi end ********//////////////
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Stops the SSID poll thread, which exits after its current one-second sleep.
        inACt = false;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Stops the socket heartbeat each time this screen comes back, for example on return from
        // VideoActivity, before the list is rebuilt.
        SocketHBModel.stopSocketHB();
        deviceInfo_list.clear();
        // Each file name in the device list folder is a device SSID. The loop needs that folder to
        // exist, because File.list() returns null for a missing directory.
        File folder = new File(Util.device_list_path);
        folder.list();
        for (final String fileName : folder.list())
        {
            // File contents are fields joined by "qwerqwer", and field 1 is kept as the
            // capability; for example, "abcqwerqwer12" splits to ["abc","12"] and cap is "12". A
            // read error returns "", which splits to one element and is skipped.
            String[] Message = readDataFromFile(fileName).split("qwerqwer");
            if (Message.length < 2)
                continue;
            String cap = Message[1];
            // The file name becomes the row's SSID, which Delete later uses to find the same file
            // again.
            DeviceInfo info = new DeviceInfo(fileName, null, 0 ,cap);
            deviceInfo_list.add(info);
        }
        initAllList();
    }

    private void initAllList()
    {
        // With no saved devices, nothing is wired: no adapter is set and no poll thread starts.
        if (!deviceInfo_list.isEmpty())
        {
            final ListView listView = (ListView) findViewById(R.id.custom_list);
            mCustomListAdapter = new DeviceListAdapter(this, deviceInfo_list);
            listView.setAdapter(mCustomListAdapter);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id)
                {
                    // The tapped SSID is stored in device before the user picks an action, because
                    // the Connect thread and the receiver read that field.
                    final DeviceInfo info = (DeviceInfo)listView.getItemAtPosition(position);
                    device = info.SSID;
                    final AlertDialog.Builder dialog = new AlertDialog.Builder(MainActivity.this);
                    dialog.setTitle("Device = " + info.SSID + ", Connect or Delete?");

                    //////////////******** connect = change to AP mode ********//////////////
                    dialog.setPositiveButton("Connect", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface paramDialogInterface, int paramInt)
                        {
                            // Connect work runs on a background thread. Every toast, dialog and
                            // startActivity it triggers is posted back with runOnUiThread.
                            Thread connectThread = new Thread(new Runnable()
                            {
                                public void run()
                                {
                                    WifiInfo wifiinfo = mWifiManager.getConnectionInfo();
                                    // The phone must already be joined to the device's network. If
                                    // it is not, the user is sent to the scan screen instead.
                                    if (device == null || !wifiinfo.getSSID().equals("\"" + device + "\""))
                                    {
                                        runOnUiThread(new Runnable()
                                        {
                                            public void run()
                                            {
                                                Toast.makeText(MainActivity.this, "Connect Device First!!", Toast.LENGTH_SHORT).show();
                                                Intent intent = new Intent(MainActivity.this, DeviceScanActivity.class);
                                                startActivity(intent);
                                            }
                                        });
                                    }
                                    else
                                    {
                                        // The builder is made on this worker thread but only shown
                                        // on the UI thread further down.
                                        final AlertDialog.Builder dialog = new AlertDialog.Builder(MainActivity.this);
                                        // The YES/NO choice appears only while the phone's hotspot
                                        // is disabled; in any other AP state this branch does
                                        // nothing.
                                        if (NVTKitModel.getWifiApState().equals(Util.WIFI_AP_STATE.WIFI_AP_STATE_DISABLED))
                                        {
                                            dialog.setTitle("Change to Hotspot Mode?");
                                            dialog.setPositiveButton("YES", new DialogInterface.OnClickListener()
                                            {
                                                public void onClick(DialogInterface paramDialogInterface, int paramInt)
                                                {
                                                    // The progress dialog stays up across the whole
                                                    // switch. It is closed in both outcomes of
                                                    // checkDeviceConnect, and also when the
                                                    // first heartbeat fails.
                                                    setLoading(true);
                                                    Thread connectThread = new Thread(new Runnable()
                                                    {
                                                        public void run()
                                                        {
                                                            // If the first heartbeat gets no reply, the dialog
                                                            // is closed and a toast is shown, and no switch step
                                                            // is sent.
                                                            if(NVTKitModel.devHeartBeat()==null)
                                                            {
                                                                setLoading(false);
                                                                runOnUiThread(new Runnable()
                                                                {
                                                                    public void run()
                                                                    {
                                                                        Toast.makeText(MainActivity.this, "CAN NOT CONNECT!!", Toast.LENGTH_LONG).show();
                                                                    }
                                                                });
                                                            }
                                                            else
                                                            {
                                                                // Opens an app session before querying the
                                                                // capability, because the query comes through that
                                                                // session.
                                                                NVTKitModel.devAPPSessionOpen();
                                                                String deviceCapStr = NVTKitModel.qryDeviceCapForTVOut();
                                                                if(deviceCapStr!=null)
                                                                {
                                                                    // Bit 3 of the capability picks the hotspot kind.
                                                                    // For 8, (8 >> 3) & 1 = 1, so isMacHotSpotAble is
                                                                    // false; for 5 it is 0, so it is true. A non-numeric
                                                                    // reply makes parseInt throw NumberFormatException.
                                                                    int target = Integer.parseInt(deviceCapStr);
                                                                    int hotspot_flag = (target >> 3) & 1;
                                                                    if (hotspot_flag == 1)
                                                                    {
                                                                        NVTKitModel.isMacHotSpotAble = false;
                                                                        Log.e(TAG, "ip hotspot ok");

                                                                    }
                                                                    else
                                                                    {
                                                                        NVTKitModel.isMacHotSpotAble = true;
                                                                        Log.e(TAG, "mac hotspot ok");
                                                                    }
                                                                }

                                                                // The MAC is read while the device is still
                                                                // reachable at its own address; checkDeviceConnect
                                                                // uses it to recognise the device on the hotspot.
                                                                device_mac = NVTKitModel.getDeviceMac();
                                                                //////////////switch hotspot start//////////////
                                                                try
                                                                {
                                                                    // Sends the phone hotspot's SSID and password, puts
                                                                    // the device into station mode, then reconnects,
                                                                    // with 500 ms between steps. An interrupt skips the
                                                                    // rest of this block.
                                                                    NVTKitModel.send_hotspot_ssid_pwd(NVTKitModel.getWifiApSSID(), NVTKitModel.getWifiApPWD());
                                                                    Thread.sleep(500);
                                                                    NVTKitModel.set_station_mode(true);
                                                                    Thread.sleep(500);
                                                                    NVTKitModel.netReConnect();
                                                                    Thread.sleep(500);
                                                                }
                                                                catch (InterruptedException e)
                                                                {
                                                                    e.printStackTrace();
                                                                }
                                                                try
                                                                {
                                                                    Thread.sleep(500);
                                                                }
                                                                catch (InterruptedException e1)
                                                                {
                                                                    e1.printStackTrace();
                                                                }
                                                                // Turns the phone hotspot on with a null config. The
                                                                // result is only logged, and the wait below runs
                                                                // either way.
                                                                boolean isSuccess = NVTKitModel.setWifiApEnabled(null, true);
                                                                Log.e("isSuccess", "is AP Success "+isSuccess);
                                                                // Waits up to 30000 ms for the stored MAC to join
                                                                // the hotspot. The callback treats a null IP as a
                                                                // timeout.
                                                                NVTKitModel.checkDeviceConnect(device_mac, 30000, new FinishScanListener()
                                                                {
                                                                    @Override
                                                                    public void onDeviceConnect(String newIP)
                                                                    {
                                                                        if (newIP == null)
                                                                        {
                                                                            Log.e(TAG, "timeout!!");
                                                                            // On timeout the hotspot is turned off again, the
                                                                            // device IP is reset to its fixed default, and the
                                                                            // dialog is closed.
                                                                            NVTKitModel.setWifiApEnabled(null, false);
                                                                            Util.setDeciceIP("192.168.1.254");
                                                                            setLoading(false);
                                                                            runOnUiThread(new Runnable()
                                                                            {
                                                                                public void run()
                                                                                {
                                                                                    Toast.makeText(MainActivity.this, "SWITCH FAIL!!", Toast.LENGTH_LONG).show();
                                                                                }
                                                                            });
                                                                        }
                                                                        else
                                                                        {
                                                                            // The new IP is stored before the session thread
                                                                            // starts, so that the session opens on the device's
                                                                            // hotspot address.
                                                                            Util.setDeciceIP(newIP);
                                                                            Log.e(TAG, "switch to AP mode, device new ip = "+newIP);
                                                                            Thread socketHeartbeat = new Thread(new Runnable()
                                                                            {
                                                                                public void run()
                                                                                {
                                                                                    NVTKitModel.devAPPSessionOpen();
                                                                                    NVTKitModel.devHeartBeat();
                                                                                }
                                                                            });
                                                                            socketHeartbeat.start();
                                                                            // The dialog closes and the video screen opens
                                                                            // without waiting for the session thread to finish.
                                                                            setLoading(false);
                                                                            Intent intent = new Intent(MainActivity.this, VideoActivity.class);
                                                                            startActivity(intent);
                                                                        }
                                                                    }
                                                                });
                                                            }
                                                        }
                                                    });
                                                    connectThread.start();
                                                }
                                            });
                                            dialog.setNegativeButton("NO", new DialogInterface.OnClickListener()
                                            {
                                                public void onClick(DialogInterface paramDialogInterface, int paramInt)
                                                {
                                                    // NO keeps the current network: the session opens in
                                                    // the background while the video screen starts at
                                                    // once.
                                                    Thread socketHeartbeat = new Thread(new Runnable()
                                                    {
                                                        public void run()
                                                        {
                                                            NVTKitModel.devAPPSessionOpen();
                                                        }
                                                    });
                                                    socketHeartbeat.start();
                                                    Intent intent = new Intent(MainActivity.this, VideoActivity.class);
                                                    startActivity(intent);
                                                }
                                            });
                                            // Shown through runOnUiThread because this code is
                                            // still on the Connect worker thread.
                                            runOnUiThread(new Runnable()
                                            {
                                                public void run()
                                                {
                                                    dialog.show();
                                                }
                                            });
                                        }
                                    }
                                }
                            });
                            connectThread.start();
                        }
                    });
                    //////////////******** connect = change to AP mode ********//////////////

                    //////////////******** delete = delete file in android local ********//////////////
                    dialog.setNegativeButton("Delete", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface paramDialogInterface, int paramInt)
                        {
                            // Finds the row again by its position and deletes the saved device
                            // file named by its SSID. The boolean result of delete is not checked.
                            DeviceInfo info = (DeviceInfo)listView.getItemAtPosition(position);
                            File temp = new File(Util.device_list_path+"/"+info.SSID);
                            temp.delete();

                            // getConfiguredNetworks can return null, which the check below covers.
                            List<WifiConfiguration> list = mWifiManager.getConfiguredNetworks();
                            // This removes the saved network whose SSID matches the entry being
                            // deleted. Saved SSIDs carry quotes, so the device name is quoted first.
                            if (list != null)
                            {
                                for (WifiConfiguration i : list)
                                {
                                    if (i.SSID != null && i.SSID.equals("\"" + info.SSID + "\""))
                                    {
                                        mWifiManager.removeNetwork(i.networkId);
                                        // Saves the configuration after each matching removal so
                                        // that the change persists.
                                        mWifiManager.saveConfiguration();
                                    }
                                }
                            }
                            runOnUiThread(new Runnable()
                            {
                                public void run()
                                {
                                    // Removes the row by the same position used above, then
                                    // refreshes the list.
                                    mCustomListAdapter.removeItem(position);
                                    mCustomListAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    });
                    //////////////******** delete = delete file in android local ********//////////////
                    dialog.show();
                }
            });
            // Set to true before the poll starts, so that it runs again after an earlier onPause
            // cleared it. Each resume with devices starts a new poll thread.
            inACt = true;
            Thread connectThread = new Thread(new Runnable()
            {
                public void run()
                {
                    while(inACt)
                    {
                        // Once a second, reads the current SSID, passes "" when it is null, hands
                        // it to the adapter, then refreshes the list on the UI thread.
                        WifiInfo info = mWifiManager.getConnectionInfo();
                        String ssid = "";
                        if(info.getSSID()!=null)
                            ssid = info.getSSID();
                        // setSSID is called from this worker thread; only notifyDataSetChanged is
                        // posted to the UI thread.
                        mCustomListAdapter.setSSID(ssid);
                        runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                mCustomListAdapter.notifyDataSetChanged();
                            }
                        });
                        try
                        {
                            // This one-second sleep sets both the refresh rate and how long the
                            // thread runs after onPause.
                            Thread.sleep(1000L);
                        }
                        catch (InterruptedException localInterruptedException)
                        {
                            localInterruptedException.printStackTrace();
                        }
                    }
                }
            });
            connectThread.start();
        }
    }

    /**
     * Does nothing when the WPS result arrives.
     */
    @Override
    public void onWpsCallback(String WpsResult)
    {
    }

    /**
     * device save format with "qwerqwer"
     */
    private String readDataFromFile(String fileName)
    {
        // Opens the device file under the device list folder by the name onResume passes in.
        File temp = new File(Util.device_list_path, fileName);
        try
        {
            FileInputStream fis = new FileInputStream(temp);
            InputStreamReader isr = new InputStreamReader(fis);
            BufferedReader bufferedReader = new BufferedReader(isr);
            StringBuilder sb = new StringBuilder();
            String line;
            // Lines are joined with no separator, so line breaks are dropped; for example, "a\nb"
            // reads as "ab".
            while ((line = bufferedReader.readLine()) != null)
                sb.append(line);
            return sb.toString();
        }
        catch (IOException e)
        {
            e.printStackTrace();
            // On any IOException, returns "", which onResume skips as having fewer than two
            // fields.
            return "";
        }
    }

    /**
     * Posts to the UI thread so that worker threads can open or close the progress dialog.
     */
    private void setLoading(final boolean isOpen)
    {
        this.runOnUiThread(
                new Runnable()
                {
                    public void run()
                    {
                        if (isOpen)
                        {
                            // An open request while a dialog is already showing does nothing.
                            if (!isLoading)
                            {
                                pausedialog = ProgressDialog.show(MainActivity.this, "Processing", "Please wait...", true);
                                isLoading = true;
                            }
                        }
                        else
                        {
                            // A close request dismisses pausedialog without checking it, so
                            // setLoading(true) must have run earlier.
                            isLoading = false;
                            pausedialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Undoes the hotspot switch, or otherwise closes the app session, depending on whether the
     * phone hotspot is on.
     */
    private void closeHotspot()
    {
        if(NVTKitModel.getWifiApState().equals(Util.WIFI_AP_STATE.WIFI_AP_STATE_ENABLED))
        {
            setLoading(true);
            Thread exit_ap = new Thread(new Runnable()
            {
                public void run()
                {
                    // Removes the Wi-Fi event listener first, then tells the device to leave
                    // station mode and reconnect, but only if it answers a heartbeat.
                    NVTKitModel.removeWifiEventListener();
                    if(NVTKitModel.devHeartBeat()!=null)
                    {
                        NVTKitModel.set_station_mode(false);
                        try
                        {
                            Thread.sleep(500);
                        }
                        catch (InterruptedException e1)
                        {
                            e1.printStackTrace();
                        }
                        NVTKitModel.netReConnect();
                        try
                        {
                            Thread.sleep(500);
                        }
                        catch (InterruptedException e1)
                        {
                            e1.printStackTrace();
                        }
                    }
                    // The hotspot is turned off and the default device IP restored whether or not
                    // the device answered.
                    NVTKitModel.setWifiApEnabled(null, false);
                    Util.setDeciceIP("192.168.1.254");
                    // Closes the dialog opened by the setLoading(true) call above.
                    setLoading(false);
                }
            });
            exit_ap.start();
        }
        else
        {
            // When no hotspot is on, the session is closed only if the device answers a heartbeat.
            Thread socketHeartbeat = new Thread(new Runnable()
            {
                public void run()
                {
                    if(NVTKitModel.devHeartBeat()!=null)
                        NVTKitModel.devAPPSessionClose();
                }
            });
            socketHeartbeat.start();
            try
            {
                // join makes the caller wait until the heartbeat and the session close are done.
                socketHeartbeat.join();
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }
    }

    ///////////////////////////----------change size by dpi----------///////////////////////////
    public static float pxFromDp(final float dp, final Context context)
    {
        // Converts dp to pixels with the display density; for example, 10 dp at density 2.0 gives
        // 20 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
