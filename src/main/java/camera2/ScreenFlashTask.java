/*
 * Only stores the app's ScreenFlash; its apply method receives a FlashListener together with the
 * expiration time.
 */
package camera2;

import flash.FlashListener;

/** Lights the screen before a capture through the app's screen flash. */
public final class ScreenFlashTask {
    public interface ScreenFlash {
        /** Shows the flash UI, which must be done by the expiration time (ms since the epoch). */
        void apply(long expirationTimeMillis, FlashListener listener);
    }

    public final ScreenFlash screenFlash;

    public ScreenFlashTask(ScreenFlash screenFlash) {
        this.screenFlash = screenFlash;
    }
}
