/*
 * Builds box-structured files by hand and feeds them to HeifDispatchExtractor and HeifExtractor
 * through sniff, init and a read loop, while Output records each track's formats, sample bytes and
 * sizes. The inputs are a motion photo whose mpvd box holds an MP4, a still image, 64-bit box
 * sizes and an empty stream. The tests check track ids, offsets, seek requests and end of tracks.
 */
package app.image.heif;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import extractor.DefaultStreamInput;
import extractor.StreamExtractor;
import extractor.StreamOutput;
import extractor.TrackSink;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import media.FormatBuilder;
import media.SeekPosition;
import metadata.OffsetMetadata;
import org.junit.Test;
import seek.NonSeekableMap;

public class HeifExtractorTest {

    /**
     * A box is a big-endian 4-byte total size that counts its 8-byte header, then the 4-character
     * type, then the bodies; box("mdat", ascii("clip")) is 12 bytes.
     */
    static byte[] box(String type, byte[]... bodies) {
        byte[] body = concat(bodies);
        return ByteBuffer.allocate(8 + body.length).putInt(8 + body.length).put(ascii(type)).put(body).array();
    }

    static byte[] ascii(String s) {
        // ISO-8859-1 maps each char to one byte, so types are exactly four bytes and sample
        // strings round-trip to the same bytes.
        return s.getBytes(StandardCharsets.ISO_8859_1);
    }

    static final byte[] FTYP = box("ftyp", ascii("heic"), new byte[4], ascii("mif1"));
    static final byte[] VIDEO = box("mpvd", box("ftyp", ascii("mp42"), new byte[4]), box("mdat", ascii("clip")));
    /**
     * FTYP is 20 bytes, the free box 16 and VIDEO 36 (an 8-byte header, a 16-byte ftyp and a
     * 12-byte mdat), so the photo totals 72.
     */
    static final byte[] MOTION_PHOTO = concat(FTYP, box("free", new byte[8]), VIDEO);

