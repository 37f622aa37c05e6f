/*
 * Bundles several unrelated roles into one class; the constructor picks the role and records it in
 * kind: forwarding verification callbacks, creating video codecs, completing surface requests,
 * choosing reflective object factories, and resolving dynamic ranges. The shared fields primary,
 * delegate and enabled mean different things for each constructor, so each instance method assumes
 * the matching constructor filled them and casts them to suit. When forwarding, primary is
 * consulted first and delegate, reached through getDelegate, second; enabled being true hides the
 * delegate. The static dynamic-range helpers need no instance: resolveCandidate walks ordered
 * candidates through isCandidateAllowed and isRangeCompatible, while updateConstraints narrows a
 * constraint set in place.
 */
package camera.video;

import core.DynamicRangeSpec;
import core.StringJoin;

import adapter.AsyncCodecAdapter;

import support.DirectBufferEnqueuer;

import log.CameraLog;

import video.SourceState;
import video.VideoCaptureHost;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.media.MediaCodec;
import android.os.Build;
import android.os.HandlerThread;
import android.os.Trace;
import android.text.TextUtils;
import android.view.Surface;


import factory.ConstructorDelegate;

import base.Preconditions;

import com.veldavan.face.network.APICallback;

import access.FilterResult;

import internal.AccessChecker;
import internal.AccessFilters;
import internal.EnumCollectionFactory;
import internal.FailingFactory;
import internal.ObjectFactory;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;

import mediacodec.AdapterFactory;
import mediacodec.AsyncBufferEnqueuer;
import mediacodec.BufferEnqueuer;
import mediacodec.ThreadSupplier;

import config.CodecConfiguration;

import concurrent.ResultCallback;

import compat.RangeProfiles;

import dynamicrange.ConstraintSource;

import handler.DefaultVerifyCallback;

import surfacerequest.SurfaceRequestToken;

import cameracompat.CharacteristicsCompat;

import types.TypeRef;

import reflection.ReflectionHelper;

public final class CodecCallbackHolder implements VerifyCallback, ResultCallback, AdapterFactory {
    // Selects which role this instance plays; set by the constructors.
    public final int kind;
    /**
     * Meaning depends on the constructor: the callback-thread supplier, the surface request, the
     * factory map or the camera characteristics; the forwarding methods cast it to VerifyCallback,
     * and the getInstance path leaves it null.
     */
    public Object primary;
    /**
     * Second slot: the fallback DefaultVerifyCallback for forwarding (read only while enabled is
     * false), the queueing-thread supplier, the capture host, the access-filter list, or the
     * RangeProfiles built from the characteristics.
     */
    public Object delegate;
    /**
     * Its effect depends on the role: it hides the delegate from forwarding, selects the direct
     * enqueuer on newer SDKs, picks streaming or non-streaming state, permits the final fallback
     * factory, or records ten-bit capture support.
     */
    public boolean enabled;
    /**
     * Starts null and is created on first use by getInstance.
     */
    public static CodecCallbackHolder sInstance;

    /**
     * Leaves primary and delegate null and enabled false, so the forwarding methods on such an
     * instance return false until the public fields are assigned.
     */
    public CodecCallbackHolder(int kind) {
        this.kind = kind;
    }

    /**
     * In range, encodings 0 and 2 act as wildcards, except that 2 never matches a candidate with
     * encoding 1; any other range encoding must equal the candidate's. Bit depth 0 matches any
     * depth. Example: range (encoding 2, depth 10) against candidate (encoding 5, depth 10) is
     * compatible, against (encoding 1, depth 10) is not, and range (encoding 5, depth 8) against
     * (encoding 5, depth 10) is not.
     */
    public static boolean isRangeCompatible(DynamicRangeSpec range, DynamicRangeSpec candidate) {
        // Only the candidate must be fully specified; range may still carry a wildcard encoding or
        // depth.
        Preconditions.checkArgument("Fully specified range is not actually fully specified.",
                candidate.isFullySpecified());
        // An unspecified HDR encoding never matches an SDR candidate.
        if (range.encoding == 2 && candidate.encoding == 1) {
            return false;
        }
        if (range.encoding != 2 && range.encoding != 0) {
            if (range.encoding != candidate.encoding) {
                // Range is not compatible with candidate.
                return false;
            }
        }

        // An unspecified bit depth matches any candidate bit depth.
        return range.bitDepth == 0 || range.bitDepth == candidate.bitDepth;
    }

