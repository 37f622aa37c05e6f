/*
 * Mutable scratch holder that a period lookup fills with its uid.
 */
package media;

/** Scratch space for a period lookup: the uid found. */
public final class Options {
    public Object uid;
}
