/*
 * Base class that reports no special parcel contents, such as file descriptors, for all
 * subclasses.
 */
package parcel;

import android.os.Parcelable;

/**
 * Base of the parcelables that write their fields under numbered headers.
 */
public abstract class ParcelableBase implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }
}
