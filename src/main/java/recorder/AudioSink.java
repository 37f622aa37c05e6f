/*
 * Listener for the system muting or unmuting recorded audio.
 */
package recorder;

/** Told when the audio stream is silenced by the system or no longer silenced. */
public interface AudioSink {
    void onSilenceStateChanged(boolean silenced);
}
