/*
 * A single-method callback, so it can be written as a lambda.
 */
package scheduling;

/** Told whether an event was scheduled (null) or why not. */
public interface ScheduleCallback {
    void onSchedule(Exception error);
}
