package player;

import java.util.List;

/** What the tracker reads of the player. */
public interface PlayerHandle {
    /** The period uids of the current timeline, in order. */
    List<Object> timeline();

    /** The index of the playing period in the timeline. */
    int currentPeriodIndex();
}
