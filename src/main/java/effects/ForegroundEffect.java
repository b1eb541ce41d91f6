/*
 * Cuts out an image's foreground: it rasterizes the image input and the mask input to bitmaps and
 * returns a MaskBitmapDrawable holding the image with the mask attached.
 */
package effects;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

import app.drawable.MaskBitmapDrawable;

public final class ForegroundEffect extends app.effect.BackgroundDrawableProvider {
    @Override
    public final Drawable apply() {
        Drawable imageDrawable = getInput("KEY_INPUT_IMAGE_FOR_FOREGROUND");
        Drawable maskDrawable = getInput("KEY_INPUT_MASK_FOR_FOREGROUND");

        // Both inputs are required; if either is missing, there is no output.
        if (imageDrawable == null || maskDrawable == null) {
            return null;
        }

        Bitmap foregroundBitmap = app.media.DrawableBitmapConverter.drawToBitmap(imageDrawable, Bitmap.Config.ARGB_8888, null);
        Log.d("ForegroundEffect", "foreground w:" + foregroundBitmap.getWidth() + " foreground h:" + foregroundBitmap.getHeight());
        
        // ALPHA_8 keeps only the alpha channel of the drawn mask, at one byte per pixel.
        Bitmap maskBitmap = app.media.DrawableBitmapConverter.drawToBitmap(maskDrawable, Bitmap.Config.ALPHA_8, null);
        
        MaskBitmapDrawable drawable = new MaskBitmapDrawable(foregroundBitmap);
        // The mask is set on the field after construction rather than passed to the constructor.
        drawable.mask = maskBitmap;
        return drawable;
    }

    public ForegroundEffect() {
        super(null);
    }
}
