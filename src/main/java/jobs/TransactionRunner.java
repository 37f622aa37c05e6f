/*
 * Takes a Task whose run body is executed inside one store transaction.
 */
package jobs;

/** Runs a task inside one transaction of the store. */
public interface TransactionRunner {
    void runInTransaction(Task task);
}
