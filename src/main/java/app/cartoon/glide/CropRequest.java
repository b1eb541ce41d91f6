/*
 * Describes one crop of an image: the source uri, the points that build its CropGeometry, a crop
 * type, four margins and an output size limit. It travels through a Parcel and serves as a Glide
 * model key. Both equality and hashing come from toString, which formats two geometry values with
 * a shared NumberFormat.
 */
package app.cartoon.glide;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.text.NumberFormat;

import app.camera2.MainHandlerFactory;
import app.crop.CropGeometry;
import common.LazyValue;

@SuppressWarnings("WeakerAccess")
public final class CropRequest implements Parcelable {
    public final Uri uri;
    /**
     * The raw points are what writeToParcel sends, and the geometry is rebuilt from them on the
     * receiving side.
     */
    public final double[] points;
    public final int cropType;

    /**
     * These margins reach CropGeometry.cropMatrix only when cropType is 1. They are mutable and
     * appear in toString, so changing one after the request has been used as a key changes its
     * equality and hash.
     */
    public int top=0;
    public int bottom=0;
    public int left=0;
    public int right=0;

    public int outWidth = 512;
    public int outHeight = 512;

    public final CropGeometry geometry;

    public CropRequest(Uri uri,double[] points,int cropType) {
        this.uri = uri;
        this.points = points;
        this.cropType = cropType;
        this.geometry = new CropGeometry(points);
    }

    public String toString(){
        // NumberFormat is not thread-safe, and toString is reached from equals and hashCode on any
        // thread, so the shared formatter is locked while it is used.
        NumberFormat format = formatCache.get(null);
        synchronized (format) {
            return uri+"_"+
                    format.format(geometry.values[0])+"_++"+
                    format.format(geometry.values[1])+"_"+
                    cropType+"_"+
                    top+"_"+
                    bottom+"_"+
                    left+"_"+
                    right+"_"+
                    "limit("+outWidth+"x"+outHeight+")";
        }
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them, so adding a field means
     * changing both methods together.
     */
    public CropRequest(Parcel in) {
        uri = in.readParcelable(Uri.class.getClassLoader());
        points = in.createDoubleArray();
        cropType = in.readInt();
        top = in.readInt();
        bottom = in.readInt();
        left = in.readInt();
        right = in.readInt();
        outWidth = in.readInt();
        outHeight = in.readInt();
        this.geometry = new CropGeometry(this.points);
    }

    public static final LazyValue<NumberFormat,Void> formatCache = new LazyValue<>(
            new MainHandlerFactory(1)
    );

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CropRequest)) return false ;
        return toString().equals(obj.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeDoubleArray(points);
        dest.writeInt(cropType);
        dest.writeInt(top);
        dest.writeInt(bottom);
        dest.writeInt(left);
        dest.writeInt(right);
        dest.writeInt(outWidth);
        dest.writeInt(outHeight);
    }
    public static final Parcelable.Creator<CropRequest> CREATOR = new Parcelable.Creator<CropRequest>() {
        @Override
        public CropRequest createFromParcel(Parcel in) {
            return new CropRequest(in);
        }

        @Override
        public CropRequest[] newArray(int size) {
            return new CropRequest[size];
        }
    };
}
