/*
 * Video recorder whose encoder sessions live in its RecorderState.
 */
package recorder;

/** Records video through the encoder sessions its state keeps. */
public final class Recorder {
    public final RecorderState state;

    public Recorder(RecorderState state) {
        this.state = state;
    }
}
