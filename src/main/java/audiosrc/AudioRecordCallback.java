/*
 * Filters system recording-configuration changes down to the stream's own AudioRecord, matched by
 * audio session id. It then forwards that recording's silenced flag to the stream's callback,
 * running on the stream's callback executor.
 */
package audiosrc;

import android.media.AudioManager;
import android.media.AudioRecordingConfiguration;
import java.util.List;

/** Tells the stream's callback when the system silences its recording or stops doing so. */
public final class AudioRecordCallback extends AudioManager.AudioRecordingCallback {
    private final AudioStream stream;

    public AudioRecordCallback(AudioStream stream) {
        this.stream = stream;
    }

    @Override
    public void onRecordingConfigChanged(List<AudioRecordingConfiguration> configs) {
        for (AudioRecordingConfiguration config : configs) {
            if (config.getClientAudioSessionId() == stream.audioRecord.getAudioSessionId()) {
                boolean silenced = config.isClientSilenced();
                stream.callbackExecutor.execute(() -> stream.callback.onSilenceStateChanged(silenced));
                // Only the first matching configuration is reported; when none matches, no call is
                // made.
                return;
            }
        }
    }
}
