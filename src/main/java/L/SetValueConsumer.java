/*
 * accept sets the value on the mediator whatever kind is, so it must be called on the main thread,
 * as setValue asserts.
 */
package L;

import java.util.function.Consumer;

/** Kind 0: sets each value it gets on the live data. */
public final class SetValueConsumer implements Consumer<Object> {
    public final int kind;
    public final MediatorLiveData liveData;

    public SetValueConsumer(int kind, MediatorLiveData liveData) {
        this.kind = kind;
        this.liveData = liveData;
    }

    @Override
    public void accept(Object value) {
        liveData.setValue(value);
    }
}
