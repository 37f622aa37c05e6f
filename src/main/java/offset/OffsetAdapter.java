/*
 * Adapter that works in one of two modes, chosen by constructor. Wrapping a DefaultStreamInput, it
 * passes reads, skips and peeks through untouched and only shifts getPosition by offset. Wrapping
 * a StreamOutput, it forwards track, endTracks and seekMap. Each mode leaves the other mode's
 * field null, so only that mode's methods may be called.
 */
package offset;

import extractor.DefaultStreamInput;
import extractor.StreamInput;
import extractor.StreamOutput;
import extractor.TrackSink;
import media.MediaParseException;
import seek.NonSeekableMap;

/**
 * Lets an inner extractor work on a part of a stream that starts at offset: as an input it
 * reports positions relative to offset; as an output it forwards to the outer output.
 */
public final class OffsetAdapter implements StreamInput, StreamOutput {

    public final long offset;
    public final DefaultStreamInput input;
    public final StreamOutput output;

    /**
     * Input mode: output stays null.
     */
    public OffsetAdapter(DefaultStreamInput input, long offset) {
        this.input = input;
        this.offset = offset;
        this.output = null;
    }

    /**
     * Output mode: input stays null, so the StreamInput methods must not be called on this
     * instance.
     */
    public OffsetAdapter(long offset, StreamOutput output, int kind) {
        this.input = null;
        this.offset = offset;
        this.output = output;
    }

    @Override
    public boolean readFully(byte[] target, int off, int length, boolean allowEndOfInput) throws MediaParseException {
        return input.readFully(target, off, length, allowEndOfInput);
    }

    @Override
    public boolean skipFully(int length, boolean allowEndOfInput) throws MediaParseException {
        return input.skipFully(length, allowEndOfInput);
    }

    @Override
    public int read(byte[] target, int off, int length) throws MediaParseException {
        return input.read(target, off, length);
    }

    @Override
    public boolean peekFully(byte[] target, int off, int length, boolean allowEndOfInput) throws MediaParseException {
        return input.peekFully(target, off, length, allowEndOfInput);
    }

    @Override
    public void resetPeekPosition() {
        input.resetPeekPosition();
    }

    @Override
    public long getPosition() {
        // Subtracts offset from the wrapped input's absolute position. For example, position 1500
        // with offset 1000 gives 500; a position below offset gives a negative result.
        return input.position - offset;
    }

    @Override
    public TrackSink track(int id, int type) {
        return output.track(id, type);
    }

    @Override
    public void endTracks() {
        output.endTracks();
    }

    @Override
    public void seekMap(NonSeekableMap seekMap) {
        output.seekMap(seekMap);
    }
}
