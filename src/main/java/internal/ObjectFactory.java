/*
 * Implemented by factories that each build one kind of instance on demand.
 */
package internal;

/**
 * Creates a new instance of one type.
 */
public interface ObjectFactory {
    Object construct();
}
