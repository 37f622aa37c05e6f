/*
 * Couples the watched player with a queue tracker that is created fresh for each session.
 */
package analytics;

import camera2.QueueTracker;
import player.PlayerHandle;

/** The player an analytics collector watches, and its queue tracker. */
public final class PlaybackSession {
    public final PlayerHandle player;
    public final QueueTracker queue = new QueueTracker();

    public PlaybackSession(PlayerHandle player) {
        this.player = player;
    }
}
