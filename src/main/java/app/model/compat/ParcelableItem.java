/*
 * Deprecated subclass of b_2 that adds no fields, only the Parcelable CREATOR; both constructors
 * pass their arguments straight to b_2.
 */
package app.model.compat;

import N7.b_2;

import android.os.Parcel;
import android.os.Parcelable;

@Deprecated
public final class ParcelableItem extends b_2 {
    /**
     * Android rebuilds instances through this creator: createFromParcel uses the Parcel
     * constructor and newArray returns a ParcelableItem array of the requested size.
     */
    public static final Parcelable.Creator<ParcelableItem> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new ParcelableItem(parcel);
        }

        @Override
        public final Object[] newArray(int size) {
            return new ParcelableItem[size];
        }
    };

    public ParcelableItem(Parcel parcel) {
        super(parcel);
    }

    public ParcelableItem(String first, String second) {
        super(first, second);
    }
}
