// Stand-in for JieLi's ijkplayer fork (tv.danmaku.ijk.media.player.ffmpeg.cmd): FFmpeg command callbacks.
package tv.danmaku.ijk.media.player.ffmpeg.cmd;

/** Hears an FFmpeg run: progress is the time done in ms. */
public interface ExecuteResponse {
    void onStart();

    void onProgress(long time);

    void onSuccess();

    void onFailure(String message);

    void onFinish();
}
