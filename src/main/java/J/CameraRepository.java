package J;

import app.listenable.Listenable;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The camera repository: its cameras by id (b) and, during a shutdown, the cameras still being
 * released (c), the future of that shutdown (d) and its completer (e), all guarded by a.
 */
public class CameraRepository {
    public final Object a = new Object();
    public final Map<String, RepositoryCamera> b = new LinkedHashMap<>();
    public final Set<RepositoryCamera> c = new HashSet<>();
    public Listenable d;
    public m0.FutureCompleter e;
}
