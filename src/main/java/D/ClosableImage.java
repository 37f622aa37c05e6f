package D;

/** A captured image; closing it gives its buffer back. */
public interface ClosableImage extends AutoCloseable {
}