    /**
     * Membership in constraints is tested first, using the set's equals/hashCode lookup, and
     * compatibility with toResolve second; only a rejection by membership is logged, at debug
     * level.
     */
    public static boolean isCandidateAllowed(
            DynamicRangeSpec toResolve,
            DynamicRangeSpec
                    candidate,
            HashSet<DynamicRangeSpec> constraints) {
        // The candidate dynamic range must be in the constraints.
        if (!constraints.contains(candidate)) {
            CameraLog.debug("DynamicRangeResolver",
                    "Candidate Dynamic range is not within constraints.\n"
                            + "Dynamic range to resolve:\n  " + toResolve + "\n"
                            + "Candidate dynamic range:\n  " + candidate);
            return false;
        }

        return isRangeCompatible(toResolve, candidate);
    }

    /**
     * The outer null test avoids taking the class lock once the instance exists; the inner test
     * repeats the check under the lock before creating it.
     */
    public static CodecCallbackHolder getInstance() {
        if (sInstance == null) {
            synchronized (CodecCallbackHolder.class) {
                if (sInstance == null) {
                    CodecCallbackHolder codecCallbackHolder =
                            new CodecCallbackHolder(0);
                    // With enabled true, getDelegate on the shared instance returns null, so
                    // forwarding from it reaches only primary.
                    codecCallbackHolder.enabled = true;
                    sInstance = codecCallbackHolder;
                }
            }
        }
        return sInstance;
    }

    /**
     * Factory-selection role (kind 4): map holds registered factories keyed by Type or by Class, z
     * is stored in enabled and permits the final fallback in createInstanceCreator, and list is
     * reduced there to an access-filter result.
     */
    public CodecCallbackHolder(HashMap map, boolean z, ArrayList list) {
        this.kind = 4;
        this.primary = map;
        this.enabled = z;
        this.delegate = list;
    }

    /**
     * Codec-creation role (kind 5): enabled starts true, so createCodec uses the direct enqueuer
     * on SDK 36 and above and falls back to the queueing-thread supplier only below that.
     */
    public CodecCallbackHolder(ThreadSupplier callbackThreadSupplier, ThreadSupplier queueingThreadSupplier) {
        this.kind = 5;
        this.primary = callbackThreadSupplier;
        this.delegate = queueingThreadSupplier;
        this.enabled = true;
    }

    /**
     * Surface-request role (kind 2): onSuccess compares the host's current request with the one
     * stored here, and enabled picks which state to publish.
     */
    public CodecCallbackHolder(VideoCaptureHost host, SurfaceRequestToken request, boolean z) {
        this.kind = 2;
        this.delegate = host;
        this.primary = request;
        this.enabled = z;
    }

    /**
     * Primary gets the first chance and a true result stops there; otherwise the visible
     * delegate's result is returned, or false when there is none.
     */
    @Override
    public final boolean onStart(HashMap data, APICallback callback) {
        Object o = this.primary;
        if (o != null && ((VerifyCallback) o).onStart(data, callback)) {
            return true;
        }
        VerifyCallback delegate = getDelegate();
        if (delegate != null) {
            return delegate.onStart(data, callback);
        }
        return false;
    }

    /**
     * Same primary-then-delegate order as onStart.
     */
    @Override
    public final boolean onStop(HashMap data, APICallback callback) {
        Object o = this.primary;
        if (o != null && ((VerifyCallback) o).onStop(data, callback)) {
            return true;
        }
        VerifyCallback delegate = getDelegate();
        if (delegate != null) {
            return delegate.onStop(data, callback);
        }
        return false;
    }

