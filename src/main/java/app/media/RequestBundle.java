/*
 * Immutable holder of a RequestBuilder's target, index and config; each value is cast, so a wrong
 * type fails in the constructor.
 */
package app.media;

public final class RequestBundle {
    public final RequestTarget target;
    public final Integer index;
    public final RequestConfig config;

    public RequestBundle(RequestBuilder requestBuilder) {
        this.target = (RequestTarget) requestBuilder.target;
        this.index = (Integer) requestBuilder.index;
        this.config = (RequestConfig) requestBuilder.config;
    }
}
