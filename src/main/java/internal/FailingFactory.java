/*
 * Defers the failure until an instance is asked for: the message is fixed at creation, and
 * construct always throws an IllegalStateException with it.
 */
package internal;

/**
 * Stands for a type that cannot be created; kind tells the reason (0 interface or abstract,
 * 1 inaccessible constructor, 2 setAccessible failed, 3 access filter, 4 Unsafe disabled).
 */
public final class FailingFactory implements ObjectFactory {
    public final String message;
    public final int kind;

    public FailingFactory(String message, int kind) {
        this.message = message;
        this.kind = kind;
    }

    @Override
    public Object construct() {
        throw new IllegalStateException(message);
    }
}
