/*
 * A Runnable that lays a view out again or redraws it when run, depending on a kind fixed at
 * construction.
 */
package viewpost;

import android.view.View;

/** Posted to a view after its content changed: kind 1 lays the view out again, others redraw it. */
public final class ViewPostRunnable implements Runnable {
    public final int kind;
    public final View view;

    public ViewPostRunnable(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void run() {
        // Any kind other than 1 only redraws, without a new measure and layout pass.
        if (kind == 1) {
            view.requestLayout();
        } else {
            view.invalidate();
        }
    }
}
