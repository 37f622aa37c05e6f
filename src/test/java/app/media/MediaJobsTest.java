/*
 * Exercises small helpers one by one. They cover registrar classes that add component bindings
 * when loaded, cached event loggers, and an NV21-to-zip frame exporter. They also cover a
 * read-only list iterator with UTF-8 and float-buffer helpers, a parcelable string pair, drawable
 * and request helpers, feature keys with an enum switch map, and a face-verify callback answering
 * a Flutter result.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.os.Parcel;
import org.robolectric.RuntimeEnvironment;
import app.camera.feature.FeatureKey;
import app.camera.feature.VideoStabilizationFeature;
import app.face.verify.FaceVerifyCallback;
import app.lifecycle.LifecycleStateSwitchMap;
import channel.MethodResult;
import com.alipay.face.api.ZIMResponse;
import com.veldavan.face.log.RecordService;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;
import java.util.zip.ZipFile;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import registry.ComponentRegistry;
import state.ComponentState;

@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {

    @Test
    public void registrarsBindTheirLegacyPluginsOnLoad() throws Exception {
        String[] names = {"One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight"};
        int[] counts = {4, 1, 2, 5, 3, 11, 2, 3};
        // Class.forName initializes each registrar, whose static setup appends its bindings to
        // ComponentRegistry.bindings. The new bindings are the tail past the size taken just
        // before, so the counts hold only if nothing loaded the class earlier.
        for (int r = 0; r < names.length; r++) {
            int before = ComponentRegistry.bindings.size();
            Class<?> type = Class.forName("app.media.ErrorRegistrar" + names[r]);
            List<ComponentRegistry.Binding> added = ComponentRegistry.bindings.subList(before, ComponentRegistry.bindings.size());
            assertEquals(counts[r], added.size());
            for (int i = 0; i < added.size(); i++) {
                // Within one registrar the bindings are numbered from 1 in order, all in DEFAULT
                // scope and of type LegacyComponentPlugin.
                ComponentBinding binding = (ComponentBinding) added.get(i).descriptor;
                assertEquals(i + 1, binding.number);
                assertEquals(ComponentScope.DEFAULT, binding.scope);
                assertSame(LegacyComponentPlugin.class, added.get(i).type);
            }
            // Every registrar's INSTANCE refuses write with UnsupportedOperationException.
            try {
                ((encoding.ErrorRegistrar) type.getField("INSTANCE").get(null)).write("x", null);
                fail();
            } catch (UnsupportedOperationException expected) {
            }
        }
    }

    @Test
    public void eventLoggersAreCachedPerOptions() {
        EventLogger logger = EventFactory.getLogger("boot");
        // Loggers are cached by name, each built with FirelogOptions of that name and 1.
        assertSame(logger, EventFactory.getLogger("boot"));
        assertEquals(new FirelogOptions("boot", 1), logger.options);
        assertNotSame(logger, EventFactory.getLogger("other"));
    }

    /** Robolectric's host encodes no real JPEG, so the entries are checked by name. */
    @Test
    public void framesBecomeHalvedRotatedJpegEntries() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        int width = 32, height = 16;
        // NV21 holds a full luma plane plus interleaved chroma at half resolution, so 32 by 16
        // needs 512 + 256 = 768 bytes.
        byte[] nv21 = new byte[width * height * 3 / 2];
        Arrays.fill(nv21, (byte) 120);
        // Only indexes 0 and 3 hold whole frames; the null and the 4-byte buffer produce no entry,
        // and the kept entries are named by their list index.
        ArrayList<ByteBuffer> frames = new ArrayList<>(Arrays.asList(ByteBuffer.wrap(nv21), null, ByteBuffer.allocateDirect(4), ByteBuffer.wrap(nv21)));
        File file = new File(context.getCacheDir(), "frames.zip");
        // The export adds exactly one record to RecordService.
        int recorded = RecordService.getInstance().records.size();
        FrameZipExporter.writeFramesToZip(frames, file, width, height, 90);
        try (ZipFile zip = new ZipFile(file)) {
            assertEquals(2, zip.size());
            assertNotNull(zip.getEntry("frame_0.jpeg"));
            assertNotNull(zip.getEntry("frame_3.jpeg"));
        }
        assertEquals(recorded + 1, RecordService.getInstance().records.size());
    }

    @Test
    public void readOnlyListIteratesBothWaysWithinBounds() {
        ReadOnlyList list = new ReadOnlyList() {
            public Object get(int i) { return "abc".charAt(i); }
            public int size() { return 3; }
        };
        // Starting at 1, next returns 'b' and moves the cursor to 2; previous then returns 'b'
        // again, and a second previous returns 'a' at index 0.
        ListIterator<Object> it = list.listIterator(1);
        assertEquals('b', it.next());
        assertEquals('b', it.previous());
        assertEquals('a', it.previous());
        assertTrue(!it.hasPrevious() && it.previousIndex() == -1);
        try {
            // A start index past the size is rejected with a message naming both.
            list.listIterator(4);
            fail();
        } catch (IndexOutOfBoundsException e) {
            assertEquals("index: 4, size: 3", e.getMessage());
        }
        try {
            ((IndexedListIterator) it).remove();
            fail();
        } catch (UnsupportedOperationException expected) {
        }
        // UTF-8 continuation bytes have the form 10xxxxxx: 0x41 and 0xC3 are not continuation
        // bytes, while 0xBF is.
        assertTrue(Utf8Utils.isNotContinuationByte((byte) 0x41) && Utf8Utils.isNotContinuationByte((byte) 0xC3));
        assertTrue(!Utf8Utils.isNotContinuationByte((byte) 0xBF));
        // The float buffer uses native byte order, and its capacity counts floats, not bytes.
        assertEquals(ByteOrder.nativeOrder(), GlBufferUtils.allocateFloatBuffer(8).order());
        assertEquals(8, GlBufferUtils.allocateFloatBuffer(8).capacity());
    }

    @Test
    public void stringPairRoundTripsThroughParcel() {
        ParcelableStringPair pair = new ParcelableStringPair();
        pair.primaryText = "name";
        Parcel parcel = Parcel.obtain();
        pair.writeToParcel(parcel, 0);
        // The string written after the pair is read back intact, so the pair consumes exactly its
        // own fields, null secondaryText included.
        parcel.writeString("after");
        parcel.setDataPosition(0);
        ParcelableStringPair read = ParcelableStringPair.CREATOR.createFromParcel(parcel);
        assertEquals("name", read.primaryText);
        assertNull(read.secondaryText);
        assertEquals("after", parcel.readString());
    }

    @Test
    public void drawablesLoadWithAndWithoutTheme() {
        Context context = RuntimeEnvironment.getApplication();
        int id = android.R.drawable.ic_delete;
        // A null theme and the app theme both load the platform drawable.
        assertNotNull(ThemedDrawables.getDrawableCompat(context, context, id, null));
        assertNotNull(ThemedDrawables.getDrawableCompat(context, context, id, context.getTheme()));
        RequestBuilder builder = new RequestBuilder();
        builder.index = 2;
        builder.target = new RequestTarget();
        // RequestBundle takes target and index from the builder, with the index boxed as an
        // Integer.
        RequestBundle bundle = new RequestBundle(builder);
        assertSame(builder.target, bundle.target);
        assertEquals(Integer.valueOf(2), bundle.index);
    }

    @Test
    public void featureEntriesAndStateSwitchMap() {
        assertEquals(Arrays.asList(FeatureKey.values()), FeatureKey.getEntries());
        VideoStabilizationFeature feature = new VideoStabilizationFeature(VideoStabilizationFeature.DEFAULT_MODE);
        assertEquals(FeatureKey.VIDEO_STABILIZATION, feature.getKey());
        assertEquals("VideoStabilizationFeature(mode=OFF)", feature.toString());
        // The switch map gives ENABLED, DESTROYED and DISABLED the cases 1, 2 and 3 by ordinal.
        int[] map = LifecycleStateSwitchMap.$SwitchMap$state$ComponentState;
        assertEquals(1, map[ComponentState.ENABLED.ordinal()]);
        assertEquals(2, map[ComponentState.DESTROYED.ordinal()]);
        assertEquals(3, map[ComponentState.DISABLED.ordinal()]);
    }

    @Test
    public void faceVerifyAnswersTheFlutterResult() {
        List<Object> replies = new ArrayList<>();
        // success records the value and error records only the code, so each reply below is either
        // a delivered value or an error code.
        MethodResult result = new MethodResult() {
            public void success(Object value) { replies.add(value); }
            public void error(String code, String message, Object details) { replies.add(code); }
            public void notImplemented() { }
        };
        ZIMResponse response = new ZIMResponse();
        response.code = 2006;
        response.reason = "timeout";
        FaceVerifyCallback callback = new FaceVerifyCallback(result);
        // A response with code 2006 is answered as "2006,timeout". A null result and permission
        // denied answer true and false. A pending request and any other result answer error codes,
        // and a null response answers FACE_VERIFY_ERROR.
        assertTrue(callback.response(response));
        callback.handleResult(null);
        callback.handleResult("MOBILE_SCANNER_CAMERA_PERMISSION_DENIED");
        callback.handleResult("MOBILE_SCANNER_CAMERA_PERMISSION_REQUEST_PENDING");
        callback.handleResult("other");
        assertTrue(callback.response(null));
        assertEquals(Arrays.asList("2006,timeout", true, false, "MOBILE_SCANNER_CAMERA_PERMISSION_REQUEST_PENDING",
                "MOBILE_SCANNER_GENERIC_ERROR", "FACE_VERIFY_ERROR"), replies);
    }
}
