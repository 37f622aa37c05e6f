/*
 * Ties a capture session to its repository, the executor it opens on and the surfaces it keeps
 * held. Constructing one registers it with the repository at once. The repository lock guards that
 * registration, and the session's own lock is separate.
 */
package session;

import config.DeferrableSurface;

import java.util.List;
import java.util.concurrent.ExecutorService;

/** A capture session holding its surfaces while it opens on its opener; it joins its repository when made. */
public final class SyncCaptureSession {
    public final Object lock = new Object();
    public final SessionRepository repository;
    public final ExecutorService opener;
    /**
     * Not final, so the held list can be replaced after construction.
     */
    public List<DeferrableSurface> heldSurfaces;

    public SyncCaptureSession(SessionRepository repository, ExecutorService opener,
            List<DeferrableSurface> heldSurfaces) {
        this.repository = repository;
        this.opener = opener;
        this.heldSurfaces = heldSurfaces;
        // Adding under the repository lock matches getSessionsSnapshot, so a snapshot never sees
        // the set part-way through a change.
        synchronized (repository.lock) {
            repository.sessions.add(this);
        }
    }
}
