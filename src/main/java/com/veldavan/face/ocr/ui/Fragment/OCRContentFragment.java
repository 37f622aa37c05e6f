/*
 * Drives the identity-card OCR screen: it binds the title, stage guide, card photo, info form,
 * bottom button and overlay views from its layout, then moves them between the front, back and
 * transition stages reported by the IOCRCallback. A captured photo comes in through
 * onPhotoTakenCompleted, is cropped and passed to the callback for recognition, and the outcome
 * returns through onIdentityResult, which fills the form, re-crops the card image and enables the
 * button or shows an error overlay. onClickNext checks the edited front-side fields and asks the
 * callback for the next stage. The camera page is a child fragment that showTakePhotoFragment
 * creates and wires to the take-photo presenter and that finishTakePhotoPage slides away.
 * setOCRCallback should run before onCreateView, or the screen starts in the front stage.
 */
package com.veldavan.face.ocr.ui.Fragment;

import ocrflow.OCRConfig;
import ocrflow.OCRPresenter;
import ocrflow.OCRStage;

import ocrcontract.IBottomBtnView;
import ocrcontract.ICardPhotoView;
import ocrcontract.IGuideStageView;
import ocrcontract.IOCRCallback;
import ocrcontract.IOCRContentView;
import ocrcontract.IOCRInfoView;
import ocrcontract.IPhotoSourceChooseView;
import ocrcontract.ITakePhotoFragment;
import ocrcontract.ITitleView;

import ocrresult.OCRResult;

import text.OcrStrings;

import ocr.activity.OCRBaseActivity;

import uiconfig.DialogConfig;
import ocrutil.DrawableLoader;
import ocrutil.ResourceStrings;

import listener.DispatchListener;
import app.media.BehavEncoder;
import app.wrapper.SessionManager;

import ocralert.CommAlertListener;

import camera.CameraPreview;

import callback.OcrFragmentHolder;

import ocr.ui.ContentClickListener;
import ocr.ui.ContentDialogCallback;
import ocr.ui.OCRBaseFragment;
import ocr.ui.OCRTakePhotoPresenter;
import ocr.ui.TakePhotoCallback;
import ocr.ui.TakePhotoRemoveAnimatorListener;

import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import util.DisplayUtil;

import com.veldavan.face.api.IDTBaseOCRUICallBack;
import com.veldavan.face.api.IDTUICallBack;
import com.veldavan.face.api.IDTUIListener;
import com.veldavan.face.log.RecordService;
import com.veldavan.face.network.model.OCRInfo;
import com.veldavan.face.ocr.ui.overlay.OcrCommonOverlay;
import com.veldavan.face.ocr.ui.overlay.OcrLoadingOverlay;
import com.veldavan.face.ocr.ui.overlay.OcrPhotoRequiredOverlay;
import com.veldavan.face.ocr.ui.widget.OCRBottomBtnView;
import com.veldavan.face.ocr.ui.widget.OCRInfoView;
import com.veldavan.face.ocr.ui.widget.OCRPhotoView;
import com.veldavan.face.ocr.verify.DTFOcrFacade;
import com.veldavan.face.ui.overlay.CommAlertOverlay;
import com.veldavan.face.verify.IOcrResultCallback;
import com.lygroup.luckywallet.R;

/**
 * des: OCR页面的内容,采用Fragment实现.
 */
public class OCRContentFragment extends OCRBaseFragment implements IOCRContentView {
    /**
     * Holds the camera page once showTakePhotoFragment has attached it; while it is non-null,
     * onBackPressed closes the camera page instead of asking to exit.
     */
    public Fragment ocrTakePhotoFragment;

    public View ocrContainer;
    public View infoView;
    public View livenessGuide;
    public IGuideStageView iGuideStageView;
    public ICardPhotoView iCardPhotoView;
    public IOCRInfoView iOCRInfoView;
    public IBottomBtnView iBottomBtnView;
    public FrameLayout takePhotoFragmentContainer;
    /**
     * Screen width in pixels, read in onCreateView; finishTakePhotoPage uses it as the distance to
     * slide the camera page off to the right.
     */
    public int screenWidth;
    public View takeRequiredDialog;
    public View photoSourceChooseOverlay;
    public View commonDialog;
    public View bottomView;
    public View loadingView;
    public IOCRCallback iOCRCallback;

