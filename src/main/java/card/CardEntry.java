package card;

/** One part of a card entry, kept as its raw text. */
public final class CardEntry {
    public final String rawValue;
    public final int kind;

    public CardEntry(String rawValue, int kind) {
        this.rawValue = rawValue;
        this.kind = kind;
    }
}
