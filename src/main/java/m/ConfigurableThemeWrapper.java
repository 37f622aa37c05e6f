package m;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;

/**
 * A context wrapper that answers with a given theme (b) and override configuration (a).
 */
public class ConfigurableThemeWrapper extends ContextThemeWrapper {

    public Resources.Theme b;

    public ConfigurableThemeWrapper(Context base) {
        super(base, 0);
    }

    public void a(Configuration overrideConfiguration) {
        applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public Resources.Theme getTheme() {
        return b != null ? b : super.getTheme();
    }
}
