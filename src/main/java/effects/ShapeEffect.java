/*
 * Clips its input to a rectangle or an oval. It rasterizes the input and returns a ShapeDrawable
 * whose shape follows the model's stored shape value and whose fill is a BitmapShader over that
 * raster.
 */
package effects;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.util.Log;

public final class ShapeEffect extends app.effect.BackgroundDrawableProvider {
    public final app.model.ShapeEffectModel model;

    public ShapeEffect(app.model.ShapeEffectModel model) {
        super(model.parent);
        this.model = model;
        // The model is initialized here, once, before any apply reads its state.
        model.initialize();
    }

    @Override
    public final Drawable apply() {
        Drawable inputDrawable = getInput("KEY_INPUT");
        Bitmap inputBitmap = app.media.DrawableBitmapConverter.drawToBitmap(inputDrawable, Bitmap.Config.ARGB_8888, null);
        
        // Value 1 selects an oval; 0, the default, and any other value select a rectangle.
        // OvalShape extends RectShape, so either fits the variable.
        RectShape shape = ((Integer) this.model.state.getLiveData("ShapeEffectModel.KEY_SHAPE", 0).getValue()).intValue() == 1 ? 
                new OvalShape() : new RectShape();

        ShapeDrawable drawable = new ShapeDrawable();
        drawable.setShape(shape);
        // The intrinsic size is copied from the raster, so the shape reports the input's pixel
        // size.
        drawable.setIntrinsicHeight(inputBitmap.getHeight());
        drawable.setIntrinsicWidth(inputBitmap.getWidth());
        drawable.setShaderFactory(new BitmapShaderFactory(inputBitmap));
        
        Log.d("ShapeEffect", "return " + drawable);
        return drawable;
    }

    private final class BitmapShaderFactory extends ShapeDrawable.ShaderFactory {
        
        private final Bitmap bitmap;

        public BitmapShaderFactory(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public Shader resize(int width, int height) {
            // The shader ignores the new size: the bitmap is drawn at its own scale from the
            // origin and repeated past its edges, so at the intrinsic size one copy fills the
            // shape.
            return new BitmapShader(this.bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        }
    }
}
