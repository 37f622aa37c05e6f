/*
 * Unit tests of ActionRunner, a runnable built from three arguments and a kind number that selects
 * the action. The run helper builds and runs it on the calling thread, and the camera and media
 * tests share it. Each test passes objects in and checks the effects: dropping a finished request,
 * guarded replies, and error-over-result notification. Others cover LiveData observer removal by
 * host tag, emoji font loading, completing completers, choosing a runnable by running state,
 * dispatching a queued entry, web view callbacks to Dart, and auth intent handling.
 */
package app.dispatch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.content.*;
import android.content.pm.*;
import android.os.*;
import android.webkit.*;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import base.*;
import bridge.*;
import callbacks.InstanceManager;
import camera.*;
import completion.TaskCompleter;
import detector.ReplyGuard;
import emoji.*;
import futures.*;
import helpers.LoadCallback;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;
import java.lang.reflect.Proxy;
import java.util.*;
import java.util.concurrent.*;
import manage.Manager;
import messaging.Messenger;
import messaging.PayloadCodec;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import queue.Dispatcher;
import service.*;
import tasks.AuthReceiver;
import webview.*;

@RunWith(RobolectricTestRunner.class)
public class ActionRunnerTest {
    /**
     * The runner executes synchronously, so everything it does on the calling thread is visible
     * when this returns.
     */
    static void run(Object a, Object b, Object c, int kind) {
        new ActionRunner(a, b, c, kind).run();
    }

    @Test
    public void finishedRequestIsDropped() {
        RequestMonitor monitor = new RequestMonitor();
        PendingFuture done = new PendingFuture(), other = new PendingFuture();
        monitor.requests.addAll(List.of(done, other));
        // Only the finished future is removed, and the other stays in place.
        run(monitor, new RequestHandle("fetch"), done, 0);
        assertEquals(List.of(other), monitor.requests);
    }

    @Test
    public void aliveReplySentOnceAndThrowingReplyOnlyLogs() {
        List<Object> sent = new ArrayList<>();
        channel.ReplyHandler reply = new channel.ReplyHandler(new MethodChannel.Result() {
            public void success(Object result) { sent.add(result); }
            public void error(String code, String message, Object details) { }
            public void notImplemented() { }
        });
        ReplyGuard guard = new ReplyGuard(), second = new ReplyGuard();
        HashMap<String, Object> map = new HashMap<>(Map.of("alive", true));
        run(guard, reply, map, 1);
        // The same guard a second time sends nothing, so the reply goes out once.
        run(guard, reply, map, 1);
        // The handler throws on a second reply; the runner only logs it.
        run(second, reply, map, 1);
        assertEquals(List.of(map), sent);
        assertTrue(second.replied);
    }

    @Test
    public void notifierTakesErrorOverResults() {
        List<Object> got = new ArrayList<>();
        Notifier notifier = new Notifier(new Notifier.Listener() {
            public void onError(Outcome outcome) { got.add(outcome); }
            public void onResult(List results) { got.add(results); }
        });
        Outcome outcome = new Outcome("no face");
        // With an outcome present, the listener gets onError and the results are ignored. With
        // null, it gets the results.
        run(outcome, notifier, List.of("a"), 2);
        run(null, notifier, List.of("b"), 2);
        assertEquals(List.of(outcome, List.of("b")), got);
    }

    static LiveDataHost host(String tag, LiveData data) {
        return new LiveDataHost() {
            public String tag() { return tag; }
            public LiveData lifecycleData() { return data; }
        };
    }

    @Test
    public void observerRemovedFromTheHostWithTheTag() {
        Observer observer = value -> { };
        LiveData first = new LiveData(), second = new LiveData();
        first.observeForever(observer);
        second.observeForever(observer);
        ArrayList<LiveDataHost> hosts = new ArrayList<>(List.of(host("none", null), host("a", first), host("b", second)));
        run(hosts, observer, "b", 3);
        run(hosts, observer, "none", 3);
        // Only host b's LiveData loses the observer. The host with null LiveData and the unknown
        // tag change nothing and do not throw.
        run(hosts, observer, "missing", 3);
        assertEquals(Set.of(observer), first.observers);
        assertTrue(second.observers.isEmpty());
    }

    static class Font extends LoadCallback {
        /**
         * A thread-safe list, because the loader may report from the executor's thread while the
         * test reads.
         */
        final List<Object> got = new CopyOnWriteArrayList<>();
        public void onLoaded(Object font) { got.add(font); }
        public void onFailed(Throwable error) { got.add(error); }
    }

    static ThreadPoolExecutor pool() {
        // Core size 0 keeps no idle thread, so the pool can terminate once the loader shuts it
        // down.
        return new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    }

    @Test
    public void emojiFontLoadStartsOnTheSystemProviderOrFails() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Font none = new Font();
        ThreadPoolExecutor unused = pool();
        run(new EmojiLoader(context), none, unused, 4);
        // With no provider registered, the callback gets a RuntimeException and the executor is
        // shut down unused.
        assertTrue(none.got.get(0) instanceof RuntimeException);
        assertTrue(unused.isShutdown());

