/*
 * A delayed task for one focus request. It acts only if the control's focusId still equals the id
 * captured at creation, so a task left over from an earlier request does nothing. Kind 0 completes
 * focus as failed, and any other kind cancels.
 */
package camera2;

/** Kind 0: a focus request timed out (not succeeded). Kind 1: its auto-cancel duration passed. */
public final class FocusTimeoutTask implements Runnable {
    private final int kind;
    private final long focusId;
    private final MeteringControl control;

    public FocusTimeoutTask(int kind, long focusId, MeteringControl control) {
        this.kind = kind;
        this.focusId = focusId;
        this.control = control;
    }

    @Override
    public void run() {
        if (control.focusId != focusId) return;
        if (kind == 0) control.completeFocus(false);
        else control.cancel();
    }
}
