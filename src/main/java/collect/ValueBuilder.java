/*
 * add returns a builder, so calls can be chained.
 */
package collect;

/** Collects values one by one. */
public interface ValueBuilder {
    ValueBuilder add(Object value);
}
