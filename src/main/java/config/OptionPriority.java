/*
 * MutableOptions relies on this declaration order to find the strongest value.
 */
package config;

/** How strongly an option value holds, strongest first. */
public enum OptionPriority {
    ALWAYS_OVERRIDE,
    REQUIRED,
    OPTIONAL
}