    static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) out.write(part, 0, part.length);
        return out.toByteArray();
    }

    /** Records what an extractor outputs, per track id. */
    static class Output implements StreamOutput {
        /**
         * Events are kept in call order per track id: the FormatBuilder, each sample's bytes as a
         * string, and each sample's size.
         */
        final Map<Integer, List<Object>> tracks = new HashMap<>();
        boolean ended;

        @Override
        public TrackSink track(int id, int type) {
            List<Object> events = tracks.computeIfAbsent(id, k -> new ArrayList<>());
            return new TrackSink() {
                public void format(FormatBuilder format) { events.add(format); }
                public void sampleData(byte[] data, int offset, int length) { events.add(new String(data, offset, length, StandardCharsets.ISO_8859_1)); }
                public void sampleMetadata(long timeUs, int flags, int size) { events.add(size); }
            };
        }

        @Override
        public void endTracks() { ended = true; }

        @Override
        public void seekMap(NonSeekableMap seekMap) { }
    }

    static DefaultStreamInput input(byte[] data) {
        return new DefaultStreamInput(new ByteArrayInputStream(data), 0);
    }

    static int readAll(StreamExtractor extractor, DefaultStreamInput in) throws Exception {
        int result;
        // read returns 0 while it wants another call; any other value ends the loop, and in these
        // tests that is -1 at end of input.
        while ((result = extractor.read(in, new SeekPosition())) == 0) { }
        return result;
    }

    @Test
    public void motionPhotoVideoIsFoundAndItsSamplesRead() throws Exception {
        HeifDispatchExtractor extractor = new HeifDispatchExtractor(0);
        DefaultStreamInput in = input(MOTION_PHOTO);
        assertTrue(extractor.sniff(in));
        Output output = new Output();
        extractor.init(output);
        assertEquals(-1, readAll(extractor, in));
        // Track 1024 carries the photo and track 0 the embedded video.
        FormatBuilder photo = (FormatBuilder) output.tracks.get(1024).get(0);
        assertEquals("image/heic", photo.mimeType);
        OffsetMetadata offsets = (OffsetMetadata) photo.metadata.entries[0];
        // The video starts after ftyp (20), the free box (16) and the mpvd header (8), at 44. It
        // spans the 28-byte mpvd body, and the photo is the 36 bytes before the mpvd box.
        long videoStart = FTYP.length + 16 + 8;
        assertEquals(videoStart, offsets.videoStartPosition);
        assertEquals(VIDEO.length - 8, offsets.videoSize);
        assertEquals(videoStart - 8, offsets.photoSize);
        List<Object> video = output.tracks.get(0);
        assertEquals("video/mp4", ((FormatBuilder) video.get(0)).mimeType);
        assertEquals("clip", video.get(1));
        assertTrue(output.ended);
    }

    @Test
    public void seekInsideTheVideoIsAskedRelativeToTheFile() throws Exception {
        HeifExtractor extractor = new HeifExtractor();
        DefaultStreamInput in = input(MOTION_PHOTO);
        extractor.init(new Output());
        SeekPosition seek = new SeekPosition();
        assertEquals(0, extractor.read(in, seek)); // ftyp skipped
        while (extractor.state != 3) extractor.read(in, seek);
        // Once state reaches 3, a seek into the video is answered by read returning 1 with a
        // position of 100 plus metaOffset rather than a plain 100.
        extractor.seek(100, 0);
        assertEquals(1, extractor.read(in, seek));
        assertEquals(100 + extractor.metaOffset, seek.position);
        // Seeking to 0 returns the extractor to state 0, so parsing starts over.
        extractor.seek(0, 0);
        assertEquals(0, extractor.state);
    }

    @Test
    public void stillHeifIsOneSampleOnlyInSingleSampleMode() throws Exception {
        byte[] still = concat(FTYP, box("mdat", ascii("img")));
        // HeifExtractor rejects a file that has no mpvd box or a non-HEIF brand; dispatch mode 1
        // accepts the still and emits it whole as one sample of its full length.
        assertFalse(new HeifExtractor().sniff(input(still)));
        assertFalse(new HeifExtractor().sniff(input(box("ftyp", ascii("mp42"), new byte[4]))));
        HeifDispatchExtractor extractor = new HeifDispatchExtractor(1);
        DefaultStreamInput in = input(still);
        assertTrue(extractor.sniff(in));
        Output output = new Output();
        extractor.init(output);
        assertEquals(-1, readAll(extractor, in));
        List<Object> sample = output.tracks.get(1024);
        assertEquals("image/heif", ((FormatBuilder) sample.get(0)).mimeType);
        assertArrayEquals(still, ((String) sample.get(1)).getBytes(StandardCharsets.ISO_8859_1));
        assertEquals(still.length, sample.get(2));
    }

    @Test
    public void largeSizeBoxesAreReadAndTheVideoEndsWithTheMpvdBox() throws Exception {
        // A size field of 1 means a 64-bit size follows the type, so these headers are 16 bytes:
        // the free box spans 24, and the mdat spans 19 with its 3-byte body.
        byte[] free = ByteBuffer.allocate(24).putInt(1).put(ascii("free")).putLong(24).array();
        byte[] big = ByteBuffer.allocate(19).putInt(1).put(ascii("mdat")).putLong(19).put(ascii("BIG")).array();
        byte[] video = box("mpvd", box("ftyp", ascii("mp42"), new byte[4]), box("mdat", ascii("clip")), big);
        HeifDispatchExtractor extractor = new HeifDispatchExtractor(0);
        DefaultStreamInput in = input(concat(FTYP, free, video, box("mdat", ascii("TRAILER"))));
        assertTrue(extractor.sniff(in));
        Output output = new Output();
        extractor.init(output);
        assertEquals(-1, readAll(extractor, in));
        List<Object> samples = output.tracks.get(0);
        // The large mdat inside mpvd is read as video, but the mdat after mpvd is not, so the
        // video ends with the mpvd box.
        assertEquals(List.of("clip", 4, "BIG", 3), samples.subList(1, samples.size()));
    }

    @Test
    public void streamWithoutBoxesEndsWithNoTracks() throws Exception {
        HeifExtractor extractor = new HeifExtractor();
        Output output = new Output();
        extractor.init(output);
        // An empty stream ends at once with -1, still calling endTracks but opening no track.
        assertEquals(-1, extractor.read(input(new byte[0]), new SeekPosition()));
        assertTrue(output.ended);
        assertTrue(output.tracks.isEmpty());
    }
}
