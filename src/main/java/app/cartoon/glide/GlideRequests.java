/*
 * Glide request manager that makes every builder it hands out a ToonRequestBuilder and every
 * option set it stores a ToonRequestOptions. Builders are created only in as. The asBitmap,
 * asDrawable, asFile and load overloads defer to the Glide superclass, which builds through as, so
 * their results can be cast back to the project builder type.
 */
package app.cartoon.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public final class GlideRequests extends RequestManager {

    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public RequestBuilder as(Class cls) {
        // Returning the project builder here is what lets the casts in the overloads below
        // succeed; any other builder type would make them throw ClassCastException.
        return new ToonRequestBuilder<>(glide, this, cls, context);
    }

    @Override
    protected final void setRequestOptions(RequestOptions options) {
        if (!(options instanceof ToonRequestOptions)) {
            // Options of any other type are copied into a fresh ToonRequestOptions through apply,
            // so the manager stores that type whatever the caller passed.
            options = new ToonRequestOptions().apply(options);
        }
        super.setRequestOptions(options);
    }

    @Override
    public RequestBuilder asBitmap() {
        // This cast holds only because the superclass creates its builder through the as override
        // above.
        return (ToonRequestBuilder) super.asBitmap();
    }

    @Override
    public RequestBuilder asDrawable() {
        return (ToonRequestBuilder) super.asDrawable();
    }

    @Override
    public RequestBuilder asFile() {
        return (ToonRequestBuilder) super.asFile();
    }

    @Override
    public RequestBuilder load(Bitmap bitmap) {
        return (ToonRequestBuilder) super.load(bitmap);
    }

    @Override
    public RequestBuilder load(Drawable drawable) {
        return (ToonRequestBuilder) super.load(drawable);
    }

    @Override
    public RequestBuilder load(Uri uri) {
        return (ToonRequestBuilder) super.load(uri);
    }

    @Override
    public RequestBuilder load(File file) {
        return (ToonRequestBuilder) super.load(file);
    }

    @Override
    public RequestBuilder load(Integer integer) {
        return (ToonRequestBuilder) super.load(integer);
    }

    @Override
    public RequestBuilder load(Object obj) {
        return (ToonRequestBuilder) super.load(obj);
    }

    @Override
    public RequestBuilder load(String string) {
        return (ToonRequestBuilder) super.load(string);
    }

    @Override
    public RequestBuilder load(byte[] bytes) {
        return (ToonRequestBuilder) super.load(bytes);
    }
}
