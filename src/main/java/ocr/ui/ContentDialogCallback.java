/*
 * Answers the content fragment's message box: cancel hides the fragment's common dialog, and OK
 * asks the fragment's OCR callback to exit.
 */
package ocr.ui;

import android.view.View;

import util.DisplayUtil;

import com.veldavan.face.api.IDTUICallBack;
import com.veldavan.face.ocr.ui.Fragment.OCRContentFragment;

import ocr.callback.OCRDialogCallback;

public final class ContentDialogCallback implements OCRDialogCallback, IDTUICallBack.MessageBoxCallBack {

    public final OCRContentFragment fragment;

    public ContentDialogCallback(OCRContentFragment oCRContentFragment) {
        this.fragment = oCRContentFragment;
    }

    @Override
    public void onCancel() {
        DisplayUtil.setVisibility(View.INVISIBLE, this.fragment.commonDialog);
    }

    @Override
    public void onOK() {
        // With no callback set, OK does nothing and the dialog stays as it is.
        if (this.fragment.iOCRCallback != null) {
            this.fragment.iOCRCallback.onExit();
        }
    }
}
