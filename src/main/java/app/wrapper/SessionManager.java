/*
 * Lazily created process-wide singleton holding the SDK's context, screen settings and last
 * result; its fields are plain values with no synchronization.
 */
package app.wrapper;

import android.content.Context;

/**
 * State of the running verification session shared by the SDK's screens and callbacks.
 */
public final class SessionManager {
    /**
     * The volatile field and the second null check under the lock keep racing first callers from
     * building two instances or seeing a half-built one.
     */
    private static volatile SessionManager sInstance;

    /** The application context the SDK's screens resolve resources with; set by the first screen. */
    private Context context;
    /** Status bar colour of the SDK's screens (0: transparent). */
    public int statusBarColor;
    /** True when the OCR screens run in landscape (OCRLandActivity). */
    public boolean landscapeMode;
    /** Sub-code and message of the last verification result. */
    public String resultCode;
    public String resultMessage;

    public static SessionManager getInstance() {
        if (sInstance == null) {
            synchronized (SessionManager.class) {
                if (sInstance == null) {
                    sInstance = new SessionManager();
                }
            }
        }
        return sInstance;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        // Keeps only the application context, so no activity is held; a null argument throws
        // NullPointerException.
        this.context = context.getApplicationContext();
    }

    public void recordResult(String code, String message) {
        this.resultCode = code;
        this.resultMessage = message;
    }
}
