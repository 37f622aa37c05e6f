/*
 * Does nothing on success. On failure it logs a warning that includes the error, then calls
 * terminate on the session it was built with.
 */
package callbacks;

import async.ResultCallback;
import logging.LogUtil;
import recorder.VideoEncoderSession;

/** Watches a session's configure future: a failure ends the session. */
public final class ConfigureFailureCallback implements ResultCallback {
    private final VideoEncoderSession session;

    public ConfigureFailureCallback(int kind, VideoEncoderSession session) {
        this.session = session;
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onFailure(Throwable error) {
        LogUtil.warn("VideoEncoderSession", "VideoEncoder configuration failed. " + error);
        session.terminate();
    }
}
