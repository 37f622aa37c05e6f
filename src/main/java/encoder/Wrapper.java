/*
 * Holds a reference to the encoder it reports for.
 */
package encoder;

/** Part of an encoder that reports on its behalf. */
public final class Wrapper {
    public final VideoEncoder encoder;

    public Wrapper(VideoEncoder encoder) {
        this.encoder = encoder;
    }
}
