/*
 * Pairs a fixed pipe with a mutable name.
 */
package pipeline;

/** A named channel feeding a pipe. */
public final class Channel {
    public final Pipe pipe;
    public String name;

    public Channel(Pipe pipe) {
        this.pipe = pipe;
    }
}
