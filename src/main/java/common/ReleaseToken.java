/*
 * A single-method listener, so a lambda can serve as the release notice.
 */
package common;

/** Told on the caller's thread when an audio track is released. */
public interface ReleaseToken {
    void onReleased();
}
