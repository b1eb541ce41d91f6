/*
 * Keeps one layered drawable alive across applies and refreshes its layers from numbered inputs.
 * Each apply collects the inputs KEY_INPUT_FOR_HOLDER_0 through maxInputIndex, skips missing ones,
 * and writes them into layers by position, adding layers as needed. getOutput always returns the
 * same holder, so consumers keep one reference that changes in place.
 */
package effects;

import android.graphics.drawable.Drawable;
import android.util.Log;

import app.drawable.SimpleLayerDrawable;

import java.util.ArrayList;

public final class DrawableHolderEffect extends app.effect.BackgroundDrawableProvider {
    public final SimpleLayerDrawable holder;

    /**
     * Highest input number read; at -1, apply reads no inputs until this is raised.
     */
    public int maxInputIndex;

    public DrawableHolderEffect(Drawable background) {
        super(null);
        this.maxInputIndex = -1;
        // The background is layer 0, so the first present input replaces it.
        SimpleLayerDrawable holderDrawable = new SimpleLayerDrawable(new Drawable[]{background});
        this.holder = holderDrawable;
    }

    @Override
    public final Drawable getOutput() {
        return this.holder;
    }

    @Override
    public final Drawable apply() {
        Log.d("DrawableHolderEffect2", "before apply final");
        ArrayList<Drawable> inputs = new ArrayList();
        for (int i = 0; i <= this.maxInputIndex; i++) {
            Drawable inputDrawable = getInput("KEY_INPUT_FOR_HOLDER_" + i);
            // Missing inputs leave no gap: if input 1 is absent, input 2 fills layer 1.
            if (inputDrawable != null) {
                inputs.add(inputDrawable);
            }
        }

        // Layers beyond the number of present inputs are kept as they were.
        for (int i = 0; i < inputs.size(); i++) {
            Drawable inputDrawable = inputs.get(i);
            Log.d("DrawableHolderEffect2", "input " + i + " " + inputDrawable);
            // Append a new layer, or replace the drawable of an existing one.
            if (i >= this.holder.layers.size()) {
                this.holder.layers.add(new SimpleLayerDrawable.Layer(inputDrawable));
                this.holder.updateSize();
            } else {
                this.holder.checkIndex(i);
                ((SimpleLayerDrawable.Layer) this.holder.layers.get(i)).drawable = inputDrawable;
                this.holder.updateSize();
            }
        }

        Log.d("DrawableHolderEffect2", "holder drawable w:" + this.holder.width + " h:" + this.holder.height + " output:" + this.holder);
        return this.holder;
    }
}