    public final long minDoubleClickInterval = 1000;
    public long lastBottomClickTime = -1L;
    public long imageClickTime = -1L;

    /**
     * The latest photo after cropping to the capture border; onIdentityResult re-crops it to the
     * card bounds the recognizer returns and measures those bounds against its size.
     */
    public Bitmap bitmapCrop = null;

    @Override
    public void onVerifyBegin() {

    }

    @Override
    public void onVerifyEnd() {

    }

    @Override
    public int getLayoutID() {
        return R.layout.ocr_content_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout, so every findViewById-based getter below works only
        // after this call.
        mRootView = super.onCreateView(inflater, container, savedInstanceState);
        OCRBaseActivity ocrBaseActivity = getOCRActivity();
        ocrBaseActivity.fullScreen = true;
        ocrBaseActivity.transparentStatusBar = true;
        // The same full-screen, transparent status bar setup runs again in finishTakePhotoPage, so
        // the screen looks the same after the camera page closes.
        DisplayUtil.setStatusBar(ocrBaseActivity.getWindow(), SessionManager.getInstance().statusBarColor, true, true);
        screenWidth = DisplayUtil.getScreenSize(SessionManager.getInstance().getContext()).x;
        View root = getTitleView();
        if (root instanceof ITitleView) {
            ((ITitleView) root).setOnClickListener(new ContentClickListener(this, 0));
        }

        View guide = getStageView();
        // A view that does not implement the expected interface is ignored, and its field stays
        // null; every later use checks for null.
        if (guide instanceof IGuideStageView) {
            iGuideStageView = (IGuideStageView) guide;
        }

        // Only the card photo view gets a dialog-style click callback; the title and bottom button
        // share ContentClickListener with different integer arguments.
        View photo = getCardPhotoView();
        if (photo != null && photo instanceof ICardPhotoView) {
            iCardPhotoView = (ICardPhotoView) photo;
            iCardPhotoView.setOnClickListener(new ContentDialogCallback(this));
        }

        infoView = getInfoView();
        if (infoView != null) {
            if (infoView instanceof IOCRInfoView) {
                iOCRInfoView = (IOCRInfoView) infoView;
            }
            // The recognized-info form stays hidden until onIdentityResult fills it after a
            // successful front-side result.
            DisplayUtil.setViewVisibility(View.INVISIBLE, infoView);
        }

        bottomView = getBottomBtnView();
        if (bottomView != null && bottomView instanceof IBottomBtnView) {
            // The button starts with the next label and a false flag, the same state the failure
            // branch of onIdentityResult restores.
            iBottomBtnView = (IBottomBtnView) bottomView;
            iBottomBtnView.setOnClickListener(new ContentClickListener(this, 1));
            ((OCRBottomBtnView) iBottomBtnView).updateButton(OcrStrings.get(R.string.ocr_nextTxt, "nextTxt"), false);
        }

        // Looking up the overlays here caches them in their fields; showIdentifyErrDialog,
        // showRequireDialog and onMessageBoxShow rely on those cached references.
        takeRequiredDialog = getTakeRequiredDialog();
        commonDialog = getCommonDialog();
        photoSourceChooseOverlay = getPhotoSourceChooseView();
        if (photoSourceChooseOverlay != null && photoSourceChooseOverlay instanceof IPhotoSourceChooseView) {
            ((IPhotoSourceChooseView) photoSourceChooseOverlay).setPhotoSourceChooseClickListener(new OcrFragmentHolder(8, this));
        }

        // With no callback yet the screen assumes the front stage, matching isFront, which also
        // treats a null callback as front.
        OCRStage stage = OCRStage.DTFOCRVerifyFront;
        if (iOCRCallback != null) {
            stage = iOCRCallback.getCurrentStage();
        }
        // Runs after all views are bound, because updateStateUI works only on the fields set
        // above.
        updateStateUI(stage);
        applyUIConfig();
        onUILoadSuccess();
        return mRootView;
    }


