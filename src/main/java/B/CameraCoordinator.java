/*
 * Holds shared camera state and has no behaviour of its own. The lists and maps are plain
 * collections that are not thread-safe, so callers hold lock for every read and write.
 * cameraIdPairs maps one camera id to another.
 */
package B;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Coordinator of concurrently used cameras: its listeners, camera id pairs, active cameras,
 * camera ids and operating mode, all under the lock.
 */
public class CameraCoordinator {
    public final Object lock = new Object();
    public final List<Object> listeners = new ArrayList<>();
    public final Map<String, String> cameraIdPairs = new HashMap<>();
    public final List<Object> activeCameras = new ArrayList<>();
    public final List<String> cameraIds = new ArrayList<>();
    public int operatingMode;
}
