/*
 * Holds a config's callback list and a listener set; the LinkedHashSet keeps insertion order and
 * drops duplicates.
 */
package base;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/** The surface update callbacks of a config, and the listeners registered for updates. */
public class Registry {
    public static final class Config {
        public final ArrayList callbacks = new ArrayList();
    }

    public final Config config = new Config();
    public final Set listeners = new LinkedHashSet();
}