    @Override
    public void onSurfaceUpdateFailed(Throwable e) {
        // A cancellation is treated as an expected end of the update and is not logged; every
        // other throwable is logged as an error and otherwise swallowed.
        if (!(e instanceof CancellationException)) {
            CameraLog.error("VideoCapture", "Surface update completed with unexpected exception", e);
        }
    }

    /**
     * Primary first; if it declines, the delegate is called when visible.
     */
    @Override
    public boolean onEnable(HashMap data, APICallback callback) {
        VerifyCallback delegateVerifyCallback = (VerifyCallback) primary;
        if (delegateVerifyCallback != null && delegateVerifyCallback.onEnable(data, callback)) {
            return true;
        }
        VerifyCallback verifyCallback = getDelegate();
        if (verifyCallback == null) {
            return false;
        }
        verifyCallback.onEnable(data, callback);
        return true;
    }

    @Override
    public boolean onDisable(HashMap data, APICallback callback) {
        VerifyCallback delegateVerifyCallback = (VerifyCallback) primary;
        if (delegateVerifyCallback != null && delegateVerifyCallback.onDisable(data, callback)) {
            return true;
        }
        VerifyCallback verifyCallback = getDelegate();
        if (verifyCallback == null) {
            return false;
        }
        return verifyCallback.onDisable(data, callback);
    }

    /**
     * Creates the named codec, wraps it with a buffer enqueuer and a callback thread, then
     * configures it with the builder's format, surface and crypto. On any exception the most-built
     * object is released (the adapter if one exists, else the raw codec) and the exception is
     * rethrown.
     */
    @Override
    public AsyncCodecAdapter createCodec(CodecConfiguration builder) throws IOException {
        String name = builder.codecInfo.name;
        AsyncCodecAdapter codec = null;
        MediaCodec mediaCodec = null;
        try {
            // The trace section covers only codec creation and adapter construction; it is closed
            // before configuration.
            Trace.beginSection("createCodec:" + name);
            mediaCodec = MediaCodec.createByCodecName(name);
            BufferEnqueuer enqueuer;
            int flags = 0;
            int enqueuerKind = 24;
            // Direct enqueueing is paired with the async-crypto configure flag; otherwise a
            // HandlerThread from the delegate supplier drives queueing. Example: enabled true on
            // SDK 35 takes the else branch.
            if ((enabled) && Build.VERSION.SDK_INT >= 36) {
                enqueuer = new DirectBufferEnqueuer(enqueuerKind, mediaCodec);
                flags |= MediaCodec.CONFIGURE_FLAG_USE_CRYPTO_ASYNC;
            } else {
                enqueuer = new AsyncBufferEnqueuer(mediaCodec, (HandlerThread) ((ThreadSupplier) delegate)
                  .get());
            }
            // The callback HandlerThread always comes from primary, whichever enqueuer was chosen.
            codec = new AsyncCodecAdapter(mediaCodec, (HandlerThread) ((ThreadSupplier)
              primary).get(), enqueuer, builder.controller);
            Trace.endSection();
            Surface surface = builder.surface;
            // With no output surface, a codec that supports detached surfaces is configured in
            // detached mode on API 35 and later. Example: enabled, SDK 36, a null surface and
            // support true give flags = USE_CRYPTO_ASYNC | DETACHED_SURFACE.
            if (surface == null && builder.codecInfo.detachedSurfaceSupported
              && Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                flags |= MediaCodec.CONFIGURE_FLAG_DETACHED_SURFACE;
            }
            AsyncCodecAdapter.configure(codec, builder.mediaFormat, surface, builder.crypto, flags);
            return codec;
        } catch (Exception e) {
            // codec is non-null only after the adapter was constructed, so this decides whether
            // the adapter or the bare MediaCodec is released.
            if (codec == null) {
                if (mediaCodec != null) {
                    mediaCodec.release();
                }
            } else {
                codec.release();
            }
            // Precise rethrow: the try body throws only IOException or unchecked exceptions, so
            // rethrowing the Exception variable still fits the throws clause.
            throw e;
        }
    }

