/*
 * Wraps one colour int so it can travel in a Parcel. writeToParcel writes only that int, and
 * CREATOR reads it back in the same order.
 */
package app.palette;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A solid colour chosen as the editor background (KEY_SELECTED_BG_DATA).
 */
public final class ColorItem implements Parcelable {
    public final int color;

    public static final Creator<ColorItem> CREATOR = new Creator<ColorItem>() {
        @Override
        public ColorItem createFromParcel(Parcel source) {
            // This reads the single int that writeToParcel wrote, so the two must stay in step.
            return new ColorItem(source.readInt());
        }

        @Override
        public ColorItem[] newArray(int size) {
            return new ColorItem[size];
        }
    };

    public ColorItem(int color) {
        this.color = color;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(color);
    }
}
