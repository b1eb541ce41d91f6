// Stand-in for Tencent Bugly's record serializer (a Parcelable to bytes and back), as the copied
// upgrade-module store calls it.
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the crash reporter's record serializer: a Parcelable to bytes and back.
 */
public final class EventSerializer {

    public static byte[] serialize(Parcelable value) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }

    /** Null when the bytes do not hold a T. */
    @SuppressWarnings("unchecked")
    public static <T extends Parcelable> T deserialize(byte[] data, Class<T> type) {
        if (data == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(data, 0, data.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) type.getField("CREATOR").get(null);
            return creator.createFromParcel(parcel);
        } catch (Exception e) {
            return null;
        } finally {
            parcel.recycle();
        }
    }
}
