/*
 * Identifies a queued media period only by its uid object.
 */
package source;

/** A media period in the playback queue, named by its period uid. */
public final class Candidate {
    public final Object uid;

    public Candidate(Object uid) {
        this.uid = uid;
    }
}
