/*
 * A Runnable that calls onReleased on its token when run; the kind argument is not stored.
 */
package tasks;

import common.ReleaseToken;

/** Reports a finished audio track release to its token. */
public final class ReleaseTask implements Runnable {
    private final ReleaseToken token;

    public ReleaseTask(int kind, ReleaseToken token) {
        this.token = token;
    }

    @Override
    public void run() {
        token.onReleased();
    }
}
