/*
 * Completer hook for a VideoEncoderSession's futures: when a future is created, its completer is
 * stored on the session so terminate can complete it.
 */
package recorder;

import futures.Completer;
import util.FutureAdapter;

/** Keeps a session's ready-to-release (0) or released (1) completer. */
public final class SessionFutureResolver implements FutureAdapter.Resolver {
    private final VideoEncoderSession session;
    private final int kind;

    public SessionFutureResolver(VideoEncoderSession session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public Object attachCompleter(Completer completer) {
        // Any kind other than 0 is treated as released; the returned label names the future and
        // the session.
        if (kind == 0) {
            session.readyCompleter = completer;
            return "ReadyToReleaseFuture " + session;
        }
        session.releaseCompleter = completer;
        return "ReleasedFuture " + session;
    }
}
