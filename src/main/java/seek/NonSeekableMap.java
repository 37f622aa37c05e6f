/*
 * Records only the stream's duration in microseconds and offers no seek points.
 */
package seek;

/**
 * A seek map of a stream that can only be read from its start.
 */
public final class NonSeekableMap {
    public final long durationUs;

    public NonSeekableMap(long durationUs) {
        this.durationUs = durationUs;
    }
}
