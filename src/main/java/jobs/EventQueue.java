package jobs;

/** Runs a task inside one transaction of the store. */
public interface EventQueue {
    void enqueue(Task task);
}
