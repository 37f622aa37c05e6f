/*
 * Treats the whole input as one opaque sample: init declares a single track with the configured
 * mime type and a non-seekable map, and each read call passes up to 4096 input bytes to that
 * track. When the input runs out, the total size is written as the metadata of that one sample.
 * init must be called before read, since read writes to the track that init creates.
 */
package extractor;

import java.io.EOFException;
import java.util.Arrays;

import format.FormatOutput;
import media.FormatBuilder;
import media.MediaParseException;
import media.SeekPosition;
import seek.NonSeekableMap;
import sniff.HeifSniffer;

/**
 * Outputs the whole input as one key-frame sample of the given mime type.
 */
public final class SingleSampleExtractor implements StreamExtractor {

    public final int fileSignature;
    public final int fileSignatureLength;
    public final String mimeType;
    private TrackSink track;
    /**
     * Total bytes sent to the track so far; it becomes the sample size when the input ends.
     */
    private int size;
    /**
     * Set once the sample metadata is written; after that read returns -1 without touching the
     * input.
     */
    private boolean finished;

    public SingleSampleExtractor(int fileSignature, int fileSignatureLength, String mimeType) {
        this.fileSignature = fileSignature;
        this.fileSignatureLength = fileSignatureLength;
        this.mimeType = mimeType;
    }

    @Override
    public void release() {
    }

    @Override
    public void init(StreamOutput output) {
        // Track id 1024 and type 4 are fixed, so each extractor outputs exactly one track.
        track = output.track(1024, 4);
        FormatBuilder format = new FormatBuilder();
        format.mimeType = mimeType;
        FormatOutput.output(format, track);
        output.endTracks();
        output.seekMap(new NonSeekableMap(-9223372036854775807L));
    }

    @Override
    public boolean sniff(StreamInput input) throws EOFException {
        // The input must be a DefaultStreamInput; any other StreamInput fails the cast with
        // ClassCastException.
        return HeifSniffer.sniff((DefaultStreamInput) input, false);
    }

    @Override
    public void seek(long position, long timeUs) {
        // Only a seek to position 0 resets the count and the finished flag; any other position
        // leaves both unchanged.
        if (position == 0L) {
            size = 0;
            finished = false;
        }
    }

    @Override
    public int read(StreamInput input, SeekPosition seekPosition) throws MediaParseException {
        if (finished) return -1;
        byte[] chunk = new byte[4096];
        int n = 0;
        int r;
        while (n < chunk.length && (r = input.read(chunk, n, chunk.length - n)) > 0) n += r;
        // Example: a 10000-byte input gives three calls returning 0 with 4096, 4096 and 1808
        // bytes, then a fourth call that writes size 10000 and returns -1.
        if (n > 0) {
            // The chunk is copied to its exact length, so the track gets its own array of n bytes.
            track.sampleData(Arrays.copyOf(chunk, n), 0, n);
            size += n;
            return 0;
        }
        // Reached only when this call read no byte; the metadata then covers everything sent by
        // earlier calls.
        track.sampleMetadata(0L, 1, size);
        finished = true;
        return -1;
    }
}
