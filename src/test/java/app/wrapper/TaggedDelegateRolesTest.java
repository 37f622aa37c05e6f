/*
 * Exercises several unrelated roles of TaggedDelegate, each chosen by its constructor arguments: a
 * header map, a manifest XML parser, a ContentInfo wrapper, a capture option builder, a date
 * picker month listener, a face pairing callback and a session failure callback. Each test builds
 * one role directly and checks the objects that role changes.
 */
package app.wrapper;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.content.ClipData;
import android.hardware.camera2.CaptureRequest;
import android.net.Uri;
import android.view.ContentInfo;

import collect.EntryMap;
import collect.ListValueBuilder;
import com.veldavan.face.nfc.ui.widget.wheelpiker.WheelDatePicker;
import com.veldavan.toyger.base.face.ToygerPairFaceInfo;
import common.MultiDelegate;
import config.*;
import error.ParseFailure;
import face.FaceSession;
import interop.CaptureOptions;
import io.SourceInputStream;
import manifest.Manifest;
import session.*;

import java.io.*;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaggedDelegateRolesTest {
    /**
     * Reaches into the header map held as MultiDelegate state and builds the list of values stored
     * under one name.
     */
    private static List<Object> values(TaggedDelegate headers, String name) {
        return ((ListValueBuilder) ((EntryMap) ((MultiDelegate) headers.target).state).get(name)).build();
    }

    @Test
    public void headersAreTrimmedNormalisedAndKeptInOrder() {
        TaggedDelegate headers = new TaggedDelegate("agent/1", null, 3);
        // Names are normalised, so "cseq" becomes "CSeq". Values are trimmed and split only at the
        // first colon, and a line with no colon is dropped. User-Agent stays first because the
        // constructor adds it.
        headers.addHeaders(asList("cseq:  4", "no colon", "Transport: a:b", "X-Own:v"));
        assertEquals("[User-Agent, CSeq, Transport, X-Own]",
                ((EntryMap) ((MultiDelegate) headers.target).state).keySet().toString());
        // CSeq holds the constructor's 3 before the parsed 4, so values are appended rather than
        // replaced.
        assertEquals(asList("3", "4"), values(headers, "CSeq"));
        assertEquals(asList("a:b"), values(headers, "Transport"));
        // A non-null second constructor argument adds a Session header.
        assertEquals(asList("s1"), values(new TaggedDelegate("agent/1", "s1", 1), "Session"));
    }

    private static Object parse(InputStream in) throws IOException {
        return new TaggedDelegate(5).parseXml(Uri.parse("https://h/m"), new SourceInputStream(in));
    }

    @Test
    public void manifestXmlIsParsed() throws IOException {
        Manifest manifest = (Manifest) parse(new ByteArrayInputStream(("<SmoothStreamingMedia MajorVersion=\"2\" "
                + "MinorVersion=\"0\" Duration=\"90\" IsLive=\"true\"><StreamIndex Type=\"video\" Name=\"v\">"
                + "<c d=\"40\"/><c d=\"50\"/></StreamIndex></SmoothStreamingMedia>").getBytes()));
        assertEquals("https://h/m", manifest.baseUri);
        // No TimeScale attribute is given, so timescale is 10_000_000. Chunk durations come from
        // the d attributes in document order.
        assertTrue(manifest.isLive && manifest.majorVersion == 2 && manifest.timescale == 10_000_000L);
        assertEquals(asList(40L, 50L), manifest.streams.get(0).chunkDurations);
        // A root without MajorVersion and a truncated tag both fail with ParseFailure.
        for (String bad : new String[] {"<SmoothStreamingMedia MinorVersion=\"0\"/>", "<x"}) {
            assertThrows(ParseFailure.class, () -> parse(new ByteArrayInputStream(bad.getBytes())));
        }
        IOException broken = new IOException("disk");
        // An IOException from the stream comes out unwrapped, as the same instance that was
        // thrown.
        assertSame(broken, assertThrows(IOException.class, () -> parse(new InputStream() {
            @Override
            public int read() throws IOException {
                throw broken;
            }
        })));
    }

    @Test
    public void contentInfoParts() {
        ClipData clip = ClipData.newPlainText("l", "t");
        ContentInfo info = new ContentInfo.Builder(clip, ContentInfo.SOURCE_CLIPBOARD)
                .setFlags(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT).build();
        TaggedDelegate content = new TaggedDelegate(info);
        assertEquals(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, content.getFlagBits());
        assertEquals(ContentInfo.SOURCE_CLIPBOARD, content.getSourceId());
        assertSame(clip, content.getClipData());
        assertSame(info, content.asContentInfo());
        // toString wraps the platform object's own toString.
        assertEquals("ContentInfoCompat{" + info + "}", content.toString());
    }

    @Test
    public void captureOptionsTakePriority() {
        TaggedDelegate builder = new TaggedDelegate(7);
        builder.setCaptureOption(CaptureRequest.CONTROL_AF_MODE, 1, OptionPriority.OPTIONAL);
        // The REQUIRED value replaces the OPTIONAL one. A second REQUIRED value for the same key
        // is rejected.
        builder.setCaptureOption(CaptureRequest.CONTROL_AF_MODE, 4, OptionPriority.REQUIRED);
        assertEquals(4, builder.getOptionsBundle().retrieveOption(CaptureOptions.keyToOption(CaptureRequest.CONTROL_AF_MODE)));
        assertThrows(IllegalArgumentException.class,
                () -> builder.setCaptureOption(CaptureRequest.CONTROL_AF_MODE, 2, OptionPriority.REQUIRED));
    }

    @Test
    public void monthIsClampedAtTheLimitDate() {
        WheelDatePicker picker = new WheelDatePicker(RuntimeEnvironment.getApplication(), 2020, 2030);
        picker.limitYear = 2026; // limit date 2026-06-15
        picker.limitMonth = 6;
        picker.limitDay = 15;
        TaggedDelegate listener = new TaggedDelegate(0, picker);
        // Position 6 is the year equal to limitYear, since the picker's range starts six years
        // before it. In that year, a value past limitDay clamps the month to the month before
        // limitMonth, and the limit day itself clamps it to limitMonth. In an earlier year the
        // month is left alone.
        picker.yearPicker.setSelectedItemPosition(6);
        picker.monthPicker.setSelectedMonth(9);
        listener.adjustMonth(picker.monthPicker, 20);
        assertEquals(5, picker.monthPicker.getCurrentMonth());
        picker.monthPicker.setSelectedMonth(9);
        listener.adjustMonth(picker.monthPicker, 15);
        assertEquals(6, picker.monthPicker.getCurrentMonth());
        picker.yearPicker.setSelectedItemPosition(5);
        picker.monthPicker.setSelectedMonth(9);
        listener.adjustMonth(picker.monthPicker, 20);
        assertEquals(9, picker.monthPicker.getCurrentMonth());
    }

    @Test
    public void facePairingUpdatesSession() {
        FaceSession session = new FaceSession();
        ToygerPairFaceInfo pair = new ToygerPairFaceInfo();
        pair.faceInfos.add(new ToygerPairFaceInfo.FaceInfo());
        // The first face frame of the pair supplies the rotation copied to the session on update.
        // resetCallback clears both the pair id and the rotation.
        pair.faceInfos.get(0).frame.rotation = 270;
        session.pairs.add(pair);
        TaggedDelegate callback = new TaggedDelegate(0, session);
        callback.onPairUpdate("p1", "msg");
        assertEquals("p1", session.pairId);
        assertEquals(270, session.rotation);
        callback.resetCallback();
        assertNull(session.pairId);
        assertEquals(0, session.rotation);
    }

    @Test
    public void failedSessionReleasesEarlierOnes() {
        SessionRepository repository = new SessionRepository();
        DeferrableSurface[] surfaces = new DeferrableSurface[3];
        ExecutorService[] openers = new ExecutorService[3];
        SyncCaptureSession[] sessions = new SyncCaptureSession[3];
        for (int i = 0; i < 3; i++) {
            surfaces[i] = new DeferrableSurface();
            surfaces[i].incrementUseCount();
            openers[i] = Executors.newSingleThreadExecutor();
            sessions[i] = new SyncCaptureSession(repository, openers[i], asList(surfaces[i]));
        }
        // Surface 1 is already closed, so releasing it terminates it. Surface 0 is released but
        // stays unterminated.
        surfaces[1].closed = true;
        // The failure of session 1 releases sessions 0 and 1: their surfaces drop to a use count
        // of 0 and their openers shut down. Session 2 keeps its surface and its running opener.
        // The repository snapshot still lists sessions 0 and 2.
        new TaggedDelegate(0, sessions[1]).onFailure(new IOException("configure failed"));
        assertEquals(asList(sessions[0], sessions[2]), repository.getSessionsSnapshot());
        assertEquals(0, surfaces[0].useCount + surfaces[1].useCount);
        assertTrue(surfaces[1].terminationFuture.isDone() && !surfaces[0].terminationFuture.isDone());
        assertTrue(openers[0].isShutdown() && openers[1].isShutdown());
        assertEquals(1, surfaces[2].useCount);
        assertFalse(openers[2].isShutdown());
        // Shuts down the last opener so that its thread does not outlive the test.
        openers[2].shutdown();
    }
}
