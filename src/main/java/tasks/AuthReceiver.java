/*
 * Calls a broadcast receiver directly with a stored context, so an intent reaches it without a
 * system broadcast.
 */
package tasks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Hands an auth result intent to its receiver. */
public final class AuthReceiver {
    private final Context context;
    private final BroadcastReceiver receiver;

    public AuthReceiver(Context context, BroadcastReceiver receiver) {
        this.context = context;
        this.receiver = receiver;
    }

    public void handle(Intent intent) {
        // Runs on the caller's thread, not through the system's broadcast dispatch.
        receiver.onReceive(context, intent);
    }
}
