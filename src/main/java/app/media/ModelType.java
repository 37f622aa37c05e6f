/*
 * An enum of the two recognizer model kinds recorded in logs.
 */
package app.media;

/** The recognizer model in the log: the bundled (thick) one or the downloaded (thin) one. */
public enum ModelType {
    TYPE_THICK,
    TYPE_THIN
}
