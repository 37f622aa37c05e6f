/*
 * Holds shared control-message constants; the private constructor blocks instantiation.
 */
package stream;

/** Constants of stream control messages. */
public final class StreamConstants {
    /** Ends each line of a message. */
    public static final String SEPARATOR = "\r\n";

    private StreamConstants() {
    }
}
