/*
 * Binds a filter preview into an ImageView through Glide. The bitmap from the live data is loaded
 * with a ThumbnailTransformation that combines CenterCrop with a PreviewRenderer. The renderer
 * renders the image with a copy of the filter on the render thread of a RenderContext. That
 * RenderContext is held in a static LazyValue and created from the first view context that asks.
 * The cache signature combines the bitmap's toString with the filter tag, so each filter gets its
 * own cached entry for the same bitmap.
 */
package app.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.cache.ThumbnailTransformation;
import app.controller.ControllerList;
import app.controller.PreviewRenderer;
import app.render.ClearTask;
import app.render.DrawTask;
import app.render.HandlerRunner;
import app.render.RenderContext;
import app.render.RenderTask;
import app.state.CameraStateNames;
import common.LazyValue;
import app.view.ViewBinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public final class FilterThumbnailBinder implements ViewBinder
{

    public static final LazyValue<RenderContext, Context> thumbnailCache = new LazyValue<>(new CameraStateNames());
    public final ControllerList filter;
    public final LiveData<Bitmap> bitmapData;
    public FilterThumbnailBinder(ControllerList filter, MutableLiveData bitmap)
    {
        this.filter = filter;
        this.bitmapData = bitmap;
    }

    @Override
    public final void bindView(ImageView view)
    {
        Bitmap bitmap = bitmapData.getValue();
        // Nothing is bound until the live data holds a bitmap, so the view keeps whatever it
        // showed before.
        if (bitmap == null) {
            return;
        }
        ThumbnailTransformation transformation = new ThumbnailTransformation<>(
                new PreviewRenderer(filter) {
                    @Override
                    public final Bitmap renderPreview(Bitmap srcBitmap, ControllerList render)
                    {
                        try {
                            Log.d("FilterThumbnail", "render preview srcw:" + srcBitmap.getWidth());
                            RenderContext renderContext = thumbnailCache.get(view.getContext());
                            Handler handler = renderContext.handler;
                            Bitmap dstBitmap = srcBitmap;
                            if(dstBitmap == null)
                            {
                                handler.post(new ClearTask(renderContext));
                            }
                            else
                            {
                                // A Handler runs posted tasks in order on its thread, so this draw
                                // task runs before the render task posted below.
                                handler.post(new DrawTask(renderContext, dstBitmap));
                            }
                            handler = renderContext.handler;
                            // Rendering uses a copy, so the bound filter instance itself is not
                            // handed to the render thread. The copy is destroyed there after use.
                            ControllerList copy = render.copy();
                            int srcw = srcBitmap.getWidth();
                            int srch = srcBitmap.getHeight();
                            // Waits for the render task and returns the bitmap it produces.
                            Bitmap outputBitmap = HandlerRunner.postAndWait(handler, new RenderTask(renderContext, copy, srcw, srch));
                            // release the copied filter on the render thread
                            handler.post(copy::destroy);

                            return outputBitmap;
                        } catch (CloneNotSupportedException e) {
                            Log.e("FilterThumbnail", "GPUImageFilter.clone() failed: " + e.getMessage());
                        }
                        // If copying the filter fails, the source bitmap is returned without the
                        // filter applied.
                        return srcBitmap;
                    }
                },new CenterCrop());
        // The signature changes whenever the bitmap object or the filter tag changes, so Glide
        // keeps separate entries per filter.
        CacheKey key = new CacheKey(bitmap.toString(), filter.getTag());
        Glide.with(view).load(bitmap)
                .transform((Transformation<Bitmap>) transformation)
                .signature(key)
                .into(view);
    }
}
