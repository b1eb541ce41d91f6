/*
 * Carries a single int through a Parcel. writeToParcel writes it, and the Parcel constructor reads
 * it back from the same position, so the write and the read must stay in matching order.
 */
package app.drawable;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableState implements Parcelable {
    public int value;
    public static final Creator<ParcelableState> CREATOR = new Creator() {
        public Object createFromParcel(Parcel source) {
            return new ParcelableState(source);
        }

        public Object[] newArray(int size) {
            return new ParcelableState[size];
        }
    };

    public ParcelableState() {
        // This is the default when the object is not restored from a Parcel.
        this.value = 2324628;
    }

    public ParcelableState(Parcel in) {
        // The default is overwritten at once by the value read from the Parcel.
        this.value = 2324628;
        this.value = in.readInt();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.value);
    }
}
