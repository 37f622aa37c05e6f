/*
 * Writes length-prefixed fields by reserving a size slot, writing the value, then going back to
 * fill in the size.
 */
package app.media;

import android.os.Parcel;

/**
 * Writes numbered fields: each field is an int header (0xFFFF0000 | id), an int size and the
 * value; an object header (id 20293) holds its fields and their total size.
 */
public final class ParcelWriter {

    private ParcelWriter() {
    }

    public static int beginHeader(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        // A placeholder size; the returned position, just after it, is where the value begins and
        // what finishHeader needs.
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void finishHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // Goes back 4 bytes to the placeholder and writes the byte length: a field starting at 8
        // and ending at 20 stores 12.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void writeString(Parcel parcel, int id, String value) {
        // A null string writes nothing at all, not even a header.
        if (value == null) return;
        int start = beginHeader(parcel, id);
        parcel.writeString(value);
        finishHeader(parcel, start);
    }

    /** Reads a header and returns its id; the size is then in the low half of the next int. */
    public static int readHeaderId(Parcel parcel) {
        return parcel.readInt() & 0xFFFF;
    }
}
