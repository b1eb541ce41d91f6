// Stand-in for the IndicatorSeekBar library's seek bar (com.warkiz.widget, not served).
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the IndicatorSeekBar library (com.warkiz.widget, not served), with the members the
 * app calls: a horizontal bar from min to max whose value follows the finger, snapping to the
 * ticks when a tick count is set, and showing the indicator text above the thumb while touched.
 */
public class IndicatorSeekBar extends View {
    public float min = 0f;
    public float max = 100f;
    public float progress = 0f;
    public int tickCount = 0;
    public String indicatorTextFormat = "${PROGRESS}";
    public OnSeekChangeListener listener;
    public boolean touching = false;
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(4 * density);
        progressPaint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        progressPaint.setStrokeWidth(4 * density);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    public void setMax(float max) {
        this.max = max;
        setProgress(progress);
    }

    public void setMin(float min) {
        this.min = min;
        setProgress(progress);
    }

    /**
     * Ticks split the range into tickCount - 1 steps; under 2 there are none.
     */
    public void setTickCount(int tickCount) {
        this.tickCount = tickCount;
        invalidate();
    }

    public void setIndicatorTextFormat(String format) {
        this.indicatorTextFormat = format;
        invalidate();
    }

    public void setProgress(float value) {
        applyProgress(value, false);
    }

    public float getProgressFloat() {
        return progress;
    }

    public void applyProgress(float value, boolean fromUser) {
        float lo = Math.min(min, max);
        float hi = Math.max(min, max);
        float clamped = Math.max(lo, Math.min(hi, value));
        if (tickCount >= 2 && hi > lo) {
            float step = (hi - lo) / (tickCount - 1);
            clamped = lo + Math.round((clamped - lo) / step) * step;
        }
        boolean changed = clamped != progress;
        progress = clamped;
        invalidate();
        if (changed && listener != null) {
            SeekParams params = new SeekParams(this);
            params.progress = Math.round(clamped);
            params.progressFloat = clamped;
            params.fromUser = fromUser;
            listener.onSeeking(params);
        }
    }

    public float trackStart() {
        return getPaddingLeft() + trackPaint.getStrokeWidth() * 2;
    }

    public float trackEnd() {
        return getWidth() - getPaddingRight() - trackPaint.getStrokeWidth() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (textPaint.getTextSize() * 3 + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() * 2f / 3f;
        float start = trackStart();
        float end = trackEnd();
        float fraction = max == min ? 0f : (progress - min) / (max - min);
        float thumb = start + fraction * (end - start);
        canvas.drawLine(start, y, end, y, trackPaint);
        canvas.drawLine(start, y, thumb, y, progressPaint);
        if (tickCount >= 2) {
            for (int i = 0; i < tickCount; i++) {
                float tx = start + i * (end - start) / (tickCount - 1);
                canvas.drawCircle(tx, y, trackPaint.getStrokeWidth(), trackPaint);
            }
        }
        canvas.drawCircle(thumb, y, trackPaint.getStrokeWidth() * 2, progressPaint);
        if (touching) {
            String value = tickCount >= 2 || progress == Math.round(progress)
                    ? String.valueOf(Math.round(progress)) : String.format("%.1f", progress);
            // Only the ${PROGRESS} placeholder is filled in this stub, while the IndicatorSeekBar
            // library also replaces ${TICK_TEXT} with the current tick's text, so a format that
            // uses it shows the placeholder as is.
            canvas.drawText(indicatorTextFormat.replace("${PROGRESS}", value), thumb, y - textPaint.getTextSize(), textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float start = trackStart();
        float end = trackEnd();
        float fraction = end > start ? (event.getX() - start) / (end - start) : 0f;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                applyProgress(min + fraction * (max - min), true);
                return true;
            case MotionEvent.ACTION_MOVE:
                applyProgress(min + fraction * (max - min), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                applyProgress(min + fraction * (max - min), true);
                touching = false;
                invalidate();
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
