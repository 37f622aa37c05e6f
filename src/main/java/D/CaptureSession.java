/*
 * close only raises the volatile flag, which other threads see at once.
 */
package D;

/** A capture session; close() closes it. */
public class CaptureSession {
    public volatile boolean closed;

    public void close() {
        closed = true;
    }
}
