/*
 * Subclasses Glide's RequestBuilder without adding any state. Every override calls the inherited
 * method and casts the result to this class. The cast holds because the inherited methods return
 * this builder or a clone of it, and a clone keeps its runtime class, so every step of a chain
 * stays a ToonRequestBuilder.
 */
package app.cartoon.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

public  final class ToonRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {

    /**
     * Arguments go straight to RequestBuilder. transcodeClass fixes the resource type the builder
     * yields, for example Bitmap or Drawable.
     */
    public ToonRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * The Object, Uri, File and String model setters all route through load(Object). The others delegate to the superclass
     * method of the same name.
     */
    public final RequestBuilder load(Object model){
        // This is the single point where Uri, File, String and Object models reach the superclass,
        // so a change here affects all four entry points.
        return (ToonRequestBuilder)super.load(model);
    }

    public final RequestBuilder load(Uri resourceUri) {
        // The cast to Object selects load(Object); without it, this overload would call itself
        // forever.
        return (ToonRequestBuilder)load((Object) resourceUri);
    }

    public final RequestBuilder load(File model){
        return (ToonRequestBuilder)load((Object) model);
    }


    /**
     * Uses the same Object cast as the Uri overload to avoid calling itself.
     */
    public final RequestBuilder load(String resourceStr) {
        return (ToonRequestBuilder)load((Object) resourceStr);
    }

    public final RequestBuilder load(Drawable drawable) {
        return (ToonRequestBuilder)super.load(drawable);
    }

    public final RequestBuilder load(Bitmap bitmap){
        return (ToonRequestBuilder)super.load(bitmap);
    }

    public final RequestBuilder load(Integer resourceId){
        return (ToonRequestBuilder)super.load(resourceId);
    }

    public final RequestBuilder load(byte[] model){
        return (ToonRequestBuilder)super.load(model);
    }

    public final RequestBuilder apply(BaseRequestOptions requestOptions){
        return (ToonRequestBuilder)super.apply(requestOptions);
    }

    /**
     * Glide's clone copies the options and the model, so the copy can be changed without touching
     * this builder, and the cast succeeds because the class is preserved.
     */
    public final RequestBuilder clone(){
        return (ToonRequestBuilder)super.clone();
    }

    /**
     * listener replaces every listener set earlier with this one, while addListener below appends
     * to them.
     */
    public final RequestBuilder listener(RequestListener requestListener){
        return (ToonRequestBuilder)super.listener(requestListener);
    }

    public final RequestBuilder addListener(RequestListener requestListener){
        return (ToonRequestBuilder)super.addListener(requestListener);
    }

    public final RequestBuilder transform(Transformation transformation){
        return (ToonRequestBuilder)super.transform(transformation);
    }
    public final RequestBuilder set(Option option, Object object){
        return (ToonRequestBuilder)super.set(option, object);
    }

    public final RequestBuilder signature(Key key){
        return (ToonRequestBuilder)super.signature(key);
    }

    /**
     * Passing true keeps the result out of the memory cache only; disk caching is controlled
     * separately by diskCacheStrategy.
     */
    public final RequestBuilder skipMemoryCache(boolean skip){
        return (ToonRequestBuilder)super.skipMemoryCache(skip);
    }

    public final RequestBuilder transform(Transformation... transformations) {
        return (ToonRequestBuilder)super.transform(transformations);
    }

    public final RequestBuilder optionalFitCenter(){
        return (ToonRequestBuilder)super.optionalFitCenter();
    }

    public final RequestBuilder centerCrop(){
        return (ToonRequestBuilder)super.centerCrop();
    }

    public final RequestBuilder centerInside(){
        return (ToonRequestBuilder)super.centerInside();
    }

    public final RequestBuilder circleCrop(){
        return (ToonRequestBuilder)super.circleCrop();
    }

    public final RequestBuilder decode(Class resourceClass){
        return (ToonRequestBuilder)super.decode(resourceClass);
    }

    public final RequestBuilder diskCacheStrategy(DiskCacheStrategy diskCacheStrategy){
        return (ToonRequestBuilder)super.diskCacheStrategy(diskCacheStrategy);
    }

    public final RequestBuilder dontAnimate(){
        return (ToonRequestBuilder)super.dontAnimate();
    }

    public final RequestBuilder downsample(DownsampleStrategy downsampleStrategy){
        return (ToonRequestBuilder)super.downsample(downsampleStrategy);
    }

    /**
     * Removes every transformation set earlier in the chain, including ones added by fitCenter or
     * centerCrop.
     */
    public final RequestBuilder dontTransform(){
        return (ToonRequestBuilder)super.dontTransform();
    }

    public final RequestBuilder fitCenter(){
        return (ToonRequestBuilder)super.fitCenter();
    }

    public final RequestBuilder optionalCenterCrop() {
        return (ToonRequestBuilder)super.optionalCenterCrop();
    }

    public final RequestBuilder optionalCenterInside(){
        return (ToonRequestBuilder)super.optionalCenterInside();
    }

    /**
     * Fixes the target size in pixels rather than taking the target's measured size. The
     * single-argument form below uses one value for both sides, so override(256) means 256x256.
     */
    public final RequestBuilder override(int width, int height){
        return (ToonRequestBuilder)super.override(width, height);
    }

    public final RequestBuilder override(int size){
        return (ToonRequestBuilder)super.override(size);
    }

    public final RequestBuilder placeholder(Drawable value){
        return (ToonRequestBuilder)super.placeholder(value);
    }

    public final RequestBuilder optionalCircleCrop(){
        return (ToonRequestBuilder)super.optionalCircleCrop();
    }

}
