/*
 * Produces the background layer for an image: the original input, a picture loaded from a chosen
 * Uri, or a solid color, depending on the selection stored in the model's SavedStateHandle. Image
 * backgrounds go through scaleToReference, which places them against a size reference input and
 * wraps them at that reference's size. A decode failure falls back to the original input.
 */
package effects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcelable;
import android.util.Log;
import android.util.Size;

import androidx.lifecycle.SavedStateHandle;

import app.drawable.ParcelableState;
import app.drawable.ScaleToFitDrawable;
import app.graphics.AgentLog;

import java.io.IOException;

public final class BackgroundEffect extends app.effect.BackgroundDrawableProvider {
    public final app.model.BackgroundEffectModel model;
    public final Context context;

    public BackgroundEffect(Context context, app.model.BackgroundEffectModel model) {
        super(model.parent);
        this.model = model;
        this.context = context;
    }

    @Override
    public final Drawable apply() {
        Context context = this.context;
        app.effect.EffectModelHolder holder = this.model;
        // The LiveData default makes an unset selection behave like ID_ORIGIN.
        String backgroundId = (String) holder.state.getLiveData("BackgroundEffectModel.KEY_SELECTED_BG_ID", "ID_ORIGIN").getValue();
        Drawable originDrawable = getInput("KEY_INPUT_ORIGIN");

        if ("ID_ORIGIN".equals(backgroundId)) {
            // The unit rectangle is passed as the position; scaleToReference compares it with
            // DEFAULT_RELATIVE_RECT to choose how to place it.
            return scaleToReference(originDrawable, new RectF(0.0f, 0.0f, 1.0f, 1.0f));
        } else {
            ParcelableState defaultState = app.model.BackgroundEffectModel.DEFAULT_BG_DATA;
            SavedStateHandle params = holder.state;
            Parcelable bgData = (Parcelable) params.getLiveData("BackgroundEffectModel.KEY_SELECTED_BG_DATA", defaultState).getValue();

            if (bgData instanceof Uri) {
                RectF relativeRect = (RectF) params.getLiveData("BackgroundEffectModel.KEY_RELATIVE_RECT",
                        app.model.BackgroundEffectModel.DEFAULT_RELATIVE_RECT).getValue();
                Uri bgUri = (Uri) bgData;
                try {
                    // The loader receives a 2000 by 2000 size along with the Uri; an IOException
                    // returns the original input, so an unreadable file leaves the origin showing.
                    Bitmap loadedBitmap = app.media.ExifBitmapLoader.loadScaledBitmap(context, bgUri,
                            new Size(2000, 2000));
                    BitmapDrawable bgDrawable = new BitmapDrawable(context.getResources(), loadedBitmap);
                    return scaleToReference(bgDrawable, relativeRect);
                } catch (IOException e) {
                    Log.e("BackgroundEffect", "decode error", e);
                    return originDrawable;
                }
            } else if (bgData instanceof app.palette.ColorItem) {
                app.palette.ColorItem colorHolder = (app.palette.ColorItem) bgData;
                // Color backgrounds skip scaleToReference, so they are not sized to the reference.
                return new ColorDrawable(colorHolder.color);
            } else {
                // Any other kind of stored data shows the original input without scaling.
                return originDrawable; // Fallback
            }
        }
    }

    public final Drawable scaleToReference(Drawable drawable, RectF relativePosition) {
        Drawable referenceDrawable = getInput("KEY_INPUT_SIZE_REFERENCE");
        // Without a size reference input, the drawable is returned unchanged.
        if (referenceDrawable == null)
            return drawable;

        int referenceWidth = referenceDrawable.getIntrinsicWidth();
        int referenceHeight = referenceDrawable.getIntrinsicHeight();
        RectF referenceRect = new RectF(0.0f, 0.0f, (float)referenceWidth, (float)referenceHeight);
        RectF sourceRect = new RectF(0.0f, 0.0f, (float)drawable.getIntrinsicWidth(), (float)drawable.getIntrinsicHeight());

        RectF displayRect;
        // Only the default rectangle uses the source's own size; any other position depends on the
        // reference bounds alone.
        if (app.model.BackgroundEffectModel.DEFAULT_RELATIVE_RECT.equals(relativePosition)) {
            displayRect = AgentLog.fitCenter(sourceRect, referenceRect);
        } else {
            displayRect = AgentLog.mapRelative(relativePosition, referenceRect);
        }
        // The wrapper gets the reference's width and height, so every scaled background reports
        // the reference's size.
        return new ScaleToFitDrawable(drawable, displayRect, (float)referenceWidth, (float)referenceHeight);
    }
}
