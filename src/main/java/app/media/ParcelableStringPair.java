/*
 * Parcelable that holds two strings, written as fields 2 and 3; the shared ParcelCreator built
 * with 5 reads it back.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelableBase;

public final class ParcelableStringPair extends ParcelableBase {
    public static final Parcelable.Creator<ParcelableStringPair> CREATOR = new ParcelCreator(5);
    public String primaryText;
    public String secondaryText;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, this.primaryText);
        ParcelWriter.writeString(parcel, 3, this.secondaryText);
        // finishHeader needs the position that beginHeader returned, so both field writes sit
        // between the two calls.
        ParcelWriter.finishHeader(parcel, headerPosition);
    }
}
