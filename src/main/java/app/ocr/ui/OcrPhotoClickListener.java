/*
 * Handles clicks on the OCR photo view, with a kind chosen at construction. Kind 0 debounces
 * clicks. It then shows the photo-source overlay when client config enables the album source, and
 * otherwise opens the take-photo screen if permission is granted. Any other kind shows the
 * fragment's require dialog. Both paths reach the fragment through the view's click listener,
 * which must be a ContentDialogCallback.
 */
package app.ocr.ui;

import ocr.callback.PhotoViewListener;
import ocr.ui.ContentDialogCallback;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import util.DisplayUtil;

import com.veldavan.face.log.RecordService;
import com.veldavan.face.ocr.ui.Fragment.OCRContentFragment;
import com.veldavan.face.ocr.ui.widget.OCRPhotoView;
import com.veldavan.face.ocr.ui.widget.PhotoSourceChooseOverlay;
import com.veldavan.face.utils.ClientConfigUtil;
import com.lygroup.luckywallet.R;

public final class OcrPhotoClickListener implements View.OnClickListener {

    public final OCRPhotoView photoView;
    public final int kind;

    public OcrPhotoClickListener(OCRPhotoView photoView, int kind) {
        this.kind = kind;
        this.photoView = photoView;
    }

    @Override
    public void onClick(View view) {
        OCRPhotoView photo = photoView;
        switch (kind) {
            case 0: {
                PhotoViewListener listener = photo.clickListener;
                if (listener != null) {
                    ContentDialogCallback callback = (ContentDialogCallback) listener;
                    long currentTimeMillis = System.currentTimeMillis();
                    OCRContentFragment fragment = callback.fragment;
                    // Ignore clicks within one second of the previous one
                    if (currentTimeMillis - fragment.imageClickTime > 1000L) {
                        // The stamp is updated only for accepted clicks, so clicks at 0, 600 and
                        // 1200 ms accept the first and the third.
                        fragment.imageClickTime = System.currentTimeMillis();
                        // -1 means unread: the OCR_SOURCE_ALBUM config value is read once and
                        // cached as 1 for "1" and 0 for anything else, a missing value included.
                        if (ClientConfigUtil.ocrSourceAlbum == -1) {
                            if ("1".equals(ClientConfigUtil.getValue("OCR_SOURCE_ALBUM"))) {
                                ClientConfigUtil.ocrSourceAlbum = 1;
                            } else {
                                ClientConfigUtil.ocrSourceAlbum = 0;
                            }
                        }
                        // With the album option on, the overlay is shown instead of the camera;
                        // only a missing overlay falls through to the camera path, after an event
                        // is recorded.
                        if (1 == ClientConfigUtil.ocrSourceAlbum) {
                            if (fragment.photoSourceChooseOverlay != null) {
                                if (fragment.photoSourceChooseOverlay instanceof PhotoSourceChooseOverlay) {
                                    View overlay = (PhotoSourceChooseOverlay) fragment.photoSourceChooseOverlay;
                                    Activity activity = fragment.mOCRActivity;
                                    overlay.setVisibility(View.VISIBLE);
                                    View panel = overlay.findViewById(R.id.ocr_source_choose_panel);
                                    if (panel != null) {
                                        // Slide the panel up from below
                                        try {
                                            DisplayMetrics metrics = new DisplayMetrics();
                                            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                                            int height = panel.getHeight();
                                            // The panel starts its own height below rest, or 164dp
                                            // if it has not been laid out yet (height 0), then
                                            // animates to 0 over 300 ms.
                                            float offset = height == 0 ? DisplayUtil.dpToPx(activity, 164.0F) : height;
                                            panel.setTranslationY(offset);
                                            ObjectAnimator animator = ObjectAnimator.ofFloat(panel, "translationY",
                                                    new float[]{offset, 0.0F});
                                            animator.setDuration(300L);
                                            animator.setInterpolator(new DecelerateInterpolator());
                                            animator.start();
                                        } catch (Throwable e) {
                                            RecordService.getInstance().recordException(e);
                                            panel.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    return;
                                }
                                // An overlay of another view type is shown without the slide
                                // animation.
                                fragment.photoSourceChooseOverlay.setVisibility(View.VISIBLE);
                                return;
                            }
                            RecordService.getInstance()
                                    .recordEvent(4, "ocrSourceEx", "errMsg", "photoSourceChooseOverlayIsNull");
                        }
                        // Reached when the album option is off or the overlay is missing; nothing
                        // happens if the callback is absent or denies permission.
                        if (fragment.iOCRCallback != null && fragment.iOCRCallback.checkPermission()) {
                            fragment.showTakePhotoFragment();
                        }
                    }
                }
                break;
            }
            default:
                PhotoViewListener listener = photo.clickListener;
                if (listener != null) {
                    ContentDialogCallback callback = (ContentDialogCallback) listener;
                    // Other kinds show the require dialog without debouncing.
                    callback.fragment.showRequireDialog();
                }
                break;
        }
    }

}
