/*
 * Forwards every changed value to target, cast unchecked to a consumer. kind is stored but never
 * consulted, so target must be a consumer whatever the kind.
 */
package J;

import androidx.lifecycle.Observer;

import java.util.function.Consumer;

/** Observer that hands each value to a consumer (kind 1). */
public final class ConsumerObserver implements Observer {
    public final int kind;
    public final Object target;

    public ConsumerObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onChanged(Object value) {
        ((Consumer<Object>) target).accept(value);
    }
}
