/*
 * A page asks the host to show a message box and passes a callback; the host answers through onOK
 * or onCancel.
 */
package com.veldavan.face.api;

/**
 * UI callbacks of an SDK page that can show the SDK's message box.
 */
public interface IDTUICallBack {

    /** Answers of a message box: onOK for the confirm button, onCancel for the cancel button. */
    interface MessageBoxCallBack {
        void onOK();

        void onCancel();
    }

    /** Shows a message box; a null cancelText gives a single button. */
    boolean onMessageBoxShow(String title, String message, String confirmText, String cancelText, String code, MessageBoxCallBack messageBoxCallBack);
}