        ResolveInfo info = new ResolveInfo();
        info.providerInfo = new ProviderInfo();
        info.providerInfo.authority = "fonts.emoji";
        info.providerInfo.applicationInfo = new ApplicationInfo();
        // The provider's application is marked as a system app, matching the system-provider
        // lookup this test exercises.
        info.providerInfo.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        // Registered for the load-emoji-font action, so the package manager query finds it.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), info);
        Font found = new Font();
        ThreadPoolExecutor executor = pool();
        run(new EmojiLoader(context), found, executor, 4);
        // The provider is found and the load started on the executor; it finds no font file here.
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));
        assertTrue(found.got.get(0) instanceof java.io.FileNotFoundException);
    }

    @Test
    public void descriptorAppliedCompletesOrFailsTheCompleter() throws Exception {
        List<Object> applied = new ArrayList<>();
        Descriptor descriptor = new Descriptor(Descriptor.ENCODING_SDR, 8);
        IllegalStateException failure = new IllegalStateException("closed");
        // Kinds 5 and 8 apply the same descriptor, through a Service and a Manager, and must
        // complete or fail the completer alike.
        for (int kind : new int[] {5, 8}) {
            Service.Delegate ok = applied::add, bad = d -> { throw failure; };
            Object good = kind == 5 ? new Service(ok) : new Manager(ok), broken = kind == 5 ? new Service(bad) : new Manager(bad);
            PendingFuture done = new PendingFuture(), failed = new PendingFuture();
            run(good, descriptor, new Completer(done), kind);
            run(broken, descriptor, new Completer(failed), kind);
            assertTrue(done.isDone() && done.get() == null);
            // The delegate's exception becomes the failure cause unchanged.
            assertSame(failure, assertThrows(ExecutionException.class, failed::get).getCause());
        }
        assertEquals(List.of(descriptor, descriptor), applied);
    }

    @Test
    public void runningStateChoosesTheRunnable() {
        List<String> ran = new ArrayList<>();
        Service service = new Service(null);
        Manager manager = new Manager(null);
        manager.running = true;
        // The service is not running, so its second runnable runs. The manager is running, so its
        // first runnable runs.
        run(service, (Runnable) () -> ran.add("running"), (Runnable) () -> ran.add("stopped"), 6);
        run(manager, (Runnable) () -> ran.add("running"), (Runnable) () -> ran.add("stopped"), 9);
        assertEquals(List.of("stopped", "running"), ran);
    }

    @Test
    public void dispatcherHandsTheEntryToThePending() {
        Dispatcher dispatcher = new Dispatcher();
        dispatcher.queued.put("k", "v");
        Pending pending = new Pending();
        // The entry leaves the dispatcher's queue and lands in the pending results.
        run(dispatcher, pending, Map.entry("k", "v"), 7);
        assertTrue(dispatcher.queued.isEmpty());
        assertEquals(Map.of("k", "v"), pending.results);
    }

    @Test
    public void webViewCallbacksGoToDartOnlyForManagedWrappers() {
        FlutterEngine.DartExecutor dart = new FlutterEngine.DartExecutor();
        InstanceManager instances = new InstanceManager();
        PigeonApi registrar = new PigeonApi(new Messenger(dart), instances);
        // Decoding and replies use the registrar's own codec, so the messages match what the API
        // encodes.
        PayloadCodec codec = registrar.codec();
        List<Object> received = new ArrayList<>();
        String prefix = "dev.flutter.pigeon.webview_flutter_android.WebViewClient.";
        dart.setMessageHandler(prefix + "onReceivedClientCertRequest", (message, reply) -> {
            received.add(codec.decodeMessage(message));
            reply.reply(codec.encodeMessage(List.of()));
        });
        dart.setMessageHandler(prefix + "requestLoading", (message, reply) -> {
            received.add(codec.decodeMessage(message));
            // This reply is an error triple, and the test only checks what Dart received.
            reply.reply(codec.encodeMessage(Arrays.asList("error", "no page", null)));
        });
        WebViewWrapper wrapper = new WebViewWrapper(new WebViewFlutterApiImpl(registrar));
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {WebResourceRequest.class}, (p, m, a) -> null);
        // The wrapper is not yet in the instance manager, so no message reaches Dart.
        run(wrapper, webView, null, 10);
        assertTrue(received.isEmpty());

        // Once registered, the calls go through with the wrapper, web view and request as
        // arguments.
        instances.addHostCreatedInstance(wrapper);
        run(wrapper, webView, null, 10);
        run(wrapper, webView, request, 11);
        assertEquals(Arrays.asList(wrapper, webView, null), received.get(0));
        List<?> loading = (List<?>) received.get(1);
        assertTrue(loading.get(0) == wrapper && loading.get(1) == webView && loading.get(2) == request);
    }

    @Test
    public void authIntentHandledAndCompleterAlwaysSet() {
        List<Intent> handled = new ArrayList<>();
        AuthReceiver receiver = new AuthReceiver(RuntimeEnvironment.getApplication(), new BroadcastReceiver() {
            public void onReceive(Context c, Intent i) {
                handled.add(i);
                if (i.getAction() == null) throw new IllegalStateException("no action");
            }
        });
        TaskCompleter completer = new TaskCompleter(), failing = new TaskCompleter();
        run(receiver, new Intent("auth.RESULT"), completer, 15);
        // An intent without an action makes the receiver throw, and the exception reaches the
        // caller. The completer still ends done.
        assertThrows(IllegalStateException.class, () -> run(receiver, new Intent(), failing, 15));
        assertTrue(handled.size() == 2 && completer.task.isDone() && failing.task.isDone());
    }
}
