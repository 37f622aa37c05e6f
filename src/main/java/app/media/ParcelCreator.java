/*
 * Rebuilds a ParcelableStringPair from the numbered-field layout that ParcelWriter writes; the
 * kind is stored but never consulted while reading.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator of the numbered-field parcelables; kind 5 reads a ParcelableStringPair.
 */
public final class ParcelCreator implements Parcelable.Creator<ParcelableStringPair> {

    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public ParcelableStringPair createFromParcel(Parcel parcel) {
        ParcelableStringPair pair = new ParcelableStringPair();
        // Skips the object header's id; the next int is the object's total size, counted from just
        // after that int.
        ParcelWriter.readHeaderId(parcel);
        // end is an absolute position: a size of 40 read at data position 108 gives 148.
        int end = parcel.readInt() + parcel.dataPosition();
        while (parcel.dataPosition() < end) {
            int id = ParcelWriter.readHeaderId(parcel);
            int fieldEnd = parcel.readInt() + parcel.dataPosition();
            if (id == 2) {
                pair.primaryText = parcel.readString();
            } else if (id == 3) {
                pair.secondaryText = parcel.readString();
            }
            // Jumping to fieldEnd skips unknown ids, so fields 2 and 3 may arrive in any order and
            // extra fields are tolerated.
            parcel.setDataPosition(fieldEnd);
        }
        return pair;
    }

    @Override
    public ParcelableStringPair[] newArray(int size) {
        return new ParcelableStringPair[size];
    }
}
