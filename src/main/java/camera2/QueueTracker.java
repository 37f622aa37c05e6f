/*
 * Tracks the media period queue and the playing, reading and current periods. resolve maps the
 * player's current period index to a uid through its timeline, writes that uid into the given
 * options and matches it against the queue. update rebuilds inTimeline from the tracked periods
 * whose uid the given timeline still contains.
 */
package camera2;

import collect.FrozenList;
import java.util.ArrayList;
import java.util.List;
import media.Options;
import player.PlayerHandle;
import source.Candidate;

/** Tracks the player's media period queue: playing, reading and current period. */
public final class QueueTracker {
    public Object periods = FrozenList.copyOf(new ArrayList<>());
    public Candidate playing, reading, current;
    public Object options = new Options();
    /** The tracked periods found in the last timeline. */
    public final List<Candidate> inTimeline = new ArrayList<>();

    /** The queued period (or the playing one) whose uid is the player's current period. */
    public static Candidate resolve(PlayerHandle player, FrozenList periods, Candidate playing, Options options) {
        List<Object> timeline = player.timeline();
        int index = player.currentPeriodIndex();
        // An index outside the timeline, including -1, leaves uid null, and the method then
        // returns null.
        options.uid = index >= 0 && index < timeline.size() ? timeline.get(index) : null;
        if (options.uid == null) return null;
        for (Object period : periods) {
            if (options.uid.equals(((Candidate) period).uid)) return (Candidate) period;
        }
        // The playing period is a fallback only when the queue is empty; a non-empty queue with no
        // match gives null. Example: with an empty queue, a playing uid of a and the player on a,
        // this returns playing.
        return periods.isEmpty() && playing != null && options.uid.equals(playing.uid) ? playing : null;
    }

    public void update(List<Object> timeline) {
        inTimeline.clear();
        // inTimeline lists queued periods first, then playing, reading and current, each at most
        // once.
        for (Object period : (List<?>) periods) add(timeline, (Candidate) period);
        add(timeline, playing);
        add(timeline, reading);
        add(timeline, current);
    }

    private void add(List<Object> timeline, Candidate candidate) {
        if (candidate != null && timeline.contains(candidate.uid) && !inTimeline.contains(candidate)) inTimeline.add(candidate);
    }
}