    /**
     * Handles the bottom button: on the front stage the edited name and number are sent to the
     * callback first, and any known error code shows a toast and stops here, so the stage does not
     * advance until the fields pass.
     */
    public void onClickNext() {
        if (isFront() && iOCRInfoView != null) {
            OCRInfo info = iOCRInfoView.getInfo();
            if (info != null && iOCRCallback != null) {
                String code = iOCRCallback.updateOcrInfo(info);
                switch (code) {
                    case "ocr_cert_name_invalid":
                        Toast.makeText(SessionManager.getInstance().getContext(), ResourceStrings.getString(R.string.ocr_invalidCertName, SessionManager.getInstance().getContext(), "invalidCertName"), Toast.LENGTH_SHORT).show();
                        return;
                    case "ocr_cert_name_empty":
                        Toast.makeText(SessionManager.getInstance().getContext(), ResourceStrings.getString(R.string.ocr_emptyCertName, SessionManager.getInstance().getContext(), "emptyCertName"), Toast.LENGTH_SHORT).show();
                        return;
                    case "ocr_cert_no_invalid":
                        Toast.makeText(SessionManager.getInstance().getContext(), ResourceStrings.getString(R.string.ocr_invalidCertNo, SessionManager.getInstance().getContext(), "invalidCertNo"), Toast.LENGTH_SHORT).show();
                        return;
                    case "ocr_cert_no_invalid_empty":
                        Toast.makeText(SessionManager.getInstance().getContext(), ResourceStrings.getString(R.string.ocr_emptyCertNo, SessionManager.getInstance().getContext(), "emptyCertNo"), Toast.LENGTH_SHORT).show();
                        return;
                    default:
                        break;
                }
            }
        }
        // An empty result object is passed in; the UI moves to the returned stage only if the
        // callback leaves result.code empty, so any error code leaves the current stage shown.
        OCRResult result = new OCRResult();
        if (iOCRCallback != null) {
            OCRStage stage = iOCRCallback.nextStage(result);
            if (TextUtils.isEmpty(result.code)) {
                updateStateUI(stage);
            }
        }
    }

    /**
     * Refreshes the views for a stage: the guide always shows the stage and the card photo is
     * cleared to its placeholder; the back stage also hides the form and resets the button, and
     * the transition stage hides the whole content group and shows the liveness guide with the
     * loading overlay and its text.
     */
    private void updateStateUI(OCRStage stage) {
        if (iGuideStageView != null) {
            iGuideStageView.setStage(stage);
        }
        if (iCardPhotoView != null) {
            ((OCRPhotoView) iCardPhotoView).updatePhoto(isFront(), null);
        }

        if (OCRStage.DTFOCRVerifyBack == stage) {
            // Re-fetching through the getter returns the cached form view, or looks it up if it
            // was never found.
            infoView = getInfoView();
            DisplayUtil.setViewVisibility(View.INVISIBLE, infoView);
            if (iBottomBtnView != null) {
                ((OCRBottomBtnView) iBottomBtnView).updateButton(OcrStrings.get(R.string.ocr_nextTxt, "nextTxt"), false);
            }
        } else if (OCRStage.DTFOCRVerifyTransition == stage) {
            livenessGuide = getLivenessGuide();
            DisplayUtil.setViewVisibility(View.VISIBLE, livenessGuide);
            View container = findViewById(R.id.ocr_content_group);
            DisplayUtil.setViewVisibility(View.GONE, container);
            setLoadingVisibility(View.VISIBLE, true);
        }
    }

    @Override
    public void setOCRCallback(IOCRCallback iOCRCallback) {
        this.iOCRCallback = iOCRCallback;
    }

    /**
     * True when no callback is set or the callback reports the front stage; every other stage
     * counts as not front.
     */
    public boolean isFront() {
        return iOCRCallback == null || OCRStage.DTFOCRVerifyFront == iOCRCallback.getCurrentStage();
    }

