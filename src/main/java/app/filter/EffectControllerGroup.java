/*
 * Controller that stands in for several controllers sharing one range. Setting its progress
 * records the value through the superclass, then forwards the same value to each wrapped
 * controller.
 */
package app.filter;

import android.util.Log;

import androidx.activity.y_2;

import app.controller.FilterController;

import java.util.ArrayList;

// 复合控制器，用与叠加滤镜
public final class EffectControllerGroup extends FilterController
{
    public final ArrayList controllers;
    public EffectControllerGroup(float value, float minValue, float maxValue, 
        float stepValue, y_2 host, ArrayList controllers) 
    {
        super(value, minValue, maxValue, stepValue, host);
        // The list itself is copied, so later changes to the caller's list do not change which
        // controllers receive the value.
        this.controllers = new ArrayList(controllers);
    }

    @Override
    public final void setProgress(float value)
    {
        super.setProgress(value);
        Log.d("EffectControllerGroup", "progress " + value + " for "
                + controllers.size()
                + " controllers");
        // Each element is cast to FilterController, so a non-controller element throws
        // ClassCastException here.
        controllers.forEach((c) -> ((FilterController) c).setProgress(value));
    }
}
