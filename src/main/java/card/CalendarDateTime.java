/*
 * Stores the text unparsed plus an int kind; both are fixed at construction and never checked.
 */
package card;

/** A date-time of a calendar event, kept as its raw text. */
public final class CalendarDateTime {
    public final String rawValue;
    public final int kind;

    public CalendarDateTime(String rawValue, int kind) {
        this.rawValue = rawValue;
        this.kind = kind;
    }
}
