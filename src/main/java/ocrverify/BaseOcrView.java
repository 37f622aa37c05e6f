/*
 * Base for OCR page widgets: the constructor inflates the subclass's layout and adds its root as
 * this frame's child.
 */
package ocrverify;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A widget of the OCR page that inflates its layout (getLayoutID) into itself; rootView is the
 * layout's root.
 */
public abstract class BaseOcrView extends FrameLayout {
    public final View rootView;

    public BaseOcrView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getLayoutID runs inside this constructor, before the subclass's field initializers, so
        // it must return a constant and not read instance state.
        rootView = LayoutInflater.from(context).inflate(getLayoutID(), this, false);
        addView(rootView);
    }

    public abstract int getLayoutID();
}
