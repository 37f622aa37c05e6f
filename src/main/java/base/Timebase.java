/*
 * A two-value enum with no fields or methods.
 */
package base;

/** The time base of the frames fed to an encoder. */
public enum Timebase {
    UPTIME,
    REALTIME
}
