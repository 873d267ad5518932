// Stand-in for JieLi's ijkplayer fork (tv.danmaku.ijk.media.player.ffmpeg.cmd): runs an ffmpeg
// command line. Only the stream copy the app asks for ("-i IN ... OUT" with "-vcodec copy") is
// done, by copying the input's bytes to the output; nothing is decoded or re-muxed.
package tv.danmaku.ijk.media.player.ffmpeg.cmd;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Runs a command on a worker thread and reports to the response. */
public class FFmpeg {
    private boolean log;

    public void setEnableFFmpegLog(boolean enable) {
        log = enable;
    }

    public void execute(final String[] argv, final ExecuteResponse response) {
        new Thread(() -> run(argv, response), "FFmpeg").start();
    }

    private void run(String[] argv, ExecuteResponse response) {
        response.onStart();
        String in = null;
        boolean copy = false;
        for (int i = 0; i < argv.length - 1; i++) {
            if ("-i".equals(argv[i])) in = argv[i + 1];
            if ("copy".equals(argv[i + 1]) && argv[i].endsWith("codec")) copy = true;
        }
        String out = argv.length > 0 ? argv[argv.length - 1] : null;
        if (in == null || out == null || !copy || !new File(in).isFile()) {
            response.onFailure("unsupported command or missing input");
        } else {
            try {
                // An output named for another container still gets the input's bytes unchanged
                // here, unlike ffmpeg, which picks the output format from the file name.
                Files.copy(new File(in).toPath(), new File(out).toPath(), StandardCopyOption.REPLACE_EXISTING);
                response.onSuccess();
            } catch (IOException e) {
                response.onFailure(e.getMessage());
            }
        }
        response.onFinish();
    }
}
