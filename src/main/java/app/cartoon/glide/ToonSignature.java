/*
 * Wraps a string as a Glide signature key. The string's UTF-8 bytes feed the disk cache key, and
 * equality and hashing follow the string, so changing it makes Glide treat the same model as a
 * separate cache entry. The key can also travel through a Parcel as that single string.
 */
package app.cartoon.glide;

import android.os.Parcel;
import android.os.Parcelable;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

@SuppressWarnings("WeakerAccess")
public final class ToonSignature implements Key , Parcelable {
    public final String value;

    public ToonSignature(String object) {
        this.value = object;
    }

    public static ToonSignature instance;

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // A null value throws NullPointerException here, as it also does in equals and hashCode.
        messageDigest.update(value.toString().getBytes(Key.CHARSET));
    }

    @Override
    public final boolean equals(Object o) {
        if(o instanceof ToonSignature){
            ToonSignature other = (ToonSignature) o;
            return this.value.equals(other.value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return "GModelToonNetSignature{" +
                "object=" + value +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
    }

    public ToonSignature(Parcel in) {
        value = in.readString();
    }

    public static final Creator<ToonSignature> CREATOR = new Creator<ToonSignature>() {
        @Override
        public ToonSignature createFromParcel(Parcel in) {
            return new ToonSignature(in);
        }

        @Override
        public ToonSignature[] newArray(int size) {
            return new ToonSignature[size];
        }
    };
}
