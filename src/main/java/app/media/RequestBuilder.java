/*
 * A mutable holder of untyped parts, each null until it is set.
 */
package app.media;

/**
 * Collects the parts of a RequestBundle.
 */
public final class RequestBuilder {
    public Object target;
    public Object index;
    public Object config;
}
