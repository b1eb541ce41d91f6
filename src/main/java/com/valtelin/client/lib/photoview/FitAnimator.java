/*
 * Computes where the crop rectangle should end up inside fitRect and animates it there over 200
 * ms. FitUpdateListener applies each frame, and FitEndListener clears the view's animating flag.
 * When a follower is set, the photo view's current draw matrix is stored first as the base for
 * every frame.
 */
package com.valtelin.client.lib.photoview;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.Log;

import app.editor.state.CropController;

import evaluator.MatrixEvaluator;

import com.github.chrisbanes.ljphotoview.ImageAttacher;

public final class FitAnimator implements Runnable {
    public final CropMaskView maskView;

    public FitAnimator(CropMaskView view) {
        maskView = view;
    }

    @Override
    public void run() {
        final RectF start = new RectF(maskView.cropModel.rect);
        final RectF end = new RectF(maskView.fitRect);
        if (start.equals(end)) {
            return;
        }
        final Matrix startMatrix = new Matrix();
        final Matrix endMatrix = new Matrix();
        // CENTER scales uniformly and centres the result, and end is then replaced by the mapped
        // start, so the crop keeps its aspect ratio. For a 400x200 start and an 800x800 fitRect at
        // the origin, the scale is 2 and the result is (0, 200, 800, 600).
        endMatrix.setRectToRect(start, end, Matrix.ScaleToFit.CENTER);
        Log.d("CropMaskView", "adjust to fit from:" + start + " to:" + end);
        endMatrix.mapRect(end, start);
        Log.d("CropMaskView", "adjust to " + end);
        // invoke follower if needed.
        FitToRectFollower fitFollower = maskView.fitToRectFollower;
        if (fitFollower != null) {
            // Any other FitToRectFollower implementation fails this cast.
            CropController.CropFitFollower cropFollower = (CropController.CropFitFollower) fitFollower;
            Matrix savedMatrix = new Matrix();
            // 记录改变前的矩阵，作为基准矩阵
            ImageAttacher imageAttacher = cropFollower.controller.photoView.getAttacher();
            savedMatrix.set(imageAttacher.getDrawMatrix());
            cropFollower.savedMatrix = savedMatrix;
        }

        ValueAnimator va = ValueAnimator.ofObject(new MatrixEvaluator(), startMatrix, endMatrix);
        va.addUpdateListener(new FitUpdateListener(this, end, start));
        va.setDuration(200L);
        va.addListener(new FitEndListener(this));
        // The flag is set before start so touches are ignored from the first frame.
        maskView.animating = true;
        va.start();
    }
}
