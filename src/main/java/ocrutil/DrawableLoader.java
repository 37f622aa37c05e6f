/*
 * Loads configurable images and colours for the SDK screens. loadBitmap tries the Base64 form,
 * then the file path, and records and swallows any error in either. loadDrawable wraps the result
 * with the session context's resources or falls back to a bundled resource. applyTextColors
 * recolours a CommAlertOverlay's four texts from a DialogConfig.
 */
package ocrutil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.TextView;

import app.wrapper.SessionManager;

import com.veldavan.face.log.RecordService;
import com.veldavan.face.ui.overlay.CommAlertOverlay;

import uiconfig.DialogConfig;

/**
 * Images of the UI configuration, each given as Base64 and as a file path (Base64 wins), and the
 * colours of a DialogConfig put on a message box.
 */
public final class DrawableLoader {
    private DrawableLoader() {
    }

    /** The configured image, or null when neither form gives one. */
    public static Bitmap loadBitmap(String base64, String path) {
        // A Base64 string that decodes but is not an image gives a null bitmap and falls through
        // to the path, just like a decode error.
        try {
            if (!TextUtils.isEmpty(base64)) {
                byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap != null) {
                    return bitmap;
                }
            }
        } catch (Throwable e) {
            // Any Throwable, including malformed Base64, is recorded, and then the path is tried
            // instead.
            RecordService.getInstance().recordEvent(4, "loadImageEx", "errMsg", RecordService.getStackTraceString(e));
        }
        try {
            if (!TextUtils.isEmpty(path)) {
                // decodeFile gives null for a missing or undecodable file, and that null becomes
                // the method's result.
                return BitmapFactory.decodeFile(path);
            }
        } catch (Throwable e) {
            RecordService.getInstance().recordEvent(4, "loadImageEx", "errMsg", RecordService.getStackTraceString(e));
        }
        return null;
    }

    /** The configured image as a drawable; without one, the resource defaultId (-1: none). */
    public static Drawable loadDrawable(int defaultId, String base64, String path) {
        Bitmap bitmap = loadBitmap(base64, path);
        if (bitmap != null) {
            return new BitmapDrawable(SessionManager.getInstance().getContext().getResources(), bitmap);
        }
        // Only reached when there is no configured image; -1 means the caller has no bundled
        // fallback.
        return defaultId == -1 ? null : SessionManager.getInstance().getContext().getDrawable(defaultId);
    }

    /** Colours the message box's texts; a colour of 0 keeps the layout's. */
    public static void applyTextColors(CommAlertOverlay dialog, DialogConfig config) {
        setTextColor(dialog.titleView, config.titleColor);
        setTextColor(dialog.messageView, config.msgColor);
        setTextColor(dialog.confirmView, config.confirmColor);
        setTextColor(dialog.cancelView, config.cancelColor);
    }

    private static void setTextColor(TextView view, int color) {
        // A view absent from the dialog is skipped, and a colour of 0 counts as unset, so the
        // layout colour stays.
        if (view != null && color != 0) {
            view.setTextColor(color);
        }
    }
}
