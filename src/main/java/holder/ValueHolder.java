/*
 * An immutable triple whose meaning depends on the code that makes it.
 */
package holder;

/** Up to two values and an int: a code's alternative config (two texts and a type), or one value with its kind. */
public final class ValueHolder {
    public final Object first, second;
    public final int third;

    public ValueHolder(Object first, Object second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public ValueHolder(Object value, int kind) {
        // The one-value form leaves second null and stores the kind in third.
        this(value, null, kind);
    }
}
