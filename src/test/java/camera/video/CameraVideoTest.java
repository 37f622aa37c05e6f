/*
 * Exercises the roles CodecCallbackHolder takes depending on its constructor, under Robolectric: a
 * verify-callback chain over a primary and a delegate, a dynamic range resolver, an
 * instance-creator factory, a MediaCodec adapter factory and a surface-update callback. It also
 * exercises the ValidateResultCallback response handler. Interface proxies log every call they
 * receive into the shared calls list, so assertions check both return values and the exact order
 * of callbacks. FlagShadow stands in for MediaCodec to capture the configure flags. Many checks
 * read static state (those flags, the record list, cached info, session results), so each
 * expectation depends on the calls made just before it.
 */
package camera.video;

import static camera.video.CodecCallbackHolder.*;
import static android.hardware.camera2.params.DynamicRangeProfiles.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import access.FilterResult;
import adapter.AsyncCodecAdapter;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.DynamicRangeProfiles;
import android.media.*;
import android.os.HandlerThread;
import android.view.Surface;
import app.wrapper.SessionManager;
import cameracompat.CharacteristicsCompat;
import com.alipay.zoloz.toyger.SgomInfoManager;
import com.alipay.zoloz.toyger.blob.FaceDataFrameInfo;
import com.veldavan.face.log.RecordService;
import com.veldavan.face.utils.LogUtils;
import compat.RangeProfiles;
import config.CodecConfiguration;
import core.DynamicRangeSpec;
import handler.DefaultVerifyCallback;
import internal.FailingFactory;
import internal.ObjectFactory;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.*;
import mediacodec.AsyncBufferEnqueuer;
import mediacodec.CodecInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import request.ValidateParams;
import result.ValidateCallback;
import surfacerequest.SurfaceRequestToken;
import types.TypeRef;
import video.SourceState;
import video.VideoCaptureHost;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraVideoTest.FlagShadow.class)
public class CameraVideoTest {
    /**
     * Stores the flags argument of each MediaCodec configure in a static field before letting the
     * stock shadow finish, so the codec test can read it after createCodec; being static, it keeps
     * the most recent value from any test.
     */
    @Implements(MediaCodec.class)
    public static class FlagShadow extends ShadowMediaCodec {
        static int flags;

        @Override
        @Implementation
        protected void native_configure(String[] keys, Object[] values, Surface surface, MediaCrypto crypto,
                @ClassName("android.os.IHwBinder") Object binder, int flags) {
            FlagShadow.flags = flags;
            super.native_configure(keys, values, surface, crypto, binder, flags);
        }
    }

    /**
     * Ordered log of proxy calls: hook entries look like p.onStart, validateCallback entries like
     * onError[408, timeout]. JUnit makes a new test object per test, so the log starts empty in
     * each.
     */
    private final List<String> calls = new ArrayList<>();
    private final HashMap<String, String> data = new HashMap<>();

    private CodecCallbackHolder chain(boolean primaryAnswer, boolean delegateAnswer) {
        CodecCallbackHolder holder = new CodecCallbackHolder(0);
        holder.primary = hook("p", primaryAnswer);
        holder.delegate = hook("d", delegateAnswer);
        return holder;
    }

