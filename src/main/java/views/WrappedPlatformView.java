/*
 * Adapts one Android view to Flutter's PlatformView and can create that view from a view source
 * and a context.
 */
package views;

import android.content.Context;
import android.view.View;
import io.flutter.plugin.platform.PlatformView;
import messages.RegisteredView;

/** A plain view embedded as a platform view. */
public final class WrappedPlatformView implements PlatformView {
    private final View view;

    public WrappedPlatformView(View view) {
        this.view = view;
    }

    public WrappedPlatformView(Context context, RegisteredView.ViewSource viewSource) {
        // The view is created once here and every getView call returns that same instance.
        this(viewSource.createView(context));
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void dispose() {
    }
}
