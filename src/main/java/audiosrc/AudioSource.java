/*
 * Mutable state holder: state starts as CONFIGURED and is volatile so other threads see changes,
 * while the callback fields are plain.
 */
package audiosrc;

import executors.SequentialExecutor;
import handlers.Callback;

/** An audio source; its callback may be set while it is configured. */
public final class AudioSource {
    public enum State { CONFIGURED, STARTED, RELEASED }

    public volatile State state = State.CONFIGURED;
    public SequentialExecutor callbackExecutor;
    public Callback callback;
}
