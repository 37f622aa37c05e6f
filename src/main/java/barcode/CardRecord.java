package barcode;

/** A card (event) entry of a code; either of its two parts may be missing. */
public final class CardRecord {
    public String title, description, location, organizer, status;
    public Part primaryPart, secondaryPart;

    /** One part of the card, kept as its raw text. */
    public static final class Part {
        public final String rawValue;

        public Part(String rawValue) {
            this.rawValue = rawValue;
        }
    }
}