    /**
     * showText adds the liveness loading message; showLoading and hideLoading pass false, so only
     * the transition stage shows that text.
     */
    public void setLoadingVisibility(int visibility, boolean showText) {
        loadingView = getLoadingView();
        DisplayUtil.setViewVisibility(visibility, loadingView);
        if (showText) {
            loadingView = getLoadingView();
            if (loadingView instanceof OcrLoadingOverlay) {
                ((OcrLoadingOverlay) loadingView).setLoadingText(ResourceStrings.getString(R.string.ocr_livenessLoadingMsg, SessionManager.getInstance().getContext(), "livenessLoadingMsg"));
            }
        }
    }


    /**
     * The getters below look a view up once and cache it in its field; later calls return the
     * cached view, and a null lookup is retried on the next call.
     */
    private FrameLayout getTakePhotoFragmentContainer() {
        if (takePhotoFragmentContainer == null) {
            takePhotoFragmentContainer = findViewById(R.id.ocr_take_photo_container);
        }
        return takePhotoFragmentContainer;
    }

    public View getLoadingView() {
        if (loadingView == null) {
            loadingView = findViewById(R.id.ocr_loading_overlay);
        }
        return loadingView;
    }

    public View getContainer() {
        if (ocrContainer == null) {
            ocrContainer = findViewById(R.id.ocr_container);
        }
        return ocrContainer;
    }

    /**
     * Unlike the cached getters, the title, stage and photo lookups run findViewById on every call
     * and store nothing.
     */
    public View getTitleView() {
        return findViewById(R.id.ocr_title);
    }

    public View getStageView() {
        return findViewById(R.id.ocr_guide_stage);
    }

    public View getCardPhotoView() {
        return findViewById(R.id.ocr_photo_view);
    }

    public View getInfoView() {
        if (infoView == null) {
            infoView = findViewById(R.id.ocr_info_view);
        }
        return infoView;
    }

    public View getLivenessGuide() {
        if (livenessGuide == null) {
            livenessGuide = findViewById(R.id.ocr_liveness_guide);
        }
        return livenessGuide;
    }

    public View getBottomBtnView() {
        if (bottomView == null) {
            bottomView = findViewById(R.id.ocr_bottom_btn);
        }
        return bottomView;
    }


    /**
     * A click listener is attached on each call, including cached calls, so each call sets it
     * again.
     */
    public View getTakeRequiredDialog() {
        if (takeRequiredDialog == null)
            takeRequiredDialog = findViewById(R.id.ocr_take_required_dialog);
        if (takeRequiredDialog instanceof OcrPhotoRequiredOverlay) {
            ((OcrPhotoRequiredOverlay) takeRequiredDialog).setOnClickListener(new DispatchListener(9, this));
        }
        return takeRequiredDialog;
    }

    /**
     * Always looks the view up again and overwrites the field rather than reusing it.
     */
    public View getCommonDialog() {
        commonDialog = findViewById(R.id.ocr_common_dialog);
        return commonDialog;
    }

    public View getPhotoSourceChooseView() {
        if (photoSourceChooseOverlay == null)
            photoSourceChooseOverlay = findViewById(R.id.ocr_photo_source_choose);
        return photoSourceChooseOverlay;
    }

