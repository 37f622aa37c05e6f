/*
 * Keeps the reply handler, typed as Object, that the detection outcome goes back through.
 */
package detection;

import channel.ReplyHandler;

/** Liveness detection of a method call; its outcome goes back through reply. */
public class AliveDetector {
    public final Object reply;

    public AliveDetector(ReplyHandler reply) {
        this.reply = reply;
    }
}
