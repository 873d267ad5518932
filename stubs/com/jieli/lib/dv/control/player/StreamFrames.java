// Stand-in for the JieLi DV SDK (com.jieli.lib.dv.control): the frames the camera stand-in sends.
package com.jieli.lib.dv.control.player;

/** Frame types and made-up frames: an H.264 I frame every second, P frames between; no picture. */
final class StreamFrames {
    static final int TYPE_H264 = 2;
    static final int TYPE_PCM = 3;
    /** Stream time per sent frame pack, and the real pause between packs. */
    static final int STEP_MS = 1000;
    static final int PAUSE_MS = 20;

    private static final android.os.Handler MAIN = new android.os.Handler(android.os.Looper.getMainLooper());

    private StreamFrames() {
    }

    /** Listeners are called on the main thread, as the app's callbacks touch views. */
    static void onMain(Runnable runnable) {
        MAIN.post(runnable);
    }

    static byte[] video(long index, boolean keyFrame) {
        byte[] frame = new byte[64];
        frame[3] = 1;
        frame[4] = (byte) (keyFrame ? 0x67 : 0x41);
        for (int i = 5; i < frame.length; i++) frame[i] = (byte) (index + i);
        return frame;
    }

    static byte[] audio(long index) {
        byte[] pcm = new byte[32];
        for (int i = 0; i < pcm.length; i++) pcm[i] = (byte) (index * i);
        return pcm;
    }

    static boolean pause(int ms) {
        try {
            Thread.sleep(ms);
            return true;
        } catch (InterruptedException e) {
            return false;
        }
    }
}
