/*
 * Both outcomes are logged under the Recorder tag before recorder.state is changed.
 */
package handlers;

import encoder.VideoEncoder;
import async.ResultCallback;
import logging.LogUtil;
import recorder.Recorder;
import recorder.VideoEncoderSession;

/** Takes a configured video encoder into the recorder, or keeps the setup error. */
public final class Callback implements ResultCallback {
    private final Recorder recorder;
    /**
     * The session this setup belongs to; it is compared with the recorder's current session.
     */
    private final VideoEncoderSession session;

    public Callback(int kind, Recorder recorder, VideoEncoderSession session, boolean audio) {
        this.recorder = recorder;
        this.session = session;
    }

    @Override
    public void onSuccess(Object result) {
        LogUtil.debug("Recorder", "VideoEncoder is created. " + result);
        // A null result, or one from a session the recorder has since replaced, is dropped, so a
        // late setup cannot overwrite the current encoder.
        if (result != null && recorder.state.encoderSession == session) recorder.state.encoder = (VideoEncoder) result;
    }

    @Override
    public void onFailure(Throwable error) {
        LogUtil.debug("Recorder", "VideoEncoder Setup error: " + error);
        // The error is stored whatever the session, unlike on the success path.
        recorder.state.setupError = error;
    }
}
