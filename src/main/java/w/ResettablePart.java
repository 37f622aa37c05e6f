/*
 * A single reset method, usable as a lambda by the camera pipeline.
 */
package w;

/** Part of the camera pipeline that reset() resets. */
public interface ResettablePart {
    void reset();
}
