/*
 * Creates and configures a MediaCodec encoder from a Config, then tracks its state as calls move
 * it. start runs the codec, pause only marks it as paused, resetCodec restores the configured
 * codec, and releaseCodec frees it.
 */
package encoder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import java.io.IOException;
import java.io.UncheckedIOException;
import logging.LogUtil;

/** A MediaCodec video encoder fed through a surface, and its state. */
public final class VideoEncoder {
    public final String tag = "VideoEncoder";
    public final MediaCodec mediaCodec;
    private final MediaFormat format;
    public final Object input = new SurfaceCodec(this);
    public volatile Stage state = Stage.CONFIGURED;
    public boolean skipFlush, stopInsteadOfFlush, skipReset;

    public VideoEncoder(Config config) {
        format = config.toFormat();
        try {
            mediaCodec = MediaCodec.createEncoderByType(config.mimeType);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Configured with no output surface and no crypto; the format built above is kept for
        // resetCodec.
        mediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
    }

    public void setState(Stage next) {
        // Logged before the write, so the line shows the old state and then the new one.
        LogUtil.debug(tag, "Transitioning encoder internal state: " + state + " --> " + next);
        state = next;
    }

    public void start() {
        mediaCodec.start();
        setState(Stage.STARTED);
    }

    public void pause() {
        setState(Stage.PAUSED);
    }

    public void resetCodec() {
        // reset drops the configuration, so it is applied again from the saved format; state is
        // left unchanged.
        mediaCodec.reset();
        mediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
    }

    public void releaseCodec() {
        mediaCodec.release();
        setState(Stage.RELEASED);
    }
}
