/*
 * An enum of binding scopes; DEFAULT is the only one defined.
 */
package app.media;

/**
 * Where a component binding applies.
 */
public enum ComponentScope {
    DEFAULT
}
