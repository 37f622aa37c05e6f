package J;

import androidx.lifecycle.Observer;

import java.util.function.Consumer;

/** Observer that hands each value to a consumer (kind 1). */
public final class ConsumerObserver implements Observer {
    public final int a;
    public final Object b;

    public ConsumerObserver(int kind, Object target) {
        a = kind;
        b = target;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onChanged(Object value) {
        ((Consumer<Object>) b).accept(value);
    }
}
