/*
 * Builds a lookup table from ComponentState ordinals to the case numbers 1 to 3, so that a switch
 * can branch on ENABLED, DESTROYED and DISABLED.
 */
package app.lifecycle;

import state.ComponentState;

public abstract class LifecycleStateSwitchMap {

    // Maps ComponentState ordinals to switch case indices.
    public static final int[] $SwitchMap$state$ComponentState = new int[ComponentState.values().length];

    static {
        // Each entry is guarded on its own, so a constant absent at run time leaves its slot 0, as
        // for unlisted states, without stopping class initialization.
        try {
            $SwitchMap$state$ComponentState[ComponentState.ENABLED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$state$ComponentState[ComponentState.DESTROYED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$state$ComponentState[ComponentState.DISABLED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }

}
