package app.graphics;

import android.graphics.RectF;

import geometry.RectUtils;

/**
 * The background effect's name for the placement helpers of geometry.RectUtils, which it hands
 * on to.
 */
public final class AgentLog {
    private AgentLog() {
    }

    public static RectF fitCenter(RectF source, RectF target) {
        return RectUtils.fitToRect(source, target);
    }

    public static RectF mapRelative(RectF relative, RectF target) {
        return RectUtils.ratioRect(relative, target);
    }
}
