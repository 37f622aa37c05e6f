/*
 * Holds one of three record shapes in a shared texts array, chosen by constructor. The name
 * constructor fills seven entries, the calendar constructor fills five plus start and end, and the
 * tag-only constructor leaves the array empty.
 */
package app.wrapper;

import barcode.ModelType;
import barcode.ScannerSettings;

import card.CalendarDateTime;

/**
 * A record whose fields depend on its tag: 8 a person's name (full, phonetic, prefix, first, middle, last,
 * suffix), 7 a calendar event (title, description, location, organizer, status, start and end part), 4 a scanner
 * image config (model style and settings).
 */
public final class TaggedRecord {
    public final int tag;
    public final String[] texts;
    public CalendarDateTime start, end;
    public ModelType modelType;
    public ScannerSettings options;

    public TaggedRecord(int tag) {
        this.tag = tag;
        // An empty array, never null, so texts.length is 0 for tag-only records.
        texts = new String[0];
    }

    public TaggedRecord(String full, String phonetic, String prefix, String first, String middle, String last,
            String suffix, int tag) {
        this.tag = tag;
        // Read by position: texts[3] is the first name and texts[5] the last name.
        texts = new String[] {full, phonetic, prefix, first, middle, last, suffix};
    }

    public TaggedRecord(String title, String description, String location, String organizer, String status,
            CalendarDateTime start, CalendarDateTime end, int tag) {
        this.tag = tag;
        texts = new String[] {title, description, location, organizer, status};
        this.start = start;
        this.end = end;
    }
}
