package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import checks.AgentLog;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.Initializable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * Base Glide resource for one drawable: initialize prepares its bitmap for drawing and get hands
 * out a drawable built from it.
 */
public abstract class DrawableResource<T extends Drawable> implements Resource, Initializable {
    public final T drawable;

    public DrawableResource(T t) {
        AgentLog.checkNotNull(t);
        this.drawable = t;
    }

    @Override
    public void initialize() {
        T t = this.drawable;
        if (t instanceof BitmapDrawable) {
            ((BitmapDrawable) t).getBitmap().prepareToDraw();
            return;
        }
        if (!(t instanceof GifDrawable)) {
            return;
        }
        // A GifDrawable prepares its first frame; drawables of other types get no preparation.
        Bitmap bitmap = ((GifDrawable) t).getFirstFrame();
        bitmap.prepareToDraw();
    }

    @Override
    public Object get() {
        Drawable.ConstantState constantState = this.drawable.getConstantState();
        // newDrawable gives each caller its own instance sharing the constant state, so bounds or
        // alpha changes by one caller stay local; without a constant state the single stored
        // drawable is returned.
        return constantState == null ? this.drawable : constantState.newDrawable();
    }
}
