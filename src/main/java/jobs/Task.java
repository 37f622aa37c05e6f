/*
 * One class serves two roles chosen by the constructor: as a Runnable it persists an event through
 * the scheduler's store, and as a FutureAdapter resolver it starts encoder configuration with the
 * given completer. Which method may be used depends on what the three Object slots hold.
 */
package jobs;

import camera.SurfaceRequest;
import encoder.Config;
import futures.Completer;
import recorder.VideoEncoderSession;
import scheduler.EventScheduler;
import storage.EventStore;
import transport.EventEnvelope;
import transport.EventPayload;
import util.FutureAdapter;

/**
 * Kind 0: stores a transport event (run inside the store's transaction). Kind 5: configures a
 * session's video encoder for a surface request and completes the configure future.
 */
public final class Task implements Runnable, FutureAdapter.Resolver {
    private final int kind;
    private final Object first, second, third;

    /**
     * Shortcut for the store task, kind 0.
     */
    public Task(EventScheduler scheduler, EventEnvelope envelope, EventPayload payload) {
        this(scheduler, envelope, payload, 0);
    }

    public Task(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run() {
        ((EventStore) ((EventScheduler) first).store).persist((EventEnvelope) second, (EventPayload) third);
    }

    @Override
    public Object attachCompleter(Completer completer) {
        // Casts without checking kind, so only a task built with a session, a surface request and
        // a config may be resolved.
        VideoEncoderSession session = (VideoEncoderSession) first;
        session.configure((SurfaceRequest) second, (Config) third, completer);
        // The returned text names the session being configured.
        return "ConfigureVideoEncoderFuture " + session;
    }
}
