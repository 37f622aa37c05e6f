package app.media;

/**
 * Part of a RequestBundle.
 */
public class RequestTarget {
}
