/*
 * Supplies a new, not yet started handler thread on each call.
 */
package mediacodec;

/**
 * Supplies a new, not yet started HandlerThread each time.
 */
public interface ThreadSupplier {
    Object get();
}
