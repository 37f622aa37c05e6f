package B;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Coordinator of concurrently used cameras: its listeners (c), camera id pairs (d), active
 * cameras (e), camera ids (f) and operating mode (g), all under the lock a.
 */
public class CameraCoordinator {
    public final Object a = new Object();
    public final List<Object> c = new ArrayList<>();
    public final Map<String, String> d = new HashMap<>();
    public final List<Object> e = new ArrayList<>();
    public final List<String> f = new ArrayList<>();
    public int g;
}
