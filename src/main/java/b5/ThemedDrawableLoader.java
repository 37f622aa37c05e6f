/*
 * Resolves a drawable resource with the context's own theme, so themed attributes inside it
 * resolve; it is static only.
 */
package b5;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Loads a drawable with the context's theme.
 */
public final class ThemedDrawableLoader {

    private ThemedDrawableLoader() {
    }

    public static Drawable getDrawable(Context context, int id) {
        return context.getResources().getDrawable(id, context.getTheme());
    }
}
