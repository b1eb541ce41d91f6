package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import checks.AgentLog;

import engine.DecodedResource;
import engine.Preparable;

import gif.AnimatedGif;

public abstract class DrawableResource<T extends Drawable> implements DecodedResource, Preparable {
    public final T drawable;

    public DrawableResource(T t) {
        AgentLog.checkNotNull(t);
        this.drawable = t;
    }

    @Override
    public void prepare() {
        T t = this.drawable;
        if (t instanceof BitmapDrawable) {
            ((BitmapDrawable) t).getBitmap().prepareToDraw();
            return;
        }
        if (!(t instanceof AnimatedGif)) {
            return;
        }
        Bitmap bitmap = ((AnimatedGif) t).state.loader.frame;
        bitmap.prepareToDraw();
    }

    @Override
    public Object get() {
        // Each call returns a new drawable from the constant state, so callers do not share one
        // instance. Without a constant state the same drawable is returned.
        Drawable.ConstantState constantState = this.drawable.getConstantState();
        return constantState == null ? this.drawable : constantState.newDrawable();
    }
}
