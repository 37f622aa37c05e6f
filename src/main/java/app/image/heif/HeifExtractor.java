/*
 * Parses a HEIF stream as a state machine driven by read. It walks top-level boxes header by
 * header and skips each one until it reaches the 'mpvd' box. It then publishes one image/heic
 * track with offset metadata and hands the box payload to a nested BoxExtractor, whose positions
 * are shifted by the payload start. State, header fields and metaOffset persist across calls, so
 * only seek(0) restarts parsing from the beginning.
 */
package app.image.heif;

import box.BoxExtractor;

import bytes.ByteReader;

import defaults.ParserDefaults;

import extractor.DefaultStreamInput;
import extractor.StreamExtractor;
import extractor.StreamInput;
import extractor.StreamOutput;
import extractor.TrackSink;

import format.FormatOutput;

import media.FormatBuilder;
import media.MediaParseException;
import media.MetadataEntry;
import media.MetadataList;
import media.MimeTypeUtil;
import media.SeekPosition;

import metadata.OffsetMetadata;

import offset.OffsetAdapter;

import parser.ParserFactory;

import seek.NonSeekableMap;

import sniff.HeifSniffer;

@SuppressWarnings("unused")
public final class HeifExtractor implements StreamExtractor {

    private static final int STATE_READING_FTYP_HEADER = 0;
    private static final int STATE_READING_FTYP_DATA = 1;
    private static final int STATE_READING_META_DATA = 2;
    private static final int STATE_READING_SAMPLE_DATA = 3;
    private static final int STATE_FINISHED = 4;
    /**
     * Sixteen bytes hold an 8-byte box header plus the 8-byte extended size that follows when the
     * size field is 1.
     */
    public final ByteReader buffer = new ByteReader(16);
    public StreamOutput output;
    public DefaultStreamInput input;
    public OffsetAdapter sampleReader;
    public int headerSize;
    public long boxSize;
    public int boxType;
    public BoxExtractor itemReader;
    /**
     * Stream position just after the found box's header, or -1 until it is found; sample reads and
     * returned seek positions are shifted by it.
     */
    public long metaOffset = -1L;
    public int state = STATE_READING_FTYP_HEADER;

    @Override
    public void release() {
        if (itemReader != null) {
            itemReader = null;
        }
    }

    @Override
    public void init(StreamOutput output) {
        this.output = output;
    }

    @Override
    public boolean sniff(StreamInput input) {
        return HeifSniffer.sniff((DefaultStreamInput) input, true);
    }

    @Override
    public void seek(long position, long timeUs) {
        // Only a seek to 0 resets parsing; other positions go to the nested extractor while
        // samples are being read and are ignored before that.
        if (position == 0L) {
            state = STATE_READING_FTYP_HEADER;
            headerSize = 0;
            metaOffset = -1L;
            if (itemReader != null) {
                itemReader = null;
            }
        } else if (state == STATE_READING_SAMPLE_DATA) {
            itemReader.seek(position, timeUs);
        }
    }

    @Override
    public int read(StreamInput input, SeekPosition seekPosition) throws MediaParseException {
        // States advance within one call until a sample is read or the input ends
        while (true) {
            switch (state) {
                case STATE_READING_FTYP_HEADER:
                    readFtypHeader(input);
                    break;
                case STATE_READING_FTYP_DATA:
                    skipOtherFtyp(input);
                    break;
                case STATE_READING_META_DATA:
                    readMeta(input);
                    break;
                case STATE_READING_SAMPLE_DATA:
                    return readSampleData(input, seekPosition);
                case STATE_FINISHED:
                    return -1;
                default:
                    throw new IllegalStateException();
            }
        }
    }

    private void readFtypHeader(StreamInput input) throws MediaParseException {
        // A headerSize of 0 means a new box header is due.
        if (headerSize == 0) {
            DefaultStreamInput i = (DefaultStreamInput) input;
            byte[] data = buffer.data;
            // End of input before a header means no matching box was found, so tracks are closed
            // with an unseekable map and parsing finishes.
            if (!i.readFully(data, 0, 8, true)) {
                output.endTracks();
                output.seekMap(new NonSeekableMap(-9223372036854775807L));
                state = STATE_FINISHED;
                return;
            }
            headerSize = 8;
            buffer.setPosition(0);
            boxSize = buffer.readUnsignedInt();
            boxType = buffer.readInt();
        }
        // Size 1 means a 64-bit size follows the type. It is read into bytes 8 to 15, where the
        // reader already sits after readInt, giving headerSize 16.
        if (boxSize == 1L) {
            DefaultStreamInput i = (DefaultStreamInput) input;
            byte[] data = buffer.data;
            i.readFully(data, 8, 8, false);
            headerSize += 8;
            boxSize = buffer.readUnsignedLong();
        }

        // 'mpvd' box
        if (boxType == 1836086884) {
            DefaultStreamInput i = (DefaultStreamInput) input;
            long position = i.position;
            metaOffset = position;
            // Payload length excludes the header: size 1000 with an 8-byte header leaves 992.
            long remaining = boxSize - headerSize;
            OffsetMetadata seekMap = new OffsetMetadata(
                    0L, position - headerSize,
                    -9223372036854775807L, position, remaining);
            TrackSink track = output.track(1024, 4);
            FormatBuilder format = new FormatBuilder();
            format.mimeType = MimeTypeUtil.normalize("image/heic");
            MetadataEntry[] mdTa = new MetadataEntry[1];
            mdTa[0] = seekMap;
            format.metadata = new MetadataList(mdTa);
            FormatOutput.output(format, track);
            state = STATE_READING_META_DATA;
            return;
        }

        state = STATE_READING_FTYP_DATA;

    }

    private void skipOtherFtyp(StreamInput input) throws MediaParseException {
        DefaultStreamInput i = (DefaultStreamInput) input;
        // Skips the rest of the current box, e.g. size 24 with an 8-byte header skips 16 bytes,
        // then expects the next header.
        int num = (int) (boxSize - headerSize);
        i.skipFully(num, false);
        headerSize = 0;
        state = STATE_READING_FTYP_HEADER;
    }

    private void readMeta(StreamInput input) throws MediaParseException {
        if (itemReader == null) {
            ParserFactory data = ParserDefaults.FACTORY;
            itemReader = new BoxExtractor(data, 8);
        }
        // The input is wrapped with metaOffset so that the nested extractor works on the box
        // payload.
        sampleReader = new OffsetAdapter((DefaultStreamInput) input, metaOffset);

        // If the payload does not sniff as a box stream, tracks are closed and parsing ends
        // without samples.
        if (itemReader.sniff(sampleReader)) {
            OffsetAdapter reader = new OffsetAdapter(metaOffset, output, 7);
            itemReader.init(reader);
            itemReader.end = boxSize - headerSize;
            state = STATE_READING_SAMPLE_DATA;  // 已完成读取，跳到下一个State
        } else {
            output.endTracks();
            output.seekMap(new NonSeekableMap(-9223372036854775807L));
            state = STATE_FINISHED;
        }
    }

    private int readSampleData(StreamInput input, SeekPosition seekPosition) throws MediaParseException {
        // The adapter is rebuilt whenever read gets a different input object than last time.
        if (sampleReader == null || input != this.input) {
            this.input = (DefaultStreamInput) input;
            sampleReader = new OffsetAdapter((DefaultStreamInput) input, metaOffset);
        }
        int ret = itemReader.read(sampleReader, seekPosition);

        // A seek request is relative to the box start
        if (ret == 1) {
            seekPosition.position += metaOffset;
        }
        return ret;
    }

}
