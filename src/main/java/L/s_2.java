package L;

import java.util.function.Consumer;

/** Kind 0: sets each value it gets on the live data b. */
public final class s_2 implements Consumer<Object> {
    public final int a;
    public final t_2 b;

    public s_2(int kind, t_2 liveData) {
        a = kind;
        b = liveData;
    }

    @Override
    public void accept(Object value) {
        b.setValue(value);
    }
}
