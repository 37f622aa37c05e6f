/*
 * Caches a supplier's result; the separate computed flag lets a null result be cached as well.
 */
package lazy;

import java.util.function.Supplier;

/** A value computed on first use and kept. */
public final class LazyValue {
    private final Supplier<Object> supplier;
    private Object value;
    private boolean computed;

    public LazyValue(Supplier<Object> supplier) {
        this.supplier = supplier;
    }

    /**
     * synchronized, so concurrent first calls run the supplier once; if it throws, computed stays
     * false and the next get tries again.
     */
    public synchronized Object get() {
        if (!computed) {
            value = supplier.get();
            computed = true;
        }
        return value;
    }
}
