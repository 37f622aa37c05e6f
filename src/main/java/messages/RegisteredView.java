/*
 * Holds the source that builds a registered view for a given context.
 */
package messages;

import android.content.Context;
import android.view.View;

/** A view registered for embedding: its source makes the view for a context. */
public final class RegisteredView {
    public final ViewSource viewSource;

    public RegisteredView(ViewSource viewSource) {
        this.viewSource = viewSource;
    }

    /**
     * Called with the context the view should be created in; each call may return a new view.
     */
    public interface ViewSource {
        View createView(Context context);
    }
}
