// Stand-in for Tencent Bugly's upgrade-module event (the upgrade module is not served).
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the crash reporter's upgrade-module event: when it happened and what it is.
 */
public final class GeneralEvent implements Parcelable {
    public final long time;
    public final String name;

    public GeneralEvent(long time, String name) {
        this.time = time;
        this.name = name;
    }

    public GeneralEvent(Parcel in) {
        time = in.readLong();
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(time);
        dest.writeString(name);
    }

    public static final Creator<GeneralEvent> CREATOR = new Creator<GeneralEvent>() {
        @Override
        public GeneralEvent createFromParcel(Parcel in) {
            return new GeneralEvent(in);
        }

        @Override
        public GeneralEvent[] newArray(int size) {
            return new GeneralEvent[size];
        }
    };
}
