package J;

import androidx.lifecycle.D_2;

import java.util.function.Consumer;

/** Observer that hands each value to a consumer (kind 1). */
public final class w0_2 implements D_2 {
    public final int a;
    public final Object b;

    public w0_2(int kind, Object target) {
        a = kind;
        b = target;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onChanged(Object value) {
        ((Consumer<Object>) b).accept(value);
    }
}
