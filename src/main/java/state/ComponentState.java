/*
 * The possible lifecycle states of a component; declaration order sets their ordinals.
 */
package state;

/**
 * State of a component.
 */
public enum ComponentState {
    ENABLED,
    DISABLED,
    DESTROYED
}
