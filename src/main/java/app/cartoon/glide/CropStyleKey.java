/*
 * Pairs a crop request with a style and a sub-style as one parcelable Glide model. Equality and
 * hashing come from toString, which joins the crop's string with both style ids. Two keys
 * therefore match exactly when their crops print alike and both ids agree.
 */
package app.cartoon.glide;

import android.os.Parcel;
import android.os.Parcelable;

import com.valtelin.cartoonface.wire.StyleInfo;
import com.valtelin.cartoonface.wire.SubStyleInfo;

public final class CropStyleKey implements Parcelable {
    public final CropRequest crop;
    public final StyleInfo style;
    public final SubStyleInfo subStyle;

    /**
     * This is the only constructor, so every instance is built from a Parcel. The three values are
     * read in the same order writeToParcel writes them.
     */
    public CropStyleKey(Parcel in) {
        crop = in.readParcelable(CropRequest.class.getClassLoader());
        style = in.readParcelable(StyleInfo.class.getClassLoader());
        subStyle = in.readParcelable(SubStyleInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof CropStyleKey))return false;
        return toString().equals(obj.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        // Throws NullPointerException if any of the three fields came back null from the parcel.
        return this.crop.toString()+"_"+this.style.styleId+"_+"+this.subStyle.styleId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(crop, flags);
        dest.writeParcelable(style, flags);
        dest.writeParcelable(subStyle, flags);
    }

    public static final Parcelable.Creator<CropStyleKey> CREATOR = new Parcelable.Creator<CropStyleKey>() {
        @Override
        public CropStyleKey createFromParcel(Parcel in) {
            return new CropStyleKey(in);
        }

        @Override
        public CropStyleKey[] newArray(int size) {
            return new CropStyleKey[size];
        }
    };

}
