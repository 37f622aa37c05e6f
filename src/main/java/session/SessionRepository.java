/*
 * Tracks capture sessions in insertion order, each only once, with all access guarded by one
 * shared lock.
 */
package session;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** The open capture sessions of a camera, oldest first. */
public final class SessionRepository {
    public final Object lock = new Object();
    public final Set<SyncCaptureSession> sessions = new LinkedHashSet<>();

    public List<SyncCaptureSession> getSessionsSnapshot() {
        // Copying under the lock gives callers a list they can iterate while other threads add
        // sessions.
        synchronized (lock) {
            return new ArrayList<>(sessions);
        }
    }
}
