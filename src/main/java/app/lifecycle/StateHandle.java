/*
 * Holds a fixed owner plus a replaceable callback and an enabled flag.
 */
package app.lifecycle;

public final class StateHandle {

    public final HandleOwner parent;
    public HandleCallback callback = null;
    /**
     * Defaults to false.
     */
    public boolean enabled;

    public StateHandle(HandleOwner parent) {
        this.parent = parent;
    }

}
