/*
 * Wraps one listener that gets either an Outcome on error or a raw list of results.
 */
package base;

import camera.Outcome;
import java.util.List;

/** Hands a run's outcome to its listener. */
public final class Notifier {
    public interface Listener {
        void onError(Outcome outcome);

        void onResult(List results);
    }

    public final Listener listener;

    public Notifier(Listener listener) {
        this.listener = listener;
    }
}
