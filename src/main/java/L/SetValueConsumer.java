package L;

import java.util.function.Consumer;

/** Kind 0: sets each value it gets on the live data b. */
public final class SetValueConsumer implements Consumer<Object> {
    public final int a;
    public final MediatorLiveData b;

    public SetValueConsumer(int kind, MediatorLiveData liveData) {
        a = kind;
        b = liveData;
    }

    @Override
    public void accept(Object value) {
        b.setValue(value);
    }
}
