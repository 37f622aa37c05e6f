/*
 * Wraps a byte array as given, without copying it.
 */
package pipeline;

/** The data a packet carries. */
public final class Payload {
    public final byte[] data;

    public Payload(byte[] data) {
        this.data = data;
    }
}
