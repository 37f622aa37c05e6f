/*
 * Finishes removing the take-photo screen when its exit animation ends. The fragment is removed in
 * a committed transaction and its reference cleared. The container is then hidden and its
 * horizontal offset reset to zero, so it no longer carries the animated shift.
 */
package ocr.ui;

import android.animation.Animator;
import android.app.FragmentTransaction;
import android.view.View;

import util.DisplayUtil;

import com.veldavan.face.ocr.ui.Fragment.OCRContentFragment;

public final class TakePhotoRemoveAnimatorListener implements Animator.AnimatorListener {

    public final OCRContentFragment fragment;

    public TakePhotoRemoveAnimatorListener(OCRContentFragment oCRContentFragment) {
        this.fragment = oCRContentFragment;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {}

    @Override
    public final void onAnimationEnd(Animator animator) {
        OCRContentFragment oCRContentFragment = this.fragment;
        FragmentTransaction beginTransaction = oCRContentFragment.getFragmentManager().beginTransaction();
        beginTransaction.remove(oCRContentFragment.ocrTakePhotoFragment);
        beginTransaction.commit();
        // Clearing the field after the commit means later code on the content fragment finds no
        // take-photo fragment.
        oCRContentFragment.ocrTakePhotoFragment = null;
        DisplayUtil.setVisibility(View.INVISIBLE, oCRContentFragment.takePhotoFragmentContainer);
        oCRContentFragment.takePhotoFragmentContainer.setTranslationX(0.0f);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {}

    @Override
    public final void onAnimationStart(Animator animator) {}
}
