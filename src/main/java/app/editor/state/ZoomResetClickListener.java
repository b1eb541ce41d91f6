/*
 * On click, passes the matrix captured at construction to the photo attacher's k. It then moves
 * the controller's seek bar to the stored progress, if a seek bar exists, and redraws the photo.
 */
package app.editor.state;

import android.graphics.Matrix;
import android.view.View;

import com.github.chrisbanes.ljphotoview.PhotoView;
import com.warkiz.widget.IndicatorSeekBar;

public final class ZoomResetClickListener implements View.OnClickListener {
    public final CropController.CropFitFollower owner;
    public final Matrix matrix;
    public final float progress;

    public ZoomResetClickListener(CropController.CropFitFollower owner, Matrix matrix, float progress) {
        this.owner = owner;
        this.matrix = matrix;
        this.progress = progress;
    }

    @Override
    public void onClick(View v) {
        CropController zoomController = owner.controller;
        PhotoView photoView = zoomController.photoView;
        photoView.getAttacher().k(matrix);
        IndicatorSeekBar indicatorSeekBar = zoomController.seekBar;
        // The seek bar may be absent, in which case only the matrix is applied.
        if (indicatorSeekBar != null) {
            indicatorSeekBar.setProgress(progress);
        }
        zoomController.photoView.invalidate();
    }
}
