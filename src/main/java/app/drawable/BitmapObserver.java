/*
 * Forwards each value from an observed LiveData to a Handler. The value is cast to a Drawable and
 * posted as a DrawableUpdate task that carries the holder, the target size and the constant 2.
 */
package app.drawable;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Size;

import androidx.lifecycle.Observer;

import tasks.DrawableUpdate;

public final class BitmapObserver implements Observer<Object> {
    public final ObservedBitmap holder;
    public final Handler handler;
    public final Size size;

    public BitmapObserver(ObservedBitmap holder, Handler handler, Size size) {
        this.holder = holder;
        this.handler = handler;
        this.size = size;
    }

    @Override
    public void onChanged(Object b) {
        // The cast throws ClassCastException if the source emits anything other than a Drawable; a
        // null value passes through.
        Drawable drawable = (Drawable) b;
        handler.post(new DrawableUpdate(holder, drawable, size, 2));
    }
}
