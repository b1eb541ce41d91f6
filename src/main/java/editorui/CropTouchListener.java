package editorui;

import android.view.MotionEvent;
import android.view.View;

import com.github.chrisbanes.ljphotoview.PhotoView;

import app.drawable.SimpleLayerDrawable;
import effects.DrawableHolderEffect;

/**
 * While the compare button is held, the editor shows the original: every layer of the result
 * above the first is hidden. Until the first edit the photo view still shows the loaded picture,
 * so a press puts the result holder there first.
 */
public final class CropTouchListener implements View.OnTouchListener {
    public final DrawableHolderEffect holder;
    public final PhotoView photoView;

    public CropTouchListener(DrawableHolderEffect holder, PhotoView photoView) {
        this.holder = holder;
        this.photoView = photoView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && photoView.getDrawable() != holder.getOutput()) {
            photoView.setImageDrawable(holder.getOutput());
        }
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            boolean showResult = action != MotionEvent.ACTION_DOWN;
            for (int i = 1; i < holder.holder.layers.size(); i++) {
                ((SimpleLayerDrawable.Layer) holder.holder.layers.get(i)).visible = showResult;
            }
            photoView.invalidate();
        }
        // Not consumed, so the button still shows its pressed state.
        return false;
    }
}
