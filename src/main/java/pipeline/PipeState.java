/*
 * State of a pipe: its lookup from packet id to payload.
 */
package pipeline;

public final class PipeState {
    public final Lookup lookup = new Lookup();
}
