/*
 * Wraps the recording-callback calls that AudioRecord gained in API 29, so callers can keep them
 * behind one SDK check; callbacks run on the executor given.
 */
package compat;

import android.media.AudioManager;
import android.media.AudioRecord;
import java.util.concurrent.Executor;

/** AudioRecord calls of API 29. */
public final class AudioCompat {
    public static void registerCallback(AudioRecord record, Executor executor, AudioManager.AudioRecordingCallback callback) {
        record.registerAudioRecordingCallback(executor, callback);
    }

    public static void unregisterCallback(AudioRecord record, AudioManager.AudioRecordingCallback callback) {
        record.unregisterAudioRecordingCallback(callback);
    }
}
