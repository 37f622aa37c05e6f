/*
 * Passes ThreadChecker's main-thread result and a fixed message to StateChecks.checkState.
 */
package app.media;

import b5.StateChecks;

/** Main-thread check. */
public final class MainThreadCheck {
    private MainThreadCheck() {
    }

    public static void checkMainThread() {
        StateChecks.checkState("Not in application's main thread", ThreadChecker.isMainThread());
    }
}