    /**
     * Needs iOCRCallback set, since its presenter is read before any null check;
     * onPermissionGranted calls this, so the camera page opens only after permission is given.
     */
    public void showTakePhotoFragment() {
        OCRPresenter ocrTakePhotoPresenter = iOCRCallback.getOCRTakePhotoPresenter();
        Fragment fragment = getFragment();
        // Only a fragment that implements ITakePhotoFragment is shown and wired; any other result
        // from getFragment leaves the screen unchanged.
        if (fragment != null && fragment instanceof ITakePhotoFragment) {
            takePhotoFragmentContainer = getTakePhotoFragmentContainer();
            DisplayUtil.setViewVisibility(View.VISIBLE, takePhotoFragmentContainer);
            this.ocrTakePhotoFragment = fragment;
            ITakePhotoFragment iTakePhotoFragment = (ITakePhotoFragment) fragment;
            OCRBaseActivity ocrActivity = getOCRActivity();
            // 将拍照页绑定到拍照Presenter并启动相机
            OCRTakePhotoPresenter presenter = (OCRTakePhotoPresenter) ocrTakePhotoPresenter;
            // The start time is stamped on each open, so the presenter measures from the latest
            // camera session.
            presenter.startTime = System.currentTimeMillis();
            IDTBaseOCRUICallBack previousCallBack = (ITakePhotoFragment) presenter.ocrCallback;
            // The camera page that was bound before is told that verification begins before the
            // presenter is pointed at the new one.
            if (previousCallBack != null) {
                previousCallBack.onVerifyBegin();
            }
            // The activity must be assigned first, because the camera preview is built from
            // presenter.ocrView on the next lines.
            presenter.ocrView = ocrActivity;
            // The new camera page and the presenter are linked both ways: the presenter calls the
            // page as its callback, and the page reports to the presenter through
            // TakePhotoCallback.
            presenter.ocrCallback = iTakePhotoFragment;
            iTakePhotoFragment.setOCRCallback(new TakePhotoCallback(presenter));
            CameraPreview cameraPreview = new CameraPreview((OCRBaseActivity) presenter.ocrView);
            presenter.cameraView = cameraPreview;
            // The camera starts with the activity held in presenter.ocrView, and the presenter
            // then receives camera events as the preview's callback.
            cameraPreview.initCamera((OCRBaseActivity) presenter.ocrView, false, false);
            ((CameraPreview) presenter.cameraView).setCameraCallback(presenter);
            // The presenter's UI callback is this screen's own IOCRCallback, so its results go
            // back to the same flow.
            presenter.uiCallback = iOCRCallback;
        }
    }

    /**
     * Returns the camera page fragment: an existing one found under the tag is reattached,
     * otherwise a new instance replaces the container contents; a class that does not implement
     * ITakePhotoFragment is logged, reported with Z7001 and returned without being added.
     */
    public Fragment getFragment() {
        Class fragmentClass = getFragmentClass();
        Fragment fragment = null;
        if (fragmentClass == null) {
            RecordService.getInstance().recordEvent(4, "OCRActivityInit", "msg", "OCRTakePhotoFragmentClz Null");
            return null;
        }
        try {
            // The tag joins this class's simple name, the container id and the fragment class, so
            // each configured class gets its own cached fragment.
            String tag = this.getClass().getSimpleName() + ":" + R.id.ocr_take_photo_container + ":" + fragmentClass;
            FragmentManager mFragmentManager = getFragmentManager();
            FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
            Fragment cacheFragment = mFragmentManager.findFragmentByTag(tag);

            if (cacheFragment != null) {
                fragment = cacheFragment;
                mFragmentTransaction.attach(cacheFragment);
            } else {
                fragment = (Fragment) fragmentClass.newInstance();
                if (fragment instanceof ITakePhotoFragment) {
                    mFragmentTransaction.replace(R.id.ocr_take_photo_container, fragment, tag);
                } else {
                    RecordService.getInstance().recordEvent(4, "invalidOCRTakePhotoFragment", "errMsg",
                            fragment.getClass().getName());
                    getOCRActivity().errorReporter.report("Z7001");
                }
            }
            // commitAllowingStateLoss lets the transaction go through even after the activity has
            // saved its state, where a plain commit would throw.
            mFragmentTransaction.commitAllowingStateLoss();
            return fragment;
        } catch (Exception e) {
            // Any exception, such as a failed newInstance, is recorded, and whatever fragment was
            // obtained so far is returned, which may be null.
            RecordService.getInstance().recordEvent(2, "OCRActivityInit", "msg", RecordService.getStackTraceString(e));
            return fragment;
        }
    }

    /**
     * Uses the configured class only when it is a Fragment subclass; a missing or non-Fragment
     * class falls back to OCRTakePhotoFragment, so a class is always returned.
     */
    public Class getFragmentClass() {
        Class ocrTakePhotoFragmentClz = (Class) OCRConfig.getPageConfig().fragmentClass;
        if (ocrTakePhotoFragmentClz != null && !Fragment.class.isAssignableFrom(ocrTakePhotoFragmentClz)) {
            ocrTakePhotoFragmentClz = null;
        }
        return ocrTakePhotoFragmentClz == null ? OCRTakePhotoFragment.class : ocrTakePhotoFragmentClz;

    }

