/*
 * Receives the editor's source bitmap and shows it in the photo view with a watermark and the
 * given crop transform. It stores the bitmap as the fragment's original input and then reports one
 * finished branch to the shared completion callback.
 */
package app.profile.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Transformation;
import app.image.ImageLoadCallback;

import kotlin.jvm.functions.Function0;
import app.cartoon.glide.ShapeCropTransformation;
import app.cartoon.glide.WatermarkTransformation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.valtelin.client.cartoon.profile.PrEditorFragment;

public final class EditorBitmapTarget extends ImageLoadCallback<Bitmap> {

    public final PrEditorFragment fragment;
    public final Transformation transformation;
    public final Context context;
    public final Function0 onDone;

    public EditorBitmapTarget(PrEditorFragment fragment, ShapeCropTransformation transformation, Context context, BranchCompletionCallback onDone) {
        this.fragment = fragment;
        this.transformation = transformation;
        this.context = context;
        this.onDone = onDone;
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {

    }

    @Override
    public void onResourceReady(Bitmap o) {
        Bitmap bitmap = (Bitmap)o;
        // The watermark comes first in the array, ahead of the shape crop.
        Transformation[] transforms = new Transformation[]{new WatermarkTransformation(fragment.requireContext()), transformation};

        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        ((RequestBuilder) Glide.with(context).load(drawable).listener(new GlideImageListener(this)).transform(transforms)).into(fragment.binding.prPhotoView);

        // The stored drawable wraps the untransformed bitmap, not the watermarked image shown in
        // the view.
        fragment.originInput.drawable = drawable;

        // Counts as one of the two branches that BranchCompletionCallback waits for.
        onDone.invoke();
    }
}
