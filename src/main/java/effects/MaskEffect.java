/*
 * Generates a mask for its input. It rasterizes the input drawable and runs a lazily created,
 * process-wide detector on that bitmap, passing the app's assets. The returned mask is wrapped,
 * together with the edit model and the input's pixel size, in a MaskDrawable. A missing input
 * yields no output.
 */
package effects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.valtelin.client.libnative.CFModNetDetector;

public final class MaskEffect extends app.effect.BackgroundDrawableProvider {
    public final Context context;
    public final app.model.MaskEditModel model;

    public MaskEffect(Context context, app.model.MaskEditModel model) {
        super(model.parent);
        this.context = context;
        this.model = model;
    }

    @Override
    public final Drawable apply() {
        Drawable inputDrawable = getInput("KEY_INPUT_FOR_MASK");
        if (inputDrawable == null) {
            return null;
        }

        Log.d("MaskEffect", "input " + inputDrawable + " w:" + inputDrawable.getIntrinsicWidth() + "h:" + inputDrawable.getIntrinsicHeight());
        Bitmap inputBitmap = app.media.DrawableBitmapConverter.drawToBitmap(inputDrawable, Bitmap.Config.ARGB_8888, null);
        // Lazily create the shared detector instance.
        if (CFModNetDetector.instance == null) {
            // Double-checked locking on the detector class makes concurrent applies create a
            // single instance.
            synchronized (CFModNetDetector.class) {
                if (CFModNetDetector.instance == null) {
                    CFModNetDetector.instance = new CFModNetDetector();
                }
            }
        }
        if (CFModNetDetector.instance == null) {
            synchronized (CFModNetDetector.class) {
                if (CFModNetDetector.instance == null) {
                    CFModNetDetector.instance = new CFModNetDetector();
                }
            }
        }
        // Detection runs on the full ARGB_8888 rasterization, with the app's AssetManager passed
        // alongside it.
        Bitmap maskBitmap = CFModNetDetector.instance.runDetection(inputBitmap, this.context.getAssets());
        
        // Width and height come from the rasterized input, not from the returned mask bitmap.
        return new app.mask.MaskDrawable(maskBitmap, this.model, inputBitmap.getWidth(), inputBitmap.getHeight());
    }
}
