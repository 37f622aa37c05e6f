/*
 * Holds the capture's current surface request and source state, and an observable that pushes
 * source states to registered consumers. The sourceState field and the observable are separate, so
 * setting one does not update the other.
 */
package video;

import surfacerequest.SurfaceRequestToken;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * A video capture use case: its current surface request and the state of its camera source,
 * which the video output observes.
 */
public class VideoCaptureHost {
    public SurfaceRequestToken surfaceRequest;
    public SourceState sourceState = SourceState.INACTIVE;
    private final StateObservable observable = new StateObservable();

    /** Tells its observers each source state set on it. */
    public static final class StateObservable {
        /**
         * A copy-on-write list, so observers can be added while setState is iterating without a
         * ConcurrentModificationException.
         */
        private final List<Consumer<SourceState>> observers = new CopyOnWriteArrayList<>();

        public void addObserver(Consumer<SourceState> observer) {
            observers.add(observer);
        }

        public void setState(SourceState state) {
            // Observers run synchronously on the setting thread, in registration order; the same
            // state set twice is delivered twice.
            for (Consumer<SourceState> observer : observers) {
                observer.accept(state);
            }
        }
    }

    public StateObservable sourceStateObservable() {
        return observable;
    }
}
