/*
 * Loads a drawable by id from a target context. It tries a theme-aware loader first and otherwise
 * uses plain Resources.getDrawable with the given theme or the context's own. A
 * NoClassDefFoundError in the loader turns that path off for all later calls through a shared
 * volatile flag.
 */
package app.media;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public abstract class ThemedDrawables {
    public static volatile boolean vectorDrawableEnabled = true;

    public static Drawable getDrawableCompat(Context context, Context targetContext, int id, Resources.Theme theme) {
        try {
            if (ThemedDrawables.vectorDrawableEnabled) {
                return loadThemedDrawable(targetContext, id, theme);
            }
        } catch (NoClassDefFoundError e) {
            // Once false, the flag is never set back, so every later call goes straight to
            // Resources.
            ThemedDrawables.vectorDrawableEnabled = false;
        } catch (IllegalStateException e) {
            // Rethrow for our own package; another package's drawable is loaded directly
            if (context.getPackageName().equals(targetContext.getPackageName())) {
                throw e;
            }
            return targetContext.getDrawable(id);
        } catch (Resources.NotFoundException e) {
            // Fall through to the plain resources lookup
        }
        // This is reached when the loader is off or reports NotFoundException; a null theme falls
        // back to the target context's theme.
        Resources.Theme resolvedTheme = theme == null ? targetContext.getTheme() : theme;
        Resources resources = targetContext.getResources();
        ThreadLocal threadLocal = r0.ScratchTypedValue.TYPED_VALUE;
        return resources.getDrawable(id, resolvedTheme);
    }

    public static Drawable loadThemedDrawable(Context context, int id, Resources.Theme theme) {
        if (theme != null) {
            m.ConfigurableThemeWrapper wrapper = new m.ConfigurableThemeWrapper(context);
            wrapper.theme = theme;
            wrapper.setOverrideConfiguration(theme.getResources().getConfiguration());
            context = wrapper;
        }
        return b5.ThemedDrawableLoader.getDrawable(context, id);
    }
}
