/*
 * Wraps a context so that its theme and its configuration can be set from outside instead of
 * coming only from a theme resource.
 */
package m;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;

/**
 * A context wrapper that answers with a given theme and override configuration.
 */
public class ConfigurableThemeWrapper extends ContextThemeWrapper {

    /**
     * When set, getTheme returns it instead of the base wrapper's theme; null falls back to the
     * base.
     */
    public Resources.Theme theme;

    public ConfigurableThemeWrapper(Context base) {
        super(base, 0);
    }

    /**
     * ContextThemeWrapper allows this only once, and only before getResources or getAssets is
     * first called.
     */
    public void setOverrideConfiguration(Configuration overrideConfiguration) {
        applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public Resources.Theme getTheme() {
        return theme != null ? theme : super.getTheme();
    }
}
