/*
 * Runs a thread that listens on the loopback interface and writes one SDP text to every client
 * that connects, then closes that connection. The SDP is rebuilt for each client from volatile
 * fields, so the setters may be called before or after start, and the next client sees the new
 * values. The thread keeps accepting until stopRunning clears the flag and closes the server
 * socket, which breaks the blocking accept.
 */
package com.jieli.camera168.thread;

import com.jieli.camera168.util.JL_Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Serves the session description of the re-sent stream on 127.0.0.1:port, so that the player
 * opening tcp://127.0.0.1:port finds the RTP video (H.264 for rts type 1, else JPEG) and audio
 * ports with the frame and sample rate.
 */
public class SDPServer extends Thread {
    private static final String TAG = "SDPServer";
    private final int mPort;
    private final int mRtsType;
    private volatile int mFrameRate = 30;
    private volatile int mSampleRate = 8000;
    private volatile int mRtpVideoPort = 6666;
    private volatile int mRtpAudioPort = 1234;
    private volatile boolean isRunning;
    private ServerSocket mServerSocket;

    public SDPServer(int localTcpPort, int rtsType) {
        super(TAG);
        mPort = localTcpPort;
        mRtsType = rtsType;
    }

    public void setFrameRate(int fps) { mFrameRate = fps; }

    public void setSampleRate(int rate) { mSampleRate = rate; }

    public void setRtpVideoPort(int port) { mRtpVideoPort = port; }

    public void setRtpAudioPort(int port) { mRtpAudioPort = port; }

    /** The description the server hands out. */
    public String getDescription() {
        // Rts type 1 gives payload 96 with H264/90000, and any other type gives 26 with
        // JPEG/90000; with the defaults and type 1 the video line reads "m=video 6666 RTP/AVP 96".
        // Audio is always payload 97, 16-bit linear mono at the sample rate.
        boolean h264 = mRtsType == 1;
        return "v=0\r\n"
                + "o=- 0 0 IN IP4 127.0.0.1\r\n"
                + "s=live\r\n"
                + "c=IN IP4 127.0.0.1\r\n"
                + "t=0 0\r\n"
                + "m=video " + mRtpVideoPort + " RTP/AVP " + (h264 ? "96" : "26") + "\r\n"
                + (h264 ? "a=rtpmap:96 H264/90000\r\n" : "a=rtpmap:26 JPEG/90000\r\n")
                + "a=framerate:" + mFrameRate + "\r\n"
                + "m=audio " + mRtpAudioPort + " RTP/AVP 97\r\n"
                + "a=rtpmap:97 L16/" + mSampleRate + "/1\r\n";
    }

    @Override
    public synchronized void start() {
        isRunning = true;
        super.start();
    }

    @Override
    public void run() {
        try (ServerSocket server = new ServerSocket(mPort, 4, InetAddress.getLoopbackAddress())) {
            mServerSocket = server;
            while (isRunning) {
                // Try-with-resources closes each client socket right after the write, so the
                // client reads the SDP up to end of stream.
                try (Socket socket = server.accept()) {
                    OutputStream out = socket.getOutputStream();
                    out.write(getDescription().getBytes(StandardCharsets.US_ASCII));
                    out.flush();
                } catch (IOException e) {
                    // An accept that fails because stopRunning closed the socket is not logged,
                    // since the flag is already false by then.
                    if (isRunning) JL_Log.w(TAG, "client: " + e.getMessage());
                }
            }
        } catch (IOException e) {
            JL_Log.e(TAG, "port " + mPort + ": " + e.getMessage());
        }
        isRunning = false;
    }

    public void stopRunning() {
        isRunning = false;
        // Closing the socket makes a blocked accept throw, which wakes the loop to see the cleared
        // flag; if run has not stored the socket yet, only the flag is cleared.
        ServerSocket server = mServerSocket;
        if (server != null) {
            try {
                server.close();
            } catch (IOException ignored) {
            }
        }
    }
}
