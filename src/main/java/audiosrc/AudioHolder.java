/*
 * Immutable wrapper around one AudioStream reference, fixed at construction.
 */
package audiosrc;

public final class AudioHolder {
    public final AudioStream stream;

    public AudioHolder(AudioStream stream) {
        this.stream = stream;
    }
}
