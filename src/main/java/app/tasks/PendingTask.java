/*
 * A callback interface with one run method that takes no arguments and returns nothing.
 */
package app.tasks;

/** Work handed to another thread while the caller waits for it. */
public interface PendingTask {
    void run();
}
