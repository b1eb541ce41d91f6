package app.drawable;

import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Size;

import androidx.lifecycle.n_2;
import androidx.lifecycle.t_2;

public final class ObservedBitmap {
    public final androidx.lifecycle.n_2 owner;
    public final t_2<Bitmap> liveData = new t_2<>();

    public ObservedBitmap(t_2 source, Size size, androidx.lifecycle.n_2 owner, Handler handler) {
        this.owner = owner;
        // The observer holds this instance, so every value from source is posted back to this
        // holder.
        BitmapObserver observer = new BitmapObserver(this, handler, size);
        source.e(owner, observer);
    }
}
