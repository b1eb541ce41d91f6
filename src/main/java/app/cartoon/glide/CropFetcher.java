/*
 * Produces cropped image bytes for Glide. loadData turns the request's crop type and geometry into
 * a matrix and a target size, then blocks on an inner Glide load of the source bitmap. It draws
 * that bitmap through a CropDrawable into a new bitmap and hands back JPEG bytes. Every path
 * reports through the callback, and the inner Glide request is cleared on the main thread once the
 * try block ends.
 */
package app.cartoon.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.Pair;
import android.util.Size;
import android.util.SizeF;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

import app.crop.CropGeometry;
import app.drawable.CropDrawable;
import app.media.DrawableBitmapConverter;
import app.log.DebugLog;
import app.media.MainThreadRunner;

public final class CropFetcher implements DataFetcher<ByteBuffer> {
    public final Context context;
    public final CropRequest request;

    public CropFetcher(Context context,CropRequest request) {
        this.request = request;
        this.context = context;
    }

    @Override
    public final void cleanup() {

    }

    @Override
    public final void cancel() {

    }

    @Override
    public final Class<ByteBuffer> getDataClass() {
        return ByteBuffer.class;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    @Override
    public final void loadData(Priority p, DataFetcher.DataCallback<? super ByteBuffer> callback) {
        int cropType = request.cropType;
        DebugLog.log("cropType:",cropType,"GModelCropFetcher");
        final CropGeometry geometry = request.geometry;
        Matrix matrix;
        SizeF sizeF;
        // Type 0 uses the whole geometry's matrix and its width and height. Type 1 crops by the
        // request's four margins. Any other value gets an identity matrix with a 1x1 size, which
        // passes the size check below.
        if(cropType == 0){
            matrix = geometry.toMatrix();
            sizeF = new SizeF((float) geometry.width,(float) geometry.height);
        }else if(cropType == 1){
            Pair<Matrix,SizeF> pair = geometry.cropMatrix(request.top,request.bottom,request.left,request.right);
            matrix = pair.first;
            sizeF = pair.second;
        }else{
            matrix = new Matrix();
            sizeF = new SizeF(1.0f,1.0f);
        }
        // A zero or negative size fails before any image is loaded, and the message carries every
        // input that produced it.
        if(sizeF.getWidth()<=0||sizeF.getHeight()<=0){
            callback.onLoadFailed(new IllegalStateException(
                    "illegal crop size "+sizeF+" cropType:"
                            +cropType
                            +" top:"+request.top
                            +" bottom:"+request.bottom
                            +" left:"+request.left
                            +" right:"+request.right
            ));
            return;
        }
        Context context = this.context;
        Uri uri = request.uri;
        // skipMemoryCache keeps the decoded source out of the memory cache, while
        // DiskCacheStrategy.ALL lets later crops of the same uri reuse data cached on disk. submit
        // returns a future, so this fetcher can wait for the bitmap itself.
        final FutureTarget futureTarget = (FutureTarget) ((RequestBuilder) ((RequestBuilder) Glide.with(context).asBitmap().load(uri).diskCacheStrategy(DiskCacheStrategy.ALL)).skipMemoryCache(true)).submit();
        try {
            // get blocks until the source bitmap is decoded or the load fails. A failure lands in
            // the catch below.
            Bitmap origin = (Bitmap) futureTarget.get();
            CropDrawable drawable = new CropDrawable(
                    new BitmapDrawable(context.getResources(),origin),matrix,sizeF);
            Bitmap bitmap;
            int width = request.outWidth;
            int height = request.outHeight;
            Bitmap.Config config = Bitmap.Config.ARGB_8888;
            // A positive outWidth and outHeight (512x512 by default in CropRequest) are passed as
            // a size. If either is zero or negative, no size is given to the converter.
            if(width>0&&height>0){
                bitmap = DrawableBitmapConverter.drawToBitmap(drawable,config,new Size(width,height));
            }else{
                bitmap = DrawableBitmapConverter.drawToBitmap(drawable, config,null);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // JPEG at quality 60 drops any alpha the drawable produced. The wrapped buffer is
            // backed by an array, and NetCropFetcher relies on that when it calls array().
            bitmap.compress(Bitmap.CompressFormat.JPEG,60,out);
            callback.onDataReady(ByteBuffer.wrap(out.toByteArray()));
        }catch (Throwable e){
            callback.onLoadFailed(new IllegalStateException("load origin bitmap failed "+"uri: "+uri));
        }finally {
            // Cleared on the main thread, where Glide tracks its requests.
            MainThreadRunner.runOnMainThread(() -> Glide.with(context).clear(futureTarget));
        }
    }
}
