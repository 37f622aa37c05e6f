package J5;

import java.util.HashSet;
import java.util.Set;

/** A set filled lazily: providers queue in a until the set of their values (b) exists. */
public class LazySet {
    public final Set<U5.Provider> a = new HashSet<>();
    public volatile Set<Object> b;
}
