/*
 * Scans for Wi-Fi networks and lists them with a signal level and security type. It then connects
 * to a chosen network, or joins one through WPS, checks the joined network with a device heartbeat
 * and stores its password and security type in a file named after the SSID. While the activity is
 * resumed, a background thread calls wifiScan every five seconds. Each scan registers
 * mWifiScanReceiver, which rebuilds deviceInfo_list, redraws the list and unregisters itself. The
 * WPS button, the connection receiver and onWpsCallback all show and hide one shared progress
 * dialog through setLoading.
 */
package com.tortetec.example;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.tortetec.devicelist.DeviceInfo;
import com.tortetec.devicelist.DeviceScanAdapter;
import com.tortetec.nvtkit.NVTKitModel;
import com.tortetec.util.Util;
import com.tortetec.util.WifiAPUtil;
import com.tortetec.util.WifiListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Passes itself as the WifiListener when WifiAPUtil is built in onResume, so WPS events arrive in
 * onWpsCallback.
 */
public class DeviceScanActivity extends Activity implements WifiListener {
	private static final String TAG = "MainActivity";

	WifiManager mWifiManager;
	DeviceScanAdapter mCustomListAdapter;
	Button buttonScan, buttonWps;
	/**
	 * SSID of the last tapped list entry. mConnectionReceiver compares the quoted connected SSID
	 * against it.
	 */
	String  device;
	/**
	 * Set when OK is pressed in the password dialog, and written to the SSID's file only after the
	 * heartbeat answers.
	 */
	String device_ssid,device_pwd,device_cap;
	private ProgressDialog pausedialog;
	/**
	 * Keeps setLoading from stacking a second progress dialog; it is only read and written inside
	 * setLoading's UI-thread runnable.
	 */
	private boolean isLoading = false;
	/**
	 * Loop flag for the periodic scan thread: onResume sets it and onPause clears it, which ends
	 * the loop after its current sleep.
	 */
	boolean  isScan = false ;
	/**
	 * True between wifiScan registering mWifiScanReceiver and the receiver unregistering itself,
	 * so onPause unregisters only a registered receiver.
	 */
	boolean isReg = false ;
	int size = 0;
	/**
	 * Cleared and refilled on every scan result; the same list object is handed to each new
	 * adapter.
	 */
	ArrayList<DeviceInfo> deviceInfo_list = new ArrayList<DeviceInfo>() ;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_device_scan);
		mWifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		// Wi-Fi is switched on here when it is off, so the scans started in onResume have a radio
		// to use.
		if (!mWifiManager.isWifiEnabled()) {
			Toast.makeText(getApplicationContext(), 
							"wifi is disabled.,.making it enabled",
							Toast.LENGTH_LONG).show();
			mWifiManager.setWifiEnabled(true);
		}
		
		{
			buttonScan = (Button) findViewById(R.id.button_scan);
			buttonScan.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Starts one immediate scan; the receiver handles the result and unregisters
					// itself as it does for the periodic scans.
					registerReceiver(mWifiScanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
					mWifiManager.startScan();
				}
			});
			
			buttonWps = (Button) findViewById(R.id.button_wps);
			buttonWps.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					WifiAPUtil.startWps();
					
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
                        	setLoading(true);
						}
					});
					
					// Polls WifiAPUtil.mWpsComplete once a second for up to 30 seconds. On timeout
					// it stops WPS and hides the loader; on success the loader is hidden from
					// onWpsCallback instead.
					new Thread(new Runnable() {
		                @Override
		                public void run() {
		                	int timeout = 30;
		                	int time=0;
		                	
		                	while(time<timeout) {
	                        	try {
	         						Thread.sleep(1000);
	         					} catch (InterruptedException e) {
	         						e.printStackTrace();
	         					}

	                        	time++;
		                		if(WifiAPUtil.mWpsComplete)
		                			break;
		                	}
	                        
	                        if(!WifiAPUtil.mWpsComplete) {
	                        	WifiAPUtil.stopWps();
	                        	
		                        runOnUiThread(new Runnable() {
									@Override
									public void run() {
										setLoading(false);
			                        	Toast.makeText(getApplicationContext(), "WPS Timeout!!", Toast.LENGTH_SHORT).show();
									}
								});
	                        }
		                }
	                }).start();
				}
			});
			
		}
	}

	@Override
	protected void onResume() {
		// The helper gets this activity as both context and WPS listener; it is not kept in a
		// field.
		WifiAPUtil wifiUtil = new WifiAPUtil(this,this);
		super.onResume();
		isScan = true;
		// Scans every five seconds until onPause clears isScan.
		new Thread(new Runnable() {
			@Override
			public void run() {
				while (isScan) {
					wifiScan();
					try {
						Thread.sleep(5000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

				}
			}
		}).start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		isScan = false;
		// Unregistering a receiver that is not registered throws IllegalArgumentException, hence
		// the isReg check.
		if (isReg == true) {
			unregisterReceiver(mWifiScanReceiver);
		}
	}

	private void wifiScan() {
		registerReceiver(mWifiScanReceiver, new IntentFilter(
				WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
		isReg = true;
		mWifiManager.startScan();
	}

	// Handles wifi scan results
	private final BroadcastReceiver mWifiScanReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context c, Intent intent) {

			// initAllList and the unregister below run even when the action differs.
			if (intent.getAction().equals(
					WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
				List<ScanResult> results = mWifiManager.getScanResults();
		       	deviceInfo_list.clear();
				for (int i = 0; i < results.size(); i++) {

			        // Maps the RSSI in dBm onto 5 buckets, giving a level from 0 to 4.
			        int signalLevel = WifiManager.calculateSignalLevel( results.get(i).level,5);

					// The password slot stays null here; the password is read from the saved file
					// only when the entry is tapped.
					DeviceInfo deviceInfo = new DeviceInfo(results.get(i).SSID,
							null, signalLevel, getScanResultSecurity(results.get(i)));
					deviceInfo_list.add(deviceInfo);
				}
			}
			initAllList();
			unregisterReceiver(mWifiScanReceiver);
			isReg = false;
		}
	};

	private void initAllList() {

		// An empty scan leaves the previous adapter and list on screen.
		if(!deviceInfo_list.isEmpty()){
			
			
			WifiInfo info = mWifiManager.getConnectionInfo();
			final ListView listView = (ListView) findViewById(R.id.custom_list);
			// A fresh adapter is built on every scan. The current connection's SSID, which the
			// platform reports in quotes, is passed to it.
			mCustomListAdapter = new DeviceScanAdapter(this, deviceInfo_list);
			listView.setAdapter(mCustomListAdapter);
			mCustomListAdapter.setSSID(info.getSSID());
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					final DeviceInfo newsData = (DeviceInfo) listView
							.getItemAtPosition(position);
					device =  newsData.SSID;
					AlertDialog.Builder builder = new AlertDialog.Builder(DeviceScanActivity.this);
					builder.setTitle("Device = " + newsData.SSID + ", Enter Password");
					final EditText editText = new EditText(DeviceScanActivity.this);
					// Saved files hold password + "qwerqwer" + security type, so
					// "abc123qwerqwerPSK" prefills "abc123". With no file, readDataFromFile
					// returns "", and its split gives one empty element, leaving the field blank.
					String devicePWD = readDataFromFile(device).split("qwerqwer")[0];

					Log.e(TAG, "saved info read for " + device);
					editText.setText(devicePWD);
					builder.setView(editText);
					builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							setLoading(true);
							device_ssid = newsData.SSID;
							// Appending "" turns the Editable into a String.
							device_pwd = editText.getText() + "";
							device_cap = newsData.CAPBILITIES;
							
							// Obtain current WiFi status
			                WifiInfo currentWifi = mWifiManager.getConnectionInfo();

			                // Remove current WiFi connection
			                List<WifiConfiguration> normalLists =  mWifiManager.getConfiguredNetworks();
			                // Removes every saved configuration whose SSID equals the current
			                // connection's. Both values carry quotes, e.g. "\"HomeNet\"", so the
			                // comparison matches like with like.
			                if (currentWifi.getSSID()!=null && normalLists!=null){
			                    for (WifiConfiguration currentCfg : normalLists) {
			                    	if (currentCfg.SSID!=null) {
			                    		boolean currentStatus = currentCfg.SSID.equals(currentWifi.getSSID());
			                    		if(currentStatus)
				        	            {
				        	            	mWifiManager.removeNetwork(currentCfg.networkId);
						                    mWifiManager.saveConfiguration();
				        	            }
			                    	}			                    	
			                    }
			                }
								
							{
								WifiConfiguration wifiConfig = new WifiConfiguration();
								// WifiConfiguration expects a text SSID wrapped in double quotes.
								wifiConfig.SSID = "\"" + newsData.SSID + "\"";
								// CAPBILITIES comes from getScanResultSecurity, so the value is
								// "WEP", "PSK" or "Open".
								switch (newsData.CAPBILITIES) {
					                case "WEP":
					                	Log.e("WEP","WEP");
					                    // Quotes mark the key as ASCII text rather than hex
					                    // digits.
					                    wifiConfig.wepKeys[0] = "\"" + editText.getText() + "\"";
					                    wifiConfig.wepTxKeyIndex = 0;
					                    wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
					                    wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
					                    break;
					                case "Open":
					                    wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
					                    break;
					                case "PSK":
					                	Log.e("PSK","PSK");
					                    wifiConfig.preSharedKey = "\"" + editText.getText() + "\"";
					                    break;
								}

								// Initialize broadcast intent to track wifi connection status
								IntentFilter intentFilter = new IntentFilter();
								intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
								// Registered before addNetwork and enableNetwork, so the first
								// network-state broadcasts after the switch are received.
								registerReceiver(mConnectionReceiver, intentFilter);

								int netId = mWifiManager.addNetwork(wifiConfig);
			                    mWifiManager.enableNetwork(netId, true);
							}

						}
					});
					builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Do nothing
						}
					});
					builder.show();
				}
			});
		
		}

	}

	/**
	 * Picks a single security label from the capabilities text, e.g. "[WPA2-PSK-CCMP][ESS]" gives
	 * "PSK". The loop runs from the end of the array, so PSK is checked before WEP. Text
	 * containing neither gives "Open".
	 */
	private String getScanResultSecurity(ScanResult scanResult) {
		final String cap = scanResult.capabilities;
		final String[] securityModes = { "WEP", "PSK"};
		for (int i = securityModes.length - 1; i >= 0; i--) {
			if (cap.contains(securityModes[i])) {
				return securityModes[i];
			}
		}

		return "Open";
	}

	
	// wifi connect complete, setup device info
	private final BroadcastReceiver mConnectionReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context c, Intent intent) {
			WifiInfo info = mWifiManager.getConnectionInfo();
			// getSSID returns the name in quotes, so device is quoted before comparing. For any
			// other SSID, the receiver stays registered and waits for later broadcasts.
			if((device != null) && (info.getSSID().equals("\"" + device + "\""))) {
				Log.e("mConnectionReceiver", info.getSSID() +"" );
				// Unregistering first keeps later state broadcasts from starting more polling
				// threads.
				unregisterReceiver(mConnectionReceiver);
				
				new Thread(new Runnable() {
		            public void run() {
		                // a potentially time consuming task
		                boolean toggle = true;
		                int disconnectCount = 0;

		                // Polls every 500 ms. The loop ends on the first poll where Wi-Fi is
		                // connected or connecting, whatever the heartbeat gives, or after 10 polls
		                // in DISCONNECTED state. The disconnect count is never reset, so the 10
		                // polls need not be consecutive.
		                while ((toggle)) {
	                		ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		    				NetworkInfo ni = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		    				SupplicantState sa = mWifiManager.getConnectionInfo().getSupplicantState();
							if(sa.equals(SupplicantState.DISCONNECTED)){
			    				Log.e("mConnectionReceiver", sa + " ");
								disconnectCount++;

								if(disconnectCount >= 10) {
				                	runOnUiThread(new Runnable() {
										@Override
										public void run() {
				                        	Toast.makeText(DeviceScanActivity.this, "WIFI connection fail",
				                        			Toast.LENGTH_LONG).show();
										}
									});
				                	toggle = false;
								}
								
						    }
														
							if(ni.isConnectedOrConnecting()) {
								// A null heartbeat reply is reported as a network that is not the
								// expected device, and nothing is saved.
								Map devinfo =NVTKitModel.devHeartBeat() ;
								if(devinfo == null){  								
				                	runOnUiThread(new Runnable() {
										@Override
										public void run() {
				                        	Toast.makeText(DeviceScanActivity.this, "WIFI connected, but NOT NVT_DEVICE!!",
				                        			Toast.LENGTH_LONG).show();
										}
									});
								} else {
									Log.e("ack_heartbeat", " OK device");
									// Both branches write the same content; an existing file is
									// deleted first, and deviceFile returning null skips the
									// delete.
									File file = deviceFile(device_ssid);
			    					if(file != null && file.exists()){
			    						file.delete();
			    						writeDataToFile(device_ssid,device_pwd+"qwerqwer"+device_cap);
			    					}else{
			    						writeDataToFile(device_ssid,device_pwd+"qwerqwer"+device_cap);
			    					}
									Log.e("ack_heartbeat", "device info saved for " + device_ssid);

								}
				                toggle = false;
				            }
		                
                            try {
    							Thread.sleep(500);
    						} catch (InterruptedException e) {
    							e.printStackTrace();
    						}
                        }
		 
	                	// Runs for success, failure and timeout alike.
	                	setLoading(false);
		            }
		        }).start();
			}
			else {
				Log.e("mConnectionReceiver", device + " not connect to " + info.getSSID());
			}
		}
	};
    /**
     * Posts to the UI thread, so worker threads may call it. Opening does nothing while a dialog
     * is already shown; closing always dismisses pausedialog.
     */
    private void setLoading(final boolean isOpen){
        runOnUiThread(new Runnable() {
			@Override
			public void run() {
		        if(isOpen){
		            if(!isLoading){
		                pausedialog = ProgressDialog .show(DeviceScanActivity.this,"Processing","Please wait...",true);
		                isLoading = true;
		            }
		        }else{
		            isLoading = false;
		            pausedialog.dismiss();
		        }				
			}
		});
    }
	
	/**
	 * A name that deviceFile rejects writes nothing. Stream errors are only printed, so callers
	 * cannot tell the write failed.
	 */
	private void writeDataToFile(String filename, String fileContents) {  
		try {  
			File file = deviceFile(filename);  
			if (file == null) {
				return;
			}
			FileOutputStream stream = new FileOutputStream(file);  
			// Encoded with the platform default charset.
			stream.write(fileContents.getBytes());  
			stream.close();  
		} catch (FileNotFoundException e) {  
			e.printStackTrace();  
		} catch (IOException e) {  
			e.printStackTrace();  
		}  
	} 
	/**
	 * Lines are joined without separators. An invalid name or any IOException yields "".
	 */
	private String readDataFromFile(String filename){
   	 	File cfg_file = deviceFile(filename);
   	 	if (cfg_file == null) {
   	 		return "";
   	 	}
   	 	try { 
   	 		FileInputStream fIn = new FileInputStream(cfg_file);
   	 		InputStreamReader isr = new InputStreamReader(fIn);
   	 		BufferedReader bufferedReader = new BufferedReader(isr);

   	 		StringBuilder sb = new StringBuilder();
   	 		String line;
   	 		while ((line = bufferedReader.readLine()) != null) {
   	 			sb.append(line);
   	 		}
   	 		return sb.toString();
   	 	} catch (IOException ioEx) {
   	 		ioEx.printStackTrace();
   	 		return "";
   	 	} 
    }

	/**
	 * Accepts only a single plain name. It rejects null, empty, "." and "..", and any name with a
	 * path separator: "a/b" has getName "b", which differs from "a/b". Accepted names resolve
	 * under Util.device_list_path.
	 */
	private File deviceFile(String filename) {
		if (filename == null || filename.isEmpty() || filename.equals(".") || filename.equals("..")
				|| !new File(filename).getName().equals(filename)) {
			return null;
		}
		return new File(Util.device_list_path, filename);
	}

	@Override
	public void onWpsCallback(String event) {
		// Each WPS event text is shown to the user before it is handled.
		Toast.makeText(getApplicationContext(), event, Toast.LENGTH_SHORT).show();
		
        if(event.equals("WPS onSucceeded")) {
			Thread ack = new Thread(new Runnable() {

				@SuppressWarnings("unchecked")
				@Override
				public void run() {
					boolean ret = false;
					int count = 0;
					// Up to 46 heartbeat attempts one second apart. count reaches 46 after the
					// 46th failure, and the check count <= 45 then breaks the loop.
					do	{
						Map devinfo =NVTKitModel.devHeartBeat() ;
						if(devinfo != null){
							ret = true;
							break;
						}
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						
						count++;
						if(count <= 45) continue;
						else break;
					} while (true);
					
					if(!ret) {
	                	runOnUiThread(new Runnable() {
							@Override
							public void run() {
	                        	Toast.makeText(getApplicationContext(), "WPS Fail!!", Toast.LENGTH_SHORT).show();
							}
						});
					}
					else {
						Log.e("ack_heartbeat", " OK device");
						// A session is opened to query the device's network settings and closed
						// once the password is saved.
						NVTKitModel.devAPPSessionOpen() ;
						Map netinfo = NVTKitModel.qrySSID() ;
						// Quotes are stripped so the bare SSID becomes the file name.
						String wifiInfo =  mWifiManager.getConnectionInfo().getSSID().replaceAll("\"", "")  ;  
						// The device's "passphrase" is saved with the type fixed as "PSK".
						String wifiPwd = netinfo.get("passphrase").toString() ;
						File file = deviceFile(wifiInfo);
						if(file != null && file.exists()){
							file.delete();
							writeDataToFile(wifiInfo,wifiPwd+"qwerqwer"+"PSK");
						}else{
							writeDataToFile(wifiInfo,wifiPwd+"qwerqwer"+"PSK");
						}
						Log.e("ack_heartbeat", "device info saved for " + wifiInfo);
	                	runOnUiThread(new Runnable() {
							@Override
							public void run() {
	                        	Toast.makeText(getApplicationContext(), "WPS OK!!", Toast.LENGTH_SHORT).show();
							}
						});
						NVTKitModel.devAPPSessionClose() ;
					}
					// the UI thread does not wait for the heartbeats; the loading ends here
					setLoading(false);
				}
			});
			
	        ack.start();
		}
        else if(event.equals("WPS onStarted")) {
        	// just wait countdown finish
        }
        else {
        	// other message, fail
        	runOnUiThread(new Runnable() {
				@Override
				public void run() {
		        	// Any event other than success or start ends the loading and is reported as a
		        	// failure.
		        	setLoading(false);
                	Toast.makeText(getApplicationContext(), "WPS Fail!!", Toast.LENGTH_SHORT).show();
				}
			});
        }
	}
}