    @Override
    public void showLoading() {
        setLoadingVisibility(View.VISIBLE, false);
    }

    @Override
    public void onPhotoTakenCompleted(Bitmap photoBitmap, RectF borderRect, String source) {
        bitmapCrop = photoBitmap;
        if (borderRect != null) {
            bitmapCrop = BehavEncoder.cropBitmap(photoBitmap, borderRect);
        }
        if (iOCRCallback != null) {
            iOCRCallback.startOCRIdentify(bitmapCrop, source);
        }
    }

    @Override
    public void hideLoading() {
        setLoadingVisibility(View.INVISIBLE, false);
    }

    @Override
    public void onIdentityResult(OCRInfo info, OCRResult result) {
        // Any stage other than back counts as a front result, so the transition stage counts as
        // front here while isFront returns false for it.
        boolean photoResultIsFront = iOCRCallback == null || OCRStage.DTFOCRVerifyBack.equals(iOCRCallback.getCurrentStage()) == false;
        // A null result or code 1000 takes the success path; code Z6001 opens a message box, and
        // any other code shows the photo-required overlay in error mode.
        if (result == null || "1000".equals(result.code)) {
            if (photoResultIsFront) {
                if (iOCRInfoView != null && info != null) {
                    String name = info.name;
                    String num = info.num;
                    // The name and number go straight into the form's input fields by id, so the
                    // user sees and can edit them before onClickNext submits them.
                    View ocrInfoView = (OCRInfoView) iOCRInfoView;
                    TextView nameView = ocrInfoView.findViewById(R.id.ocr_input_cert_name);
                    if (nameView != null) {
                        nameView.setText(name);
                    }
                    TextView numView = ocrInfoView.findViewById(R.id.ocr_input_cert_no);
                    if (numView != null) {
                        numView.setText(num);
                    }
                    DisplayUtil.setViewVisibility(View.VISIBLE, infoView);
                } else {
                    RecordService.getInstance().recordEvent(3, "ocrContentEx", "errMsg", iBottomBtnView == null ? "iBottomBtnViewIsNull" : "OcrInfoIsNull", "isFront", String.valueOf(photoResultIsFront));
                }
            }
            if (iBottomBtnView != null) {
                ((OCRBottomBtnView) iBottomBtnView).updateButton(photoResultIsFront ? OcrStrings.get(R.string.ocr_confirmTxt, "confirmTxt") : OcrStrings.get(R.string.ocr_nextTxt, "nextTxt"), true);
            } else {
                RecordService.getInstance().recordEvent(3, "ocrContentEx", "errMsg", "iBottomBtnViewIsNull", "isFront", String.valueOf(false));
            }

            RectF rectF = null;
            try {
                // The recognizer returns card bounds as strings in pixels of the cropped photo;
                // all four must be present to re-crop.
                if (info != null && !TextUtils.isEmpty(info.cardLeft) && !TextUtils.isEmpty(info.cardTop) && !TextUtils.isEmpty(info.cardWidth) && !TextUtils.isEmpty(info.cardHeight)) {
                    float widthScale = bitmapCrop.getWidth();
                    float heightScale = bitmapCrop.getHeight();
                    // The bounds become fractions of the photo size; for a 1000x600 photo with
                    // left 100, top 60, width 800 and height 480 the rect is (0.1, 0.1, 0.9, 0.9).
                    rectF = new RectF(Float.parseFloat(info.cardLeft) / widthScale,
                            Float.parseFloat(info.cardTop) / heightScale,
                            (Float.parseFloat(info.cardLeft) + Float.parseFloat(info.cardWidth)) / widthScale,
                            (Float.parseFloat(info.cardTop) + Float.parseFloat(info.cardHeight)) / heightScale);
                }
            } catch (Throwable e) {
                // A parse or measuring failure is recorded and leaves rectF null, so the photo is
                // shown without the second crop.
                RecordService.getInstance().recordException(e);
            }
            if (rectF != null) {
                bitmapCrop = BehavEncoder.cropBitmap(bitmapCrop, rectF);
            }
            if (iCardPhotoView != null && bitmapCrop != null) {
                ((OCRPhotoView) iCardPhotoView).updatePhoto(photoResultIsFront, bitmapCrop);
            }
        } else {
            if ("Z6001".equals(result.code)) {
                // The message box is built from the texts, code and callback carried in the
                // result.
                onMessageBoxShow(result.title, result.message, result.confirmText, result.cancelText, result.code, result.callback);
            } else {
                // The failed photo is cleared, the front form is hidden and the button goes back
                // to next with a false flag, so the user must capture again.
                showIdentifyErrDialog(result.photoSource);
                if (iCardPhotoView != null) {
                    ((OCRPhotoView) iCardPhotoView).updatePhoto(photoResultIsFront, null);
                }
                if (photoResultIsFront) {
                    DisplayUtil.setViewVisibility(View.INVISIBLE, infoView);
                }
                if (iBottomBtnView != null) {
                    ((OCRBottomBtnView) iBottomBtnView).updateButton(OcrStrings.get(R.string.ocr_nextTxt, "nextTxt"), false);
                }
            }
        }
    }

