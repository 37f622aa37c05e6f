/*
 * Reads ISO boxes by their 8-byte headers, with sniff peeking at the first box type. Each read
 * call handles one box: it skips non-mdat bodies and passes each mdat body whole to a single
 * lazily made track, then returns 0. A read returns 1 after putting a pending seek target into
 * seekPosition, and returns -1 once it has declared the tracks and a non-seekable map. init must
 * run before read, and seek only records a position for the next read.
 */
package box;

import bytes.ByteReader;
import extractor.StreamExtractor;
import extractor.StreamInput;
import extractor.StreamOutput;
import extractor.TrackSink;
import media.FormatBuilder;
import media.MediaParseException;
import media.SeekPosition;
import parser.ParserFactory;
import seek.NonSeekableMap;

/**
 * Walks the top-level boxes of an ISO media stream that starts with 'ftyp': each 'mdat' body is
 * one sample of a video track, other boxes are skipped. A seek to another position makes the
 * next read ask the caller for that position.
 */
public final class BoxExtractor implements StreamExtractor {

    /**
     * Four-character box types packed big-endian, matched against header.readInt().
     */
    private static final int FTYP = 0x66747970;
    private static final int MDAT = 0x6D646174;

    public final ParserFactory parserFactory;
    public final int flags;
    /** Input position where the boxes end (the end of the enclosing box); the walk stops there. */
    public long end = Long.MAX_VALUE;
    /**
     * Sixteen bytes: the 8-byte box header plus room for a 64-bit size.
     */
    private final ByteReader header = new ByteReader(16);
    private StreamOutput output;
    private TrackSink track;
    private long pendingSeek = -1L;

    public BoxExtractor(ParserFactory parserFactory, int flags) {
        this.parserFactory = parserFactory;
        this.flags = flags;
    }

    @Override
    public boolean sniff(StreamInput input) {
        try {
            boolean ftyp = input.peekFully(header.data, 0, 8, true);
            header.setPosition(4);
            return ftyp && header.readInt() == FTYP;
        } catch (MediaParseException e) {
            return false;
        } finally {
            // Runs on every path, so read later sees the peeked bytes again from the start.
            input.resetPeekPosition();
        }
    }

    @Override
    public void init(StreamOutput output) {
        this.output = output;
    }

    @Override
    public void release() {
    }

    @Override
    public void seek(long position, long timeUs) {
        pendingSeek = position;
    }

    @Override
    public int read(StreamInput input, SeekPosition seekPosition) throws MediaParseException {
        // A recorded seek to a different position is handed back once; a seek to the current
        // position just continues.
        if (pendingSeek >= 0 && pendingSeek != input.getPosition()) {
            seekPosition.position = pendingSeek;
            pendingSeek = -1L;
            return 1;
        }
        pendingSeek = -1L;
        if (input.getPosition() >= end || !input.readFully(header.data, 0, 8, true)) {
            if (track == null) output.track(0, 2);
            output.endTracks();
            output.seekMap(new NonSeekableMap(-9223372036854775807L));
            return -1;
        }
        header.setPosition(0);
        // The size field counts its own 8-byte header, so a size of 16 gives an 8-byte body.
        int size = (int) header.readUnsignedInt() - 8;
        int type = header.readInt();
        // A size field of 1 (size -7 here) means a 64-bit size follows.
        if (size == -7 && input.readFully(header.data, 8, 8, false)) size = (int) header.readUnsignedLong() - 16;
        if (type != MDAT) {
            input.skipFully(size, false);
            return 0;
        }
        if (track == null) {
            track = output.track(0, 2);
            FormatBuilder format = new FormatBuilder();
            format.mimeType = "video/mp4";
            track.format(format);
        }
        // The whole body becomes one sample at time 0.
        byte[] body = new byte[size];
        input.readFully(body, 0, size, false);
        track.sampleData(body, 0, size);
        track.sampleMetadata(0L, 1, size);
        return 0;
    }
}
