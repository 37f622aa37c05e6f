/*
 * Finds an emoji font provider by asking the package manager for content providers that answer the
 * load-emoji-font intent action.
 */
package helpers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import emoji.FontProvider;
import emoji.ProviderResult;

public final class FontRequests {
    static final String ACTION = "androidx.content.action.LOAD_EMOJI_FONT";

    /** Finds the system app's emoji font provider, or returns null when there is none. */
    public static ProviderResult load(Context context) {
        // Entries are taken in the order the package manager returns them; the first system
        // provider wins and later ones are ignored.
        for (ResolveInfo info : context.getPackageManager().queryIntentContentProviders(new Intent(ACTION), 0)) {
            ProviderInfo provider = info.providerInfo;
            // Providers from non-system apps are skipped, as are entries with no provider info or
            // no application info.
            if (provider != null && provider.applicationInfo != null
                    && (provider.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                return new ProviderResult(new FontProvider(context, provider.authority));
            }
        }
        return null;
    }
}
