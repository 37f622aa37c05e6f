package J;

/** A camera: its information (o) and its release, which returns the future of the release. */
public interface K_2 {
    I_2 o();

    m0.k release();
}
