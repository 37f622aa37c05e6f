/*
 * An enum of the two recognizer outcomes recorded in logs.
 */
package app.media;

/** Outcome of a recognizer run in the log. */
public enum ResultCode {
    NO_ERROR,
    UNKNOWN_ERROR
}
