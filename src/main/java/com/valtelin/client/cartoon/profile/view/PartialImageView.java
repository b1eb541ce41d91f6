package com.valtelin.client.cartoon.profile.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that draws only its top part: the visible ratio (0..1) of its height. The requesting
 * screen moves the ratio with its scan line, so the image below shows through the rest.
 */
public class PartialImageView extends AppCompatImageView {
    public float visibleRatio = 1.0f;

    public PartialImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVisibleRatio(float ratio) {
        visibleRatio = Math.max(0.0f, Math.min(1.0f, ratio));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipRect(0, 0, getWidth(), getHeight() * visibleRatio);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
