/*
 * Base for the OCR screens' fragments. It inflates the subclass layout once and reuses it across
 * view recreations, caches the hosting OCR activity, and defers initUILayout until the first
 * global layout pass.
 */
package ocr.ui;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import com.veldavan.face.log.RecordService;

import ocr.activity.OCRBaseActivity;

public abstract class OCRBaseFragment extends Fragment {

    public OCRBaseActivity mOCRActivity;

    public View mRootView;

    /**
     * Set by the layout listener so initUILayout runs once per instance, even though a listener is
     * registered on every onCreateView.
     */
    public boolean hasInit = false;

    public abstract int getLayoutID();

    public void initView() {
        mOCRActivity = this.getOCRActivity();
    }

    public OCRBaseActivity getOCRActivity() {
        // Cached after the first success; while the host is not an OCRBaseActivity it stays null
        // and is looked up again on the next call.
        if (mOCRActivity == null) {
            Activity activity = getActivity();
            if (activity instanceof OCRBaseActivity) {
                mOCRActivity = (OCRBaseActivity) activity;
            }
        }
        return mOCRActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == mRootView) {
            try {
                mRootView = inflater.inflate(getLayoutID(), container, false);
            } catch (Throwable e) {
                RecordService.getInstance().recordEvent(4, "OCRActivityInit", "msg", RecordService.getStackTraceString(e));
            }
            initView();
        } else {
            // The cached view must leave its previous parent before it is returned, because
            // Android rejects adding a view that already has a parent.
            ViewParent parent = mRootView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(mRootView);
            }
        }
        if (mRootView != null) {
            ViewTreeObserver vto = mRootView.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new OnGlobalLayoutListener(0, this));
        } else {
            RecordService.getInstance().recordEvent(4, "OCRBaseFragmentEx", "msg", "mRootViewIsNull");
        }
        return mRootView;
    }

    public <T extends View> T findViewById(int id) {
        if (mRootView != null) {
            return mRootView.findViewById(id);
        } else {
            return null;
        }
    }

    public void initUILayout() {}
}
