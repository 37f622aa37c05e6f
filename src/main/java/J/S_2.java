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
public class S_2 {
    public final Object a = new Object();
    public final Map<String, K_2> b = new LinkedHashMap<>();
    public final Set<K_2> c = new HashSet<>();
    public Listenable d;
    public m0.h_2 e;
}
