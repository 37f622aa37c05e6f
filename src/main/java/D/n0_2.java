package D;

/** A captured image; closing it gives its buffer back. */
public interface n0_2 extends AutoCloseable {
}
