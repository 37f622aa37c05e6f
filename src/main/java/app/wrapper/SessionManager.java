package app.wrapper;

/**
 * State of the running verification session shared by the SDK's screens and callbacks.
 */
public final class SessionManager {
    private static volatile SessionManager sInstance;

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

    public void recordResult(String code, String message) {
        this.resultCode = code;
        this.resultMessage = message;
    }
}
