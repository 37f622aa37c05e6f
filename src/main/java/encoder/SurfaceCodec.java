/*
 * VideoEncoder makes one of these as its input, pointing back at itself.
 */
package encoder;

/** The input of an encoder fed through a surface. */
public final class SurfaceCodec {
    public final VideoEncoder encoder;

    public SurfaceCodec(VideoEncoder encoder) {
        this.encoder = encoder;
    }
}