    /**
     * Both overlay methods show the same view; the boolean and text they pass select between the
     * recognition-error message and the plain photo-required prompt.
     */
    public void showIdentifyErrDialog(String msg) {
        if (takeRequiredDialog != null) {
            if (takeRequiredDialog instanceof OcrPhotoRequiredOverlay) {
                ((OcrPhotoRequiredOverlay) takeRequiredDialog).showRequiredDialog(true, msg);
            }
            DisplayUtil.setViewVisibility(View.VISIBLE, takeRequiredDialog);
        }
    }

    public void showRequireDialog() {
        if (takeRequiredDialog != null) {
            if (takeRequiredDialog instanceof OcrPhotoRequiredOverlay) {
                ((OcrPhotoRequiredOverlay) takeRequiredDialog).showRequiredDialog(false, "photo");
            }
            DisplayUtil.setViewVisibility(View.VISIBLE, takeRequiredDialog);
        }

    }

    @Override
    public boolean onBackPressed() {
        // Back closes the photo-source overlay first, then the camera page, and only then asks to
        // leave through the Z1008 exit dialog; it always returns true, so the activity never
        // handles back itself.
        if (photoSourceChooseOverlay != null && photoSourceChooseOverlay.getVisibility() == View.VISIBLE) {
            photoSourceChooseOverlay.setVisibility(View.GONE);
        } else if (ocrTakePhotoFragment != null) {
            finishTakePhotoPage();
        } else {
            onMessageBoxShow(OcrStrings.get(R.string.ocr_dialogExitTitle, "dialogExitTitle"),
                    OcrStrings.get(-1, "dialogExitMsg"),
                    OcrStrings.get(R.string.ocr_dialogExitConfirm, "dialogExitConfirm"),
                    OcrStrings.get(R.string.ocr_dialogExitCancel, "dialogExitCancel"), "Z1008",
                    new ContentDialogCallback(this));
        }
        return true;
    }

