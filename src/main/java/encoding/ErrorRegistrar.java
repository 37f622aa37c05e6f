/*
 * A single-method interface taking the value and the output to write it to.
 */
package encoding;

/**
 * Writes a value to an encoder's output.
 */
public interface ErrorRegistrar {

    void write(Object value, Object output);
}
