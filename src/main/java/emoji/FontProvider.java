/*
 * Loads a font file from a content provider off the calling thread. start reads the executor under
 * lock, then on that executor opens a content Uri made of just the authority for reading. It hands
 * the open descriptor to the callback, which then owns it, since nothing here closes it. executor
 * must be set before start is called.
 */
package emoji;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import helpers.LoadCallback;
import java.util.concurrent.Executor;

/** The system font provider that serves the emoji font file. */
public final class FontProvider {
    public final Object lock = new Object();
    public Executor executor;
    private final Context context;
    public final String authority;

    public FontProvider(Context context, String authority) {
        this.context = context;
        this.authority = authority;
    }

    /** Opens the font file on the executor and reports it to the callback. */
    public void start(LoadCallback callback) {
        Executor target;
        synchronized (lock) {
            target = executor;
        }
        target.execute(() -> {
            try {
                Uri uri = new Uri.Builder().scheme("content").authority(authority).build();
                ParcelFileDescriptor font = context.getContentResolver().openFileDescriptor(uri, "r");
                if (font == null) throw new IllegalStateException("Font provider returned no file");
                callback.onLoaded(font);
            } catch (Throwable e) {
                callback.onFailed(e);
            }
        });
    }
}
