/*
 * Holds one PlaybackSession, fixed at construction.
 */
package player;

import analytics.PlaybackSession;

public final class Tracker {
    public final PlaybackSession session;

    public Tracker(PlaybackSession session) {
        this.session = session;
    }
}
