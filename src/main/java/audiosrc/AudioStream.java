/*
 * Holds an AudioRecord with started and released flags, the sink and executor that silence changes
 * go to, and the registered AudioRecordCallback.
 */
package audiosrc;

import android.media.AudioRecord;
import executors.SequentialExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import recorder.AudioSink;
import b5.StateChecks;

/** An AudioRecord stream and the callback told of its silencing. */
public final class AudioStream {
    public final AudioRecord audioRecord;
    public final AtomicBoolean started = new AtomicBoolean();
    public final AtomicBoolean released = new AtomicBoolean();
    public AudioSink callback;
    public SequentialExecutor callbackExecutor;
    public AudioRecordCallback recordCallback;

    public AudioStream(AudioRecord audioRecord) {
        this.audioRecord = audioRecord;
    }

    /**
     * Throws IllegalStateException once released is true; started is not checked.
     */
    public void ensureOpen() {
        StateChecks.checkState("AudioStream has been released.", !released.get());
    }
}
