/*
 * Applies each fit frame: maps the starting crop rectangle through the current animated matrix and
 * makes the result the crop model's rectangle. If a follower is set, it also hands the saved base
 * matrix, post-concatenated with the frame's matrix, to the photo view's attacher.
 */
package com.valtelin.client.lib.photoview;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.RectF;

import app.editor.state.CropController;

public final class FitUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final RectF targetRect;
    public final FitAnimator owner;
    public final RectF sourceRect;

    public FitUpdateListener(FitAnimator owner, RectF targetRect, RectF sourceRect) {
        this.owner = owner;
        this.targetRect = targetRect;
        this.sourceRect = sourceRect;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Matrix matrix = (Matrix) animation.getAnimatedValue();
        matrix.mapRect(targetRect, sourceRect);
        // targetRect is one object reused on every frame, so the model holds it and sees each
        // later value in place.
        owner.maskView.cropModel.rect = targetRect;
        // invoke follower if needed.
        FitToRectFollower fitFollower = owner.maskView.fitToRectFollower;
        if (fitFollower != null) {
            CropController.CropFitFollower cropFollower = (CropController.CropFitFollower) fitFollower;
            Matrix outputMatrix = new Matrix();
            outputMatrix.set(cropFollower.savedMatrix);
            outputMatrix.postConcat(matrix);
            cropFollower.controller.photoView.attacher.k(outputMatrix);
            cropFollower.controller.photoView.invalidate();
        }

        owner.maskView.invalidate();
    }
}