    /**
     * The proxy answers every boolean-returning DefaultVerifyCallback method with answer and
     * returns null otherwise, which fits void methods such as onAttach.
     */
    private Object hook(String name, boolean answer) {
        return Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {DefaultVerifyCallback.class},
                (proxy, method, args) -> {
                    calls.add(name + "." + method.getName());
                    return method.getReturnType() == boolean.class ? answer : null;
                });
    }

    @Test
    public void verifyChainAsksPrimaryThenDelegateUnlessEnabled() {
        // Traced against the expected log: with enabled false, onStart stops at a primary
        // answering true. onStop, onDisable, onEnable and onReset go on to the delegate after a
        // false primary, and onEnable and onReset still report true when both answer false.
        // onRelease reaches only the delegate yet reports true, and onAttach reaches both.
        assertTrue(chain(true, false).onStart(data, null));
        assertFalse(chain(false, false).onStop(data, null));
        assertTrue(chain(false, true).onDisable(data, null));
        assertTrue(chain(false, false).onEnable(data, null));
        assertTrue(chain(false, false).onReset(data, null));
        assertTrue(chain(true, false).onRelease(data, null));
        chain(false, false).onAttach(null, data);
        // Once enabled is true only the primary is asked, and the result is its answer alone; both
        // sides of || run because the first returns false.
        CodecCallbackHolder hidden = chain(false, true);
        hidden.enabled = true;
        assertFalse(hidden.onRelease(data, null) || hidden.onEnable(data, null));
        hidden.onAttach(null, data);
        assertEquals(List.of("p.onStart", "p.onStop", "d.onStop", "p.onDisable", "d.onDisable", "p.onEnable",
                "d.onEnable", "p.onReset", "d.onReset", "d.onRelease", "p.onAttach", "d.onAttach",
                "p.onRelease", "p.onEnable", "p.onAttach"), calls);
        assertFalse(getInstance().onStart(data, null) || getInstance().onReset(data, null));
    }

    private static DynamicRangeSpec range(int encoding, int bitDepth) {
        return new DynamicRangeSpec(encoding, bitDepth);
    }

    /**
     * Specs are (encoding, bitDepth) pairs compared by value, so range(4, 10) in allowed matches
     * HDR.
     */
    private static final DynamicRangeSpec SDR = range(1, 8);
    private static final DynamicRangeSpec HLG = range(3, 10);
    private static final DynamicRangeSpec HDR = range(4, 10);

    @Test
    public void dynamicRangeResolvesWithinCameraConstraints() {
        // Encoding 0 at 10 bits fits HLG, encoding 2 at 0 bits does not fit SDR, and HDR does not
        // fit HLG. With HLG first, a second argument of encoding 2 is rejected with
        // IllegalArgumentException.
        assertTrue(isRangeCompatible(range(0, 10), HLG));
        assertFalse(isRangeCompatible(range(2, 0), SDR));
        assertFalse(isRangeCompatible(HDR, HLG));
        assertThrows(IllegalArgumentException.class, () -> isRangeCompatible(HLG, range(2, 10)));
        // resolveCandidate walks the candidates in insertion order SDR, HLG, HDR and returns HDR
        // for range(2, 10), HLG not being allowed. For SDR it returns null, even though SDR is
        // both a candidate and allowed.
        LinkedHashSet<DynamicRangeSpec> candidates = new LinkedHashSet<>(List.of(SDR, HLG, HDR));
        HashSet<DynamicRangeSpec> allowed = new HashSet<>(Set.of(SDR, range(4, 10)));
        assertEquals(HDR, resolveCandidate(range(2, 10), candidates, allowed));
        assertNull(resolveCandidate(SDR, candidates, allowed));

        // The profile array follows the DynamicRangeProfiles layout of profile, compatible-profile
        // mask and latency: HLG10 may be combined with HLG10 and STANDARD, HDR10 only with itself.
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics camera = shadowOf(characteristics);
        camera.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, new int[] {0, 18});
        camera.set(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES,
                new DynamicRangeProfiles(new long[] {HLG10, HLG10 | STANDARD, 0, HDR10, HDR10, 0}));
        // With 18 among the capabilities the holder is enabled and its delegate is a RangeProfiles
        // over these profiles; the last step shows capability 0 alone leaves it disabled.
        CodecCallbackHolder resolver = new CodecCallbackHolder(new CharacteristicsCompat(characteristics));
        assertTrue(resolver.enabled);
        HashSet<DynamicRangeSpec> constraints = new HashSet<>(Set.of(SDR, HLG, HDR));
        // Narrowing for HLG keeps only specs whose profiles HLG10 may be combined with, so SDR and
        // HLG stay and HDR goes.
        updateConstraints(constraints, HLG, (RangeProfiles) resolver.delegate);
        assertEquals(Set.of(SDR, HLG), constraints);
        // Asking for HDR after that narrowing throws, and the next assertion shows the failed call
        // leaves the set empty.
        assertThrows(IllegalArgumentException.class,
                () -> updateConstraints(constraints, HDR, (RangeProfiles) resolver.delegate));
        assertTrue(constraints.isEmpty());

        camera.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, new int[] {0});
        assertFalse(new CodecCallbackHolder(new CharacteristicsCompat(characteristics)).enabled);
    }

    /**
     * Public only so creator can read their generic types by name through getField.
     */
    public EnumSet<SourceState> states;
    public EnumMap<SourceState, String> names;
    public Map<Integer, String> byNumber;

    /**
     * Its only constructor is private, so creating one shows the creator still reaches it and runs
     * the field initializer.
     */
    static final class Hidden {
        final String label = "made";

        private Hidden() {
        }
    }

    /**
     * A String names a public field of this class and passes its generic type, so element and key
     * types reach the creator; a Class is passed as is. The registry is empty, so only built-in
     * strategies apply.
     */
    private static ObjectFactory creator(Object type, boolean unsafe, FilterResult... filters) throws Exception {
        return new CodecCallbackHolder(new HashMap(), unsafe, new ArrayList<>(List.of(filters))).createInstanceCreator(
                new TypeRef<>(type instanceof String ? CameraVideoTest.class.getField((String) type).getGenericType() : (Class<?>) type));
    }

    private static String failure(Object type, boolean unsafe, FilterResult... filters) throws Exception {
        FailingFactory factory = (FailingFactory) creator(type, unsafe, filters);
        return factory.kind + " " + factory.message;
    }

    @Test
    public void instanceCreatorsMakeInstancesOrExplainWhyNot() throws Exception {
        // The EnumSet and EnumMap fields come back as those types, and Map<Integer, String> comes
        // back as LinkedHashMap. ConcurrentNavigableMap becomes ConcurrentSkipListMap. Integer has
        // no no-args constructor yet is built, with value 0, while unsafe allocation is allowed.
        assertEquals(EnumSet.noneOf(SourceState.class), creator("states", true).construct());
        assertTrue(creator("names", true).construct() instanceof EnumMap);
        assertEquals("made", ((Hidden) creator(Hidden.class, true).construct()).label);
        assertTrue(creator("byNumber", true).construct() instanceof LinkedHashMap);
        assertTrue(creator(ConcurrentNavigableMap.class, true).construct() instanceof ConcurrentSkipListMap);
        assertEquals(0, creator(Integer.class, true).construct());

        // Failure kinds as asserted: 0 for interfaces and abstract classes, 2 when a constructor
        // cannot be made, and 1 when INDECISIVE then BLOCK_ALL forbid the Hidden constructor. Kind
        // 3 comes when BLOCK_INACCESSIBLE blocks Integer, and with unsafe off the message ends by
        // naming Unsafe as disabled.
        assertTrue(failure(Runnable.class, true).startsWith("0 Interfaces can't be instantiated!"));
        assertTrue(failure(java.io.InputStream.class, true).startsWith("0 Abstract classes can't be instantiated!"));
        assertTrue(failure(Collections.class, true).startsWith("2 Failed making constructor 'java.util.Collections()'"));
        assertTrue(failure(Hidden.class, true, FilterResult.INDECISIVE, FilterResult.BLOCK_ALL)
                .startsWith("1 Unable to invoke no-args constructor of " + Hidden.class));
        assertTrue(failure(Integer.class, true, FilterResult.BLOCK_INACCESSIBLE).startsWith("3 "));
        assertTrue(failure(Integer.class, false).contains("; usage of JDK Unsafe is disabled."));

        // Registered factories take precedence over built-in strategies and are found by raw
        // class: the field type Map<Integer, String> reaches the entry stored under Map.
        HashMap<Object, ObjectFactory> registered = new HashMap<>();
        registered.put(Runnable.class, () -> "runnable");
        registered.put(Map.class, () -> "map");
        CodecCallbackHolder holder = new CodecCallbackHolder(registered, true, new ArrayList<>());
        assertEquals("runnable", holder.createInstanceCreator(new TypeRef<>(Runnable.class)).construct());
        assertEquals("map", holder.createInstanceCreator(new TypeRef<>(CameraVideoTest.class.getField("byNumber").getGenericType())).construct());
    }

    /**
     * The holder's supplier reads this field on each createCodec, so reassigning it changes the
     * thread the next codec gets.
     */
    private HandlerThread callbacks = new HandlerThread("callbacks");
    private final CodecCallbackHolder factory = new CodecCallbackHolder(() -> callbacks, () -> new HandlerThread("queue"));

    private static CodecConfiguration audio(boolean detachedSurface) {
        return new CodecConfiguration(new CodecInfo("c2.android.aac.decoder", detachedSurface),
                MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2), null, null, null);
    }

    @Test
    public void createCodecStartsAnAsyncAdapterOrReleasesAll() throws Exception {
        // With the CodecInfo flag true the codec is configured with flags 8; with it false,
        // further down, with 0.
        AsyncCodecAdapter adapter = factory.createCodec(audio(true));
        assertEquals(8, FlagShadow.flags);
        assertEquals("c2.android.aac.decoder", adapter.codec.getName());
        HandlerThread queue = ((AsyncBufferEnqueuer) adapter.enqueuer).thread;
        // Idling the callbacks looper delivers the codec's pending callbacks, after which
        // inputBuffers holds entries.
        shadowOf(callbacks.getLooper()).idle();
        assertFalse(adapter.inputBuffers.isEmpty());
        adapter.release();
        queue.join(1000);
        callbacks.join(1000);
        assertFalse(queue.isAlive() || callbacks.isAlive());

        // A finished HandlerThread cannot be started again, so the next codec needs a new one.
        callbacks = new HandlerThread("callbacks");
        factory.createCodec(audio(false)).release();
        assertEquals(0, FlagShadow.flags);

        // Left unreplaced, the supplier hands back the finished thread, starting it throws
        // IllegalThreadStateException, and the exception reaches the createCodec caller.
        assertThrows(IllegalThreadStateException.class, () -> factory.createCodec(audio(true)));
        callbacks.join(1000);
        assertFalse(callbacks.isAlive());
    }

    @Test
    public void surfaceUpdatePublishesStateOfTheCurrentRequestOnly() {
        VideoCaptureHost host = new VideoCaptureHost();
        List<SourceState> published = new ArrayList<>();
        host.sourceStateObservable().addObserver(published::add);
        SurfaceRequestToken request = new SurfaceRequestToken();
        host.surfaceRequest = request;
        // In the host's initial state this success publishes nothing, and neither does a callback
        // for another request token. Once sourceState is ACTIVE_NON_STREAMING, the run true, true,
        // false for the current request publishes ACTIVE_STREAMING once and then
        // ACTIVE_NON_STREAMING.
        new CodecCallbackHolder(host, request, true).onSuccess(null);
        host.sourceState = SourceState.ACTIVE_NON_STREAMING;
        new CodecCallbackHolder(host, new SurfaceRequestToken(), true).onSuccess(null);
        for (boolean streaming : new boolean[] {true, true, false}) {
            new CodecCallbackHolder(host, request, streaming).onSuccess(null);
        }
        assertEquals(List.of(SourceState.ACTIVE_STREAMING, SourceState.ACTIVE_NON_STREAMING), published);

        // A CancellationException is not logged; the other failure writes one entry under the
        // VideoCapture tag.
        CodecCallbackHolder callback = new CodecCallbackHolder(host, request, false);
        callback.onSurfaceUpdateFailed(new CancellationException());
        callback.onSurfaceUpdateFailed(new IllegalStateException("gone"));
        assertEquals(1, ShadowLog.getLogsForTag("VideoCapture").size());
    }

    /**
     * Logs the method name plus its bracketed arguments, or the bare name when there are none.
     */
    private final ValidateCallback validateCallback = (ValidateCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {ValidateCallback.class}, (proxy, method, args) -> {
                calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                return null;
            });

    /**
     * The cached string is the params id followed by two dot-separated codes, the second possibly
     * empty. Clearing updates first makes the checked entry the one this call added.
     */
    private String respond(String body) {
        SgomInfoManager.updates.clear();
        new ValidateResultCallback(0, new ValidateParams("v1"), "tag", validateCallback).onSuccess(200, body, null, "r");
        assertEquals(294245281, SgomInfoManager.updates.get(0)[0]);
        return FaceDataFrameInfo.info_cache;
    }

    /**
     * Entries 1 to 5 of the newest record, leaving out entry 0.
     */
    private static List<String> lastEvent() {
        List<List<String>> records = RecordService.getInstance().records;
        return records.get(records.size() - 1).subList(1, 6);
    }

    @Test
    public void validateResponseIsRecordedAndDispatched() throws Exception {
        LogUtils.logDir = Files.createTempDirectory("validate").toFile();
        // A 200 response with a result object caches the product and validation codes, stores
        // RetCodeSub as the session result code, records it and reaches onSuccess; with a log
        // directory set it also writes v1.log.
        assertEquals("v1.P1.V1", respond("{'Code':'200','ResultObject':{'ProductRetCode':'P1',"
                + "'ValidationRetCode':'V1','RetCodeSub':'Z5120','RetMessageSub':'ok'}}"));
        assertEquals("Z5120", SessionManager.getInstance().resultCode);
        assertTrue(lastEvent().get(4).contains("RetCodeSub=Z5120"));
        assertTrue(new String(Files.readAllBytes(LogUtils.logDir.toPath().resolve("v1.log"))).startsWith("tag: "));
        LogUtils.logDir = null;
        // Any other Code is cached as is and goes to onServerError. A body that is not JSON is
        // cached as NET_RESPONSE_INVALID and goes to onValidateFail, yet the recorded event is
        // still the OK one with status true.
        assertEquals("v1.2003.", respond("{'Code':'2003'}"));
        assertEquals("v1.NET_RESPONSE_INVALID.", respond("<html>"));
        assertEquals(List.of("NfcVerifyDeviceResOK", "status", "true", "content", "zimValidateRes is null"), lastEvent());
        // RetCodeSub Z5128 counts as a refusal: it is cached as the code, its message is saved in
        // the session, and onValidateFail gets the raw body.
        String refused = "{'Code':'200','ResultObject':{'RetCodeSub':'Z5128','RetMessageSub':'risky'}}";
        assertEquals("v1.Z5128.", respond(refused));
        assertEquals("risky", SessionManager.getInstance().resultMessage);
        // onError caches Z1012 under the new params id and records an error event carrying the
        // message.
        new ValidateResultCallback(0, new ValidateParams("v2"), "tag", validateCallback).onError(408, "timeout", null, "r");
        assertEquals("v2.Z1012.", FaceDataFrameInfo.info_cache);
        assertEquals(List.of("NfcVerifyDeviceResError", "status", "false", "errMsg", "timeout"), lastEvent());
        assertEquals(List.of("onSuccess", "onServerError[2003, {'Code':'2003'}]",
                "onValidateFail[NET_RESPONSE_INVALID, NET_RESPONSE_INVALID, <html>]",
                "onValidateFail[Z5128, risky, " + refused + "]",
                "onError[408, timeout]"), calls);
        // With a null callback the result is still cached and the call does not throw.
        new ValidateResultCallback(0, new ValidateParams("v3"), "tag", null).onSuccess(200, "{'Code':'2003'}", null, "r");
        assertEquals("v3.2003.", FaceDataFrameInfo.info_cache);
    }
}
