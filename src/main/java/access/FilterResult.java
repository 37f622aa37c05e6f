/*
 * The decisions run in order from allowing access to blocking it entirely.
 */
package access;

/**
 * What a reflection access filter allows for a type.
 */
public enum FilterResult {
    ALLOW,
    INDECISIVE,
    BLOCK_INACCESSIBLE,
    BLOCK_ALL
}
