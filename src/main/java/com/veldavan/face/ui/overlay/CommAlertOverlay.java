/*
 * Inflates the alert layout into itself, keeps its four text views, and forwards confirm and
 * cancel taps to a CommAlertListener. Callers fill the texts through the setters and choose one or
 * two buttons with setButtonType.
 */
package com.veldavan.face.ui.overlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lygroup.luckywallet.R;

import ocralert.CommAlertListener;

/**
 * The SDK's message box: title, message and one or two buttons over a dimmed page. Touches stop
 * here. The texts' "customed" flag tells that the host's UI listener gave them; they are shown as
 * given either way.
 */
public class CommAlertOverlay extends FrameLayout {
    public final TextView titleView;
    public final TextView messageView;
    public final TextView confirmView;
    public final TextView cancelView;
    public CommAlertListener listener;

    public CommAlertOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        LayoutInflater.from(context).inflate(R.layout.ocr_comm_alert, this);
        titleView = findViewById(R.id.ocr_alert_title);
        messageView = findViewById(R.id.ocr_alert_message);
        confirmView = findViewById(R.id.ocr_alert_confirm);
        cancelView = findViewById(R.id.ocr_alert_cancel);
        // The lambdas read the listener field at tap time, so a listener set after construction
        // still gets the taps. With no listener set, a tap does nothing.
        confirmView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            }
        });
        cancelView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
    }

    /** True shows confirm and cancel, false the confirm button alone. */
    public void setButtonType(boolean twoButtons) {
        // Confirm is never hidden here. GONE, unlike INVISIBLE, also frees the space cancel took.
        cancelView.setVisibility(twoButtons ? View.VISIBLE : View.GONE);
    }

    public void setCommAlertOverlayListener(CommAlertListener listener) {
        this.listener = listener;
    }

    /**
     * The text is set as passed, including null, which TextView shows as empty.
     */
    public void setTitleText(String text, boolean customed) {
        titleView.setText(text);
    }

    public void setMessageText(String text, boolean customed) {
        messageView.setText(text);
    }

    public void setConfirmText(String text, boolean customed) {
        confirmView.setText(text);
    }

    public void setCancelText(String text, boolean customed) {
        cancelView.setText(text);
    }
}
