/*
 * An immutable named handle for a request; its string form is just the name.
 */
package app.dispatch;

/** Names a request watched by a {@link RequestMonitor}. */
public final class RequestHandle {
    public final String name;

    public RequestHandle(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