    /**
     * Primary is always attached; the delegate only while enabled is false, matching getDelegate.
     */
    @Override
    public void onAttach(Context context, HashMap data) {
        VerifyCallback delegateVerifyCallback = (VerifyCallback) primary;
        if (delegateVerifyCallback != null) {
            delegateVerifyCallback.onAttach(context, data);
        }
        DefaultVerifyCallback attachCodecCallback;
        if ((!enabled) && (attachCodecCallback = ((DefaultVerifyCallback) delegate)) != null) {
            attachCodecCallback.onAttach(context, data);
        }
    }

    /**
     * Kind 4. Tries, in order: the factory registered for the type or its raw class, enum
     * collections, a usable no-args constructor, standard collection and map types, then the
     * interface/abstract check, then Unsafe. Problems come back as a FailingFactory rather than
     * being thrown here.
     */
    public ObjectFactory createInstanceCreator(TypeRef paramTypeToken) {
        // The full Type is looked up before the raw class, so a factory registered for a
        // parameterized type such as List<String> wins over one registered for List.
        Type instanceCreator1 = paramTypeToken.type;
        HashMap instanceCreatorMap = (HashMap) primary;
        if (instanceCreatorMap.get(instanceCreator1) != null) {
            return (ObjectFactory) instanceCreatorMap.get(instanceCreator1);
        }
        Class paramClass = paramTypeToken.rawType;
        if (instanceCreatorMap.get(paramClass) != null) {
            return (ObjectFactory) instanceCreatorMap.get(paramClass);
        }
        ObjectFactory enumCreator;
        // EnumSet is abstract, so any subtype is matched; EnumMap is matched exactly. Both
        // factories receive the full Type rather than the raw class.
        if (EnumSet.class.isAssignableFrom(paramClass)) {
            enumCreator = new EnumCollectionFactory(instanceCreator1, 0);
        } else if (paramClass == EnumMap.class) {
            enumCreator = new EnumCollectionFactory(instanceCreator1, 1);
        } else {
            enumCreator = null;
        }
        if (enumCreator != null) {
            return enumCreator;
        }
        // The list is reduced to one filter result, which governs reflective constructor access
        // and the final fallback below.
        FilterResult reflectionFilter = AccessFilters.getFilterResult((ArrayList) delegate);
        ObjectFactory constructorCreator = null;
        // Interfaces also carry the abstract modifier, so they and abstract classes skip the
        // constructor search and fall through to the collection checks.
        if (!Modifier.isAbstract(paramClass.getModifiers())) {
            Constructor<?> no_args_cntr;
            try {
                no_args_cntr = paramClass.getDeclaredConstructor();
            } catch (NoSuchMethodException e) {
                no_args_cntr = null;
            }
            if (no_args_cntr != null) {
                // Under a non-ALLOW filter the constructor is refused when the access checker
                // rejects it, or when the filter is BLOCK_ALL and the constructor is not public.
                // Example: under BLOCK_ALL, a public constructor that the checker accepts still
                // passes.
                if (reflectionFilter != FilterResult.ALLOW && (!AccessChecker.INSTANCE.canAccess(null, no_args_cntr)
                        || (reflectionFilter == FilterResult.BLOCK_ALL && !Modifier.isPublic(no_args_cntr.getModifiers())))) {
                    String detailMsg = "Unable to invoke no-args constructor of " + paramClass + "; constructor is not accessible and ReflectionAccessFilter does not permit making it accessible. Register an InstanceCreator or a TypeAdapter for this type, change the visibility of the constructor or adjust the access filter.";
                    constructorCreator = new FailingFactory(detailMsg, 1);
                } else {
                    String errMessage = null;
                    // Only an ALLOW filter makes the constructor accessible; under other filters
                    // it is used as is, because it already passed the check above.
                    if (reflectionFilter == FilterResult.ALLOW) {
                        try {
                            no_args_cntr.setAccessible(true);
                        } catch (Exception e2) {
                            StringBuilder errMsg = new StringBuilder("Failed making constructor '");
                            errMsg.append(ReflectionHelper.describe(no_args_cntr));
                            errMsg.append("' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: ");
                            errMsg.append(e2.getMessage());
                            errMessage = errMsg.toString() + ReflectionHelper.troubleshootingNote(e2);
                        }
                    }
                    if (errMessage != null) {
                        constructorCreator = new FailingFactory(errMessage, 2);
                    } else {
                        constructorCreator = new ConstructorDelegate(16, no_args_cntr);
                    }
                }
            }
        }
        if (constructorCreator != null) {
            return constructorCreator;
        }
        ObjectFactory collectionCreator;
        // Subtypes are tested before supertypes (SortedSet before Set, ConcurrentNavigableMap
        // before ConcurrentMap before SortedMap), so the most specific empty-collection factory is
        // chosen. Only abstract types, or concrete ones without a declared no-args constructor,
        // reach this point.
        if (Collection.class.isAssignableFrom(paramClass)) {
            if (SortedSet.class.isAssignableFrom(paramClass)) {
                collectionCreator = new com.it_nomads.fluttersecurestorage.ciphers.EmptyCollectionFactory(21);
            } else if (Set.class.isAssignableFrom(paramClass)) {
                collectionCreator = new com.it_nomads.fluttersecurestorage.ciphers.EmptyCollectionFactory(22);
            } else if (Queue.class.isAssignableFrom(paramClass)) {
                collectionCreator = new com.it_nomads.fluttersecurestorage.ciphers.EmptyCollectionFactory(23);
            } else {
                collectionCreator = new com.it_nomads.fluttersecurestorage.ciphers.EmptyCollectionFactory(24);
            }
        } else if (Map.class.isAssignableFrom(paramClass)) {
            if (ConcurrentNavigableMap.class.isAssignableFrom(paramClass)) {
                collectionCreator = new com.it_nomads.fluttersecurestorage.ciphers.EmptyCollectionFactory(25);
            } else if (ConcurrentMap.class.isAssignableFrom(paramClass)) {
                collectionCreator = new com.it_nomads.fluttersecurestorage.ciphers.EmptyCollectionFactory(26);
            } else if (SortedMap.class.isAssignableFrom(paramClass)) {
                collectionCreator = new com.it_nomads.fluttersecurestorage.ciphers.EmptyCollectionFactory(18);
            } else {
                // For a plain Map the key type decides: Map<Integer, V> gets
                // EmptyCollectionFactory(19), while Map<String, V> and a raw Map get
                // EmptyCollectionFactory(20).
                if (instanceCreator1 instanceof ParameterizedType) {
                    Type type = ((ParameterizedType) instanceCreator1).getActualTypeArguments()[0];
                    // Maps whose key type is not a String get their own factory.
                    if (!String.class.isAssignableFrom(new TypeRef<>(type).rawType)) {
                        collectionCreator = new com.it_nomads.fluttersecurestorage.ciphers.EmptyCollectionFactory(19);
                    } else {
                        collectionCreator = new com.it_nomads.fluttersecurestorage.ciphers.EmptyCollectionFactory(20);
                    }
                } else {
                    collectionCreator = new com.it_nomads.fluttersecurestorage.ciphers.EmptyCollectionFactory(20);
                }
            }
        } else {
            collectionCreator = null;
        }
        if (collectionCreator != null) {
            return collectionCreator;
        }
        // Reached only by types with no registered factory, no no-args constructor and no
        // collection mapping; interfaces and abstract classes stop here with a descriptive
        // failure.
        String errMassage = getInstantiationError(paramClass);
        if (errMassage != null) {
            return new FailingFactory(errMassage, 0);
        }
        // Last resort for concrete classes without a no-args constructor: allowed only under ALLOW
        // with enabled true. Otherwise a failing factory names the blocking setting, with an extra
        // hint about keeping the constructor when the class declares no constructors at all.
        if (reflectionFilter == FilterResult.ALLOW) {
            if (enabled) {
                return new ConstructorDelegate(17, paramClass);
            }
            String detailMsg = ("Unable to create instance of " + paramClass + "; usage of JDK Unsafe is disabled. Registering an InstanceCreator or a TypeAdapter for this type, adding a no-args constructor, or enabling usage of JDK Unsafe may fix this problem.");
            return new FailingFactory(paramClass.getDeclaredConstructors().length == 0 ? StringJoin.concat(detailMsg, " Or adjust your R8 configuration to keep the no-args constructor of the class.") : detailMsg, 4);
        }
        String str = "Unable to create instance of " + paramClass + "; ReflectionAccessFilter does not permit using reflection or Unsafe. Register an InstanceCreator or a TypeAdapter for this type or adjust the access filter to allow using reflection.";
        return new FailingFactory(str, 3);
    }