    @Override
    public boolean onMessageBoxShow(String title, String message, String confirmText, String cancelText, String code, IDTUICallBack.MessageBoxCallBack messageBoxCallBack) {
        // Requires commonDialog to be bound and of type OcrCommonOverlay, or the cast fails.
        CommAlertOverlay dialog = (OcrCommonOverlay) commonDialog;
        Context context = SessionManager.getInstance().getContext();
        DialogConfig config = new DialogConfig();

        // The code picks a styled dialog config; any other code keeps a fresh default
        // DialogConfig.
        if ("Z1042".equals(code) || "Z1028".equals(code)) {
            config = OCRConfig.getUiConfig().getDialogNetworkErrConfig(context);
        } else if ("Z1008".equals(code)) {
            config = OCRConfig.getUiConfig().getDialogExitConfig(context);
        } else if ("Z6001".equals(code)) {
            config = OCRConfig.getUiConfig().getDialogFailTooManyConfig(context);
        } else if ("Z1019".equals(code)) {
            config = OCRConfig.getUiConfig().getDialogNoPermissionConfig(context);
        }

        DrawableLoader.applyTextColors(dialog, config);
        // A non-null cancel text selects the two-button layout, and a null one selects a single
        // button.
        dialog.setButtonType(cancelText != null);
        dialog.setCommAlertOverlayListener(new CommAlertListener(messageBoxCallBack));
        IDTUIListener uiCustomListener = null;
        IOcrResultCallback ocrListener = DTFOcrFacade.ocrListener;
        if (ocrListener != null) {
            uiCustomListener = ocrListener.getUiCustomListener();
        }
        boolean textCustomed;
        String textAfterCustomed;
        // Each text may be replaced by the host's UI listener; a non-empty replacement is used and
        // flagged as customized, while a null or empty one keeps the given text and clears the
        // flag.
        if (uiCustomListener != null && !TextUtils.isEmpty(textAfterCustomed = uiCustomListener.onAlertTitle(title))) {
            title = textAfterCustomed;
            textCustomed = true;
        } else {
            textCustomed = false;
        }
        dialog.setTitleText(title, textCustomed);

        if (uiCustomListener != null && !TextUtils.isEmpty(textAfterCustomed = uiCustomListener.onAlertMessage(message))) {
            message = textAfterCustomed;
            textCustomed = true;
        } else {
            textCustomed = false;
        }
        dialog.setMessageText(message, textCustomed);

        if (uiCustomListener != null && !TextUtils.isEmpty(textAfterCustomed = uiCustomListener.onAlertCancelButton(ResourceStrings.getString(R.string.ocr_dialogExitCancel, SessionManager.getInstance().getContext(), "dialogExitCancel")))) {
            cancelText = textAfterCustomed;
            textCustomed = true;
        } else {
            textCustomed = false;
        }
        dialog.setCancelText(cancelText, textCustomed);

        if (uiCustomListener != null && !TextUtils.isEmpty(textAfterCustomed = uiCustomListener.onAlertOKButton(ResourceStrings.getString(R.string.ocr_dialogExitConfirm, SessionManager.getInstance().getContext(), "dialogExitConfirm")))) {
            confirmText = textAfterCustomed;
            textCustomed = true;
        } else {
            textCustomed = false;
        }
        dialog.setConfirmText(confirmText, textCustomed);

        // The dialog is set up completely before it is made visible, and the method always reports
        // that it handled the message box.
        DisplayUtil.setViewVisibility(View.VISIBLE, dialog);
        return true;
    }

    @Override
    public void finishTakePhotoPage() {
        OCRBaseActivity ocrBaseActivity = getOCRActivity();
        ocrBaseActivity.fullScreen = true;
        ocrBaseActivity.transparentStatusBar = true;
        DisplayUtil.setStatusBar(ocrBaseActivity.getWindow(), SessionManager.getInstance().statusBarColor, true, true);
        if (this.ocrTakePhotoFragment != null) {
            takePhotoFragmentContainer = getTakePhotoFragmentContainer();
            // Slides the camera container from its place to one screen width right over 250 ms;
            // removing the camera page is left to the listener attached to this animation, which
            // receives this fragment.
            ObjectAnimator va = ObjectAnimator.ofFloat(takePhotoFragmentContainer, "translationX", new float[]{0.0F, (float) screenWidth}).setDuration(250);
            va.addListener(new TakePhotoRemoveAnimatorListener(this));
            va.start();
        }
    }

    @Override
    public void onPermissionGranted() {
        showTakePhotoFragment();
    }

    private void applyUIConfig() {
        // Applies the configured page background and divider colors, falling back to the given
        // color resources; a view missing from the layout is skipped.
        ocrContainer = getContainer();
        if (ocrContainer != null) {
            ocrContainer.setBackgroundColor(OCRConfig.getUiConfig().getInfoPageBgColor(SessionManager.getInstance().getContext(), R.color.ocr_white));
        }

        View dividerView = findViewById(R.id.ocr_info_divider_line);
        if (dividerView != null) {
            dividerView.setBackgroundColor(OCRConfig.getUiConfig().getInfoDividerColor(SessionManager.getInstance().getContext(), R.color.ocr_info_divider));
        }
    }

    /**
     * Called last in onCreateView after the views are bound and styled; it does nothing here, so a
     * subclass can override it as a hook.
     */
    public void onUILoadSuccess() {
    }
}
