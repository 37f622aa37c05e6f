/*
 * Cameras are kept by id in the order they were added. pending is a set, so a camera being
 * released is held at most once, and completer is what settles future.
 */
package J;

import app.listenable.Listenable;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The camera repository: its cameras by id and, during a shutdown, the cameras still being
 * released, the future of that shutdown and its completer, all guarded by the lock.
 */
public class CameraRepository {
    public final Object lock = new Object();
    public final Map<String, RepositoryCamera> entries = new LinkedHashMap<>();
    public final Set<RepositoryCamera> pending = new HashSet<>();
    public Listenable future;
    public m0.FutureCompleter completer;
}
