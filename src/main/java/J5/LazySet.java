/*
 * Providers are held in a hash set until set, which is volatile, is built.
 */
package J5;

import java.util.HashSet;
import java.util.Set;

/** A set filled lazily: providers queue until the set of their values exists. */
public class LazySet {
    public final Set<U5.Provider> providers = new HashSet<>();
    public volatile Set<Object> set;
}
