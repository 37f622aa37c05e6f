/*
 * A single-method supplier of an untyped value, usable as a lambda.
 */
package supply;

/** Supplies one value. */
public interface ValueSupplier {
    Object get();
}
