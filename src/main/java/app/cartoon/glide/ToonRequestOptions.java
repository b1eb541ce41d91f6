/*
 * Subclasses Glide's RequestOptions so option chains keep this runtime class, with every override
 * calling the inherited method and casting its result back. Only apply declares ToonRequestOptions
 * as its return type. The others are declared as RequestOptions, even though the object they
 * return is this class.
 */
package app.cartoon.glide;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class ToonRequestOptions extends RequestOptions {
    public final RequestOptions transform(Transformation transformation){
        return (ToonRequestOptions)super.transform(transformation);
    }
    public final RequestOptions set(Option option, Object object){
        return (ToonRequestOptions)super.set(option, object);
    }

    public final RequestOptions signature(Key key){
        return (ToonRequestOptions)super.signature(key);
    }

    public final RequestOptions skipMemoryCache(boolean skip){
        return (ToonRequestOptions)super.skipMemoryCache(skip);
    }

    public final RequestOptions optionalFitCenter(){
        return (ToonRequestOptions)super.optionalFitCenter();
    }
    /**
     * The clone is unlocked even when this instance was locked, so the clone can be modified.
     */
    public final RequestOptions clone(){
        return (ToonRequestOptions)super.clone();
    }
    /**
     * Copies the options set on the argument onto this instance, so values from the argument
     * override ones set earlier here.
     */
    public final ToonRequestOptions apply(BaseRequestOptions requestOptions){
        return (ToonRequestOptions)super.apply(requestOptions);
    }
    /**
     * After autoClone, a later mutating call works on a fresh copy instead of throwing. The cast
     * still holds because the copy keeps this class.
     */
    public final RequestOptions autoClone() {
        return (ToonRequestOptions)super.autoClone();
    }
    public final RequestOptions decode(Class resourceClass){
        return (ToonRequestOptions)super.decode(resourceClass);
    }
    public final RequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy){
        return (ToonRequestOptions)super.diskCacheStrategy(diskCacheStrategy);
    }
    public final RequestOptions dontAnimate(){
        return (ToonRequestOptions)super.dontAnimate();
    }
    public final RequestOptions downsample(DownsampleStrategy downsampleStrategy){
        return (ToonRequestOptions)super.downsample(downsampleStrategy);
    }
    /**
     * Once the options are locked, mutating calls throw, which protects options shared between
     * requests.
     */
    public final RequestOptions lock(){
        return (ToonRequestOptions)super.lock();
    }
    public final RequestOptions fitCenter(){
        return (ToonRequestOptions)super.fitCenter();
    }
    public final RequestOptions optionalCenterCrop() {
        return (ToonRequestOptions)super.optionalCenterCrop();

    }
    public final RequestOptions optionalCenterInside(){
        return (ToonRequestOptions)super.optionalCenterInside();
    }
    public final RequestOptions override(int width, int height){
        return (ToonRequestOptions)super.override(width, height);
    }
    public final RequestOptions override(int size){
        return (ToonRequestOptions)super.override(size);
    }
    public final RequestOptions placeholder(Drawable value){
        return (ToonRequestOptions)super.placeholder(value);
    }
    public final RequestOptions optionalCircleCrop(){
        return (ToonRequestOptions)super.optionalCircleCrop();
    }
}
