/*
 * Stores the application context instead of the one passed in, so an activity handed to the
 * constructor is not kept.
 */
package emoji;

import android.content.Context;

/** Loads the emoji font from the context's font provider. */
public final class EmojiLoader {
    public final Context source;

    public EmojiLoader(Context source) {
        this.source = source.getApplicationContext();
    }
}
