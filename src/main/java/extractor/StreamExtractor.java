/*
 * Lets a caller drive any container parser through one interface: sniff tests the input, init
 * hands over the output that tracks are reported to, and read consumes the input step by step.
 * Implementations may depend on init having run before read.
 */
package extractor;

import java.io.EOFException;
import java.io.IOException;

import media.SeekPosition;

/**
 * Extracts tracks from a container stream. read returns 0 to go on, 1 when the caller must seek
 * to seekPosition.position and read again, -1 at the end.
 */
public interface StreamExtractor {

    void release();

    void init(StreamOutput output);

    boolean sniff(StreamInput input) throws EOFException;

    void seek(long position, long timeUs);

    int read(StreamInput input, SeekPosition seekPosition) throws IOException;
}
