package androidx.fragment.app;

/**
 * A pending fragment operation.
 */
public class PendingOperation {
}
