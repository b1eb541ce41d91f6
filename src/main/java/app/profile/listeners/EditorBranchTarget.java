/*
 * Receives the editor's mask bitmap, wraps it as the fragment's mask input, marks that input and
 * reports one finished branch to the completion callback.
 */
package app.profile.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import app.image.ImageLoadCallback;

import kotlin.jvm.functions.Function0;

import com.valtelin.client.cartoon.profile.PrEditorFragment;

public final class EditorBranchTarget extends ImageLoadCallback<Bitmap> {

    public final PrEditorFragment fragment;
    public final Context context;
    public final Function0 onDone;

    public EditorBranchTarget(PrEditorFragment fragment, Context context, BranchCompletionCallback onDone) {
        this.fragment = fragment;
        this.context = context;
        this.onDone = onDone;
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public void onResourceReady(Bitmap o) {
        Bitmap bitmap = (Bitmap)o;
        fragment.maskInput.drawable = new BitmapDrawable(context.getResources(), bitmap);
        // The mask is marked before onDone runs. If this is the second branch to finish, the mask
        // is therefore ready when the joined task is posted.
        fragment.maskInput.mark();

        Log.d("PrEditorFragment","branch2 marked");

        onDone.invoke();
    }
}
