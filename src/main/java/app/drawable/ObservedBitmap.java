/*
 * Links a LiveData source to a Handler. The constructor registers a BitmapObserver bound to the
 * owner's lifecycle, with this object as its holder, so updates start at once and stop when that
 * lifecycle is destroyed. LiveData requires the observe call to be made on the main thread.
 */
package app.drawable;

import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Size;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

public final class ObservedBitmap {
    public final LifecycleOwner owner;
    public final MutableLiveData<Bitmap> liveData = new MutableLiveData<>();

    public ObservedBitmap(MutableLiveData source, Size size, LifecycleOwner owner, Handler handler) {
        this.owner = owner;
        BitmapObserver observer = new BitmapObserver(this, handler, size);
        source.observe(owner, observer);
    }
}
