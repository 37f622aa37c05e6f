/*
 * A track gets its format first, then data chunks, then the metadata that closes the sample.
 */
package extractor;

import media.FormatBuilder;

/**
 * Receives one track's format and samples.
 */
public interface TrackSink {

    void format(FormatBuilder format);

    void sampleData(byte[] data, int offset, int length);

    void sampleMetadata(long timeUs, int flags, int size);
}
