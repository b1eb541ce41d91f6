/*
 * Stamps a watermark image in the bottom-right corner of its origin input when enabled. apply
 * draws the origin provider's output into a new bitmap of the origin's intrinsic size, then draws
 * the watermark scaled to fit within 40% of each dimension. If there is no source, the watermark
 * bitmap is null, or the flag is false, the origin drawable is returned unchanged. WatermarkLoader
 * loads the watermark once from an app resource and caches it.
 */
package effects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.valtelin.client.cartoon.profile.cn.R;

public final class WatermarkEffect extends app.effect.BackgroundDrawableProvider {
    public final Context context;
    public final LiveData<Boolean> enabled;
    public final Paint paint;
    /**
     * Fraction of the origin's width and height the watermark may take up; whichever dimension is
     * tighter sets the scale.
     */
    public final float scale = 0.4f;
    
    /**
     * apply casts this to WatermarkLoader, so it must be one; while it is null, no watermark is
     * drawn.
     */
    public WatermarkSource watermarkSource;

    public WatermarkEffect(Context context, MutableLiveData enabled) {
        super(null);
        this.context = context;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        this.paint = new Paint(1);
        this.enabled = enabled;
    }

    public static final class WatermarkLoader implements WatermarkSource {
        public final Context context;
        public Bitmap bitmap = null;

        public WatermarkLoader(Context context) {
            this.context = context;
        }

        public final Bitmap loadBitmap() {
            // Double-checked lazy load: the resource is rasterized on the first call and the same
            // bitmap is returned afterwards.
            if (this.bitmap == null) {
                synchronized (this) {
                    if (this.bitmap == null) {
                        this.bitmap = app.media.DrawableBitmapConverter.drawToBitmap(
                                app.resources.ResourceBitmapLoader.load(this.context, R.mipmap.pr_water_mark),
                                Bitmap.Config.ARGB_8888, null);
                    }
                }
            }
            return this.bitmap;
        }
    }

    public interface WatermarkSource {
    }

    @Override
    public final Drawable apply() {
        // The origin provider is read straight from the node's input map, and its getOutput is
        // used instead of getInput.
        app.effect.InputEntry entry = (app.effect.InputEntry) node.inputs.get("KEY_INPUT_ORIGIN");
        app.effect.BackgroundDrawableProvider provider = entry != null ? (app.effect.BackgroundDrawableProvider) entry.provider : null;
        if (provider == null) {
            return null;
        }
        
        Drawable originDrawable = provider.getOutput();

        // The first loadBitmap call here triggers the resource load.
        if (this.watermarkSource == null || ((WatermarkLoader) this.watermarkSource).loadBitmap() == null) {
            return originDrawable;
        }

        // The enabled LiveData must hold a value, because a null would fail to unbox.
        if (!this.enabled.getValue().booleanValue()) {
            return originDrawable;
        }

        Bitmap watermarkBitmap = ((WatermarkLoader) this.watermarkSource).loadBitmap();
        if (watermarkBitmap == null) {
            return originDrawable;
        }

        int originWidth = originDrawable.getIntrinsicWidth();
        int originHeight = originDrawable.getIntrinsicHeight();

        Bitmap outBitmap = Bitmap.createBitmap(originWidth, originHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outBitmap);
        originDrawable.draw(canvas);

        int watermarkWidth = watermarkBitmap.getWidth();
        int watermarkHeight = watermarkBitmap.getHeight();
        
        float targetScaledWidth = originWidth * this.scale;
        float targetScaledHeight = originHeight * this.scale;
        
        // Example: a 1000x800 origin and a 200x100 watermark give targets of 400 and 320 and
        // ratios of 2.0 and 3.2; taking the smaller, 2.0, keeps the aspect ratio and yields
        // 400x200.
        float scaleRatio = Math.min(targetScaledWidth / watermarkWidth, targetScaledHeight / watermarkHeight);
        
        float finalWidth = watermarkWidth * scaleRatio;
        float finalHeight = watermarkHeight * scaleRatio;
        
        // Watermark goes into the bottom-right corner.
        RectF watermarkRect = new RectF(
            originWidth - finalWidth,
            originHeight - finalHeight,
            originWidth,
            originHeight
        );
        
        // Continuing the example, the target rectangle is (600, 600, 1000, 800), and the whole
        // watermark bitmap is the source rectangle.
        canvas.drawBitmap(watermarkBitmap, new Rect(0, 0, watermarkWidth, watermarkHeight), watermarkRect, this.paint);
        
        // Detaches the canvas so no further drawing reaches the returned bitmap.
        canvas.setBitmap(null);

        // A new bitmap and drawable are built on every apply.
        return new BitmapDrawable(this.context.getResources(), outBitmap);
    }
}
