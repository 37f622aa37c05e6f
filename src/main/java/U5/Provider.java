/*
 * Supplies a value on demand; get may return null, as EMPTY does.
 */
package U5;

/** Provides a value. */
public interface Provider {
    Object get();
}
