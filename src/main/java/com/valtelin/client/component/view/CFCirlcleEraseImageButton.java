/*
 * Draws the image button, then erases a pie-shaped wedge of its pixels. The wedge starts at twelve
 * o'clock and sweeps clockwise by sweepDegree, so the icon disappears progressively as the angle
 * grows. setSweepDegree stores the angle and requests a redraw, and an angle of zero or less
 * leaves the button as drawn.
 */
package com.valtelin.client.component.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;

public class CFCirlcleEraseImageButton extends androidx.appcompat.widget.AppCompatImageButton {

    public final Rect clipBounds = new Rect();
    public float sweepDegree = 0f;
    public Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CFCirlcleEraseImageButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The hardware layer gives the view its own buffer, so the CLEAR paint erases the button's
        // pixels rather than drawing a colour.
        setLayerType(LAYER_TYPE_HARDWARE, null);
        final Xfermode clearXfermod = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        erasePaint.setXfermode(clearXfermod);
        erasePaint.setAntiAlias(true);
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (sweepDegree <= 0f) {
            return;
        }
        final Rect bounds = clipBounds;
        canvas.getClipBounds(bounds);
        // An angle of -90 is the top of the oval, and positive sweeps run clockwise. With
        // useCenter true the arc is closed to the centre, so a sweep of 90 clears the top-right
        // quarter.
        canvas.drawArc(new RectF(bounds), -90, sweepDegree, true, erasePaint);
    }

    public void setSweepDegree(float sweepDegree) {
        this.sweepDegree = sweepDegree;
        invalidate();
    }
}
