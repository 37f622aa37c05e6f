/*
 * Mutable event fields; start and end are Part objects that store the date-time text unparsed.
 */
package barcode;

/** A calendar event of a code; either its start or its end may be missing. */
public final class CalendarEvent {
    public String title, description, location, organizer, status;
    public Part start, end;

    /** A date-time of the event, kept as its raw text. */
    public static final class Part {
        public final String rawValue;

        public Part(String rawValue) {
            this.rawValue = rawValue;
        }
    }
}
