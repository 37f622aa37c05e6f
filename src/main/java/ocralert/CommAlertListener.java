/*
 * Maps the two buttons of an alert onto a message box callback: confirm calls onOK and cancel
 * calls onCancel, each passed straight through with no null check.
 */
package ocralert;

import com.veldavan.face.api.IDTUICallBack;

/** Passes the buttons of a CommAlertOverlay to a message box callback. */
public class CommAlertListener {
    public final IDTUICallBack.MessageBoxCallBack callback;

    public CommAlertListener(IDTUICallBack.MessageBoxCallBack callback) {
        this.callback = callback;
    }

    public void onConfirm() {
        callback.onOK();
    }

    public void onCancel() {
        callback.onCancel();
    }
}
