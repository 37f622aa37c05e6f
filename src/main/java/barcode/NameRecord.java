/*
 * Immutable seven-part name. The constructor takes every part as a String in field order, so
 * swapped arguments still compile.
 */
package barcode;

/** A person's name in its parts. */
public final class NameRecord {
    public final String full, phonetic, prefix, first, middle, last, suffix;

    public NameRecord(String full, String phonetic, String prefix, String first, String middle, String last,
            String suffix) {
        this.full = full;
        this.phonetic = phonetic;
        this.prefix = prefix;
        this.first = first;
        this.middle = middle;
        this.last = last;
        this.suffix = suffix;
    }
}
