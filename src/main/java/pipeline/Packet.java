/*
 * Immutable pair of a packet id and the payload it carries.
 */
package pipeline;

public final class Packet {
    private final int id;
    private final Payload payload;

    public Packet(int id, Payload payload) {
        this.id = id;
        this.payload = payload;
    }

    public int id() {
        return id;
    }

    public Payload payload() {
        return payload;
    }
}