    /**
     * Interfaces are checked first because their modifiers also carry abstract; a concrete class
     * yields null, meaning no error.
     */
    public static String getInstantiationError(Class paramClass) {
        int modifiers = paramClass.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            StringBuilder sb = new StringBuilder("Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: ");
            sb.append(paramClass.getName());
            return sb.toString();
        } else if (!Modifier.isAbstract(modifiers)) {
            return null;
        } else {
            StringBuilder sb = new StringBuilder("Abstract classes can't be instantiated! Adjust the R8 configuration or register an InstanceCreator or a TypeAdapter for this type. Class name: ");
            sb.append(paramClass.getName());
            sb.append("\nSee ");
            sb.append("https://github.com/google/gson/blob/main/Troubleshooting.md#".concat("r8-abstract-class"));
            return sb.toString();
        }
    }

    /**
     * Returns null whenever enabled is true, which hides the delegate from the forwarding methods;
     * otherwise delegate is cast to DefaultVerifyCallback and may itself be null.
     */
    public VerifyCallback getDelegate() {
        if (enabled) {
            return null;
        }
        return (DefaultVerifyCallback) delegate;
    }

    /**
     * Here the visible delegate takes precedence: it is released and the call reports true.
     * Primary is released only when no delegate is visible, and that path reports false.
     */
    @Override
    public boolean onRelease(Map data, APICallback callback) {
        VerifyCallback verifyCallback = getDelegate();
        if (verifyCallback != null) {
            verifyCallback.onRelease(data, callback);
            return true;
        } else if (primary != null) {
            ((VerifyCallback) primary).onRelease(data, callback);
        }
        return false;
    }

    /**
     * The state changes only if the host still holds the same request object, compared by
     * reference, and is not INACTIVE, so a stale request or a stopped source is ignored. Example:
     * with enabled false and the host ACTIVE_STREAMING, the state switches to ACTIVE_NON_STREAMING
     * and the observable is notified.
     */
    @Override
    public void onSuccess(Object unused) {
        Void ignored = (Void) unused;
        VideoCaptureHost host = (VideoCaptureHost) delegate;
        SurfaceRequestToken oldSurfaceRequest = ((SurfaceRequestToken) primary);
        if (host.surfaceRequest == oldSurfaceRequest && host.sourceState != SourceState.INACTIVE) {
            SourceState newState = enabled ? SourceState.ACTIVE_STREAMING : SourceState.ACTIVE_NON_STREAMING;
            // Only a real transition is stored and pushed to the observable.
            if (host.sourceState != newState) {
                host.sourceState = newState;
                host.sourceStateObservable().setState(newState);
            }
        }
    }

    /**
     * Primary first; when it declines and a delegate is visible, the delegate is reset.
     */
    @Override
    public boolean onReset(Map data, APICallback callback) {
        VerifyCallback verifyCallback = (VerifyCallback) primary;
        if (verifyCallback != null && verifyCallback.onReset(data, callback)) {
            return true;
        }
        VerifyCallback delegateCallback = getDelegate();
        if (delegateCallback == null) {
            return false;
        }
        delegateCallback.onReset(data, callback);
        return true;
    }

    /**
     * Only the factory-selection role (kind 4) prints its registered-factory map.
     */
    public String toString() {
        if (kind != 4) {
            return super.toString();
        }
        return ((HashMap)primary).toString();
    }

    /**
     * Dynamic-range role (kind 6): keeps the characteristics, derives range profiles from them,
     * and sets enabled when the capability list includes ten-bit dynamic range; a missing
     * capability list leaves it false.
     */
    public CodecCallbackHolder(CharacteristicsCompat characteristics) {
        boolean tenBitSupported = false;
        this.kind = 6;
        this.primary = characteristics;
        this.delegate = RangeProfiles.fromCharacteristics(characteristics);
        int[] availableCapabilities = characteristics.get
          (CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
        if (availableCapabilities != null) {
            for (int i : availableCapabilities) {
                if (i == CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_DYNAMIC_RANGE_TEN_BIT) {
                    tenBitSupported = true;
                    break;
                }
            }
        }
        this.enabled = tenBitSupported;
    }

    /**
     * Returns the first candidate, in the set's insertion order, that is not encoding 1, is in
     * constraints and is compatible with toResolve. Returns null when toResolve has encoding 1 or
     * no candidate qualifies. Example: for candidates [A (encoding 1), B, C] with only C in
     * constraints and compatible, the result is C.
     */
    public static DynamicRangeSpec resolveCandidate(
            DynamicRangeSpec toResolve,
            LinkedHashSet<DynamicRangeSpec> candidates,
            HashSet<DynamicRangeSpec> constraints) {
        if (toResolve.encoding == 1) {
            return null;
        }

        for (DynamicRangeSpec candidate : candidates) {
            Preconditions.checkNotNull(candidate, "Fully specified DynamicRange cannot be null.");
            Preconditions.checkArgument("Fully specified DynamicRange must have fully defined encoding.",
                    candidate.isFullySpecified());

            if (candidate.encoding == 1) {
                // SDR candidates are skipped.
                continue;
            }
            if (isCandidateAllowed(toResolve, candidate, constraints)) {
                return candidate;
            }
        }

        return null;
    }

    /**
     * Narrows constraints in place to their intersection with what the camera advertises for
     * range. Example: {A, B} with advertised {B, C} becomes {B}; with advertised {C} the set is
     * emptied and an IllegalArgumentException is thrown, leaving the caller's set empty.
     */
    public static void updateConstraints(HashSet<DynamicRangeSpec> constraints, DynamicRangeSpec range, RangeProfiles cameraMetadata) {
        Preconditions.checkArgument("Cannot update already-empty constraints.", !constraints.isEmpty());

        // Get the advertised constraints of the dynamic range
        ConstraintSource profiles = cameraMetadata.profiles;
        Set<DynamicRangeSpec> advertisedConstraints = profiles.getConstraints(range);

        // Nothing advertised means nothing to restrict.
        if (advertisedConstraints.isEmpty()) {
            return;
        }

        // Copied before retainAll so the error message can still list the constraints as they
        // were.
        HashSet<DynamicRangeSpec> unfilteredConstraints = new HashSet<>(constraints);
        constraints.retainAll(advertisedConstraints);

        if (constraints.isEmpty()) {
            throw new IllegalArgumentException(
                    "Constraints of dynamic range cannot be combined with existing constraints."
                            + "\nDynamic range:\n  " + range
                            + "\nConstraints:\n  " + TextUtils.join("\n  ", advertisedConstraints)
                            + "\nExisting constraints:\n  " + TextUtils.join("\n  ",
                            unfilteredConstraints));
        }
    }
}
