/*
 * Stacks two inputs into one SimpleLayerDrawable, with the background at index 0 and the
 * foreground at index 1. Both inputs must be present, because their sizes are read for logging
 * before the stack is built.
 */
package effects;

import android.graphics.drawable.Drawable;
import android.util.Log;

import app.drawable.SimpleLayerDrawable;

public final class FgOverBgEffect extends app.effect.BackgroundDrawableProvider {
    public FgOverBgEffect() {
        super(null);
    }

    @Override
    public final Drawable apply() {
        Drawable foreground = getInput("KEY_INPUT_FG_FOR_FGOBG");
        Drawable background = getInput("KEY_INPUT_BG_FOR_FGOBG");
        
        Log.d("FgOverBgEffect", "fg w:" + foreground.getIntrinsicWidth() + " h:" + foreground.getIntrinsicHeight() + " bounds:" + foreground.getBounds());
        Log.d("FgOverBgEffect", "bg w:" + background.getIntrinsicWidth() + " h:" + background.getIntrinsicHeight() + " bounds:" + background.getBounds());

        return new SimpleLayerDrawable(new Drawable[]{background, foreground});
    }
}
