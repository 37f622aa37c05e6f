/*
 * Immutable description of a streaming manifest, filled by the parser: top-level header values
 * plus an ordered list of stream indexes, each listing its chunk durations.
 */
package manifest;

import java.util.ArrayList;
import java.util.List;

/** A streaming manifest: version, time scale, duration, live flag and its stream indexes. */
public final class Manifest {
    public final String baseUri;
    public final int majorVersion, minorVersion;
    public final long timescale, duration;
    public final boolean isLive;
    /**
     * Filled in document order while parsing; the list itself stays mutable after construction.
     */
    public final List<Stream> streams = new ArrayList<>();

    public Manifest(String baseUri, int majorVersion, int minorVersion, long timescale, long duration,
            boolean isLive) {
        this.baseUri = baseUri;
        this.majorVersion = majorVersion;
        this.minorVersion = minorVersion;
        this.timescale = timescale;
        this.duration = duration;
        this.isLive = isLive;
    }

    /** One stream index: its type, name and chunk durations in time-scale units. */
    public static final class Stream {
        public final String type, name;
        /**
         * One entry per chunk, in document order; divide by the manifest's timescale for seconds,
         * so d 20000000 at timescale 10000000 is 2 seconds.
         */
        public final List<Long> chunkDurations = new ArrayList<>();

        public Stream(String type, String name) {
            this.type = type;
            this.name = name;
        }
    }
}
