/*
 * Accessibility command that hands its stored state to the behavior's x. It reports success every
 * time, whatever x does.
 */
package sidesheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

import androidx.core.view.accessibility.AccessibilityViewCommand;

/**
 * @noinspection InnerClassMayBeStatic ,ClassCanBeRecord
 */
public final class StateClickListener implements AccessibilityViewCommand {
    public final SideSheetBehavior sheet;
    public final int state;

    public StateClickListener(final SideSheetBehavior sheet,int state) {
        this.sheet = sheet;
        this.state = state;
    }

    // 执行命令时请求SideSheetBehavior进入指定状态
    @Override
    public final boolean perform(final View view, final CommandArguments arguments) {
        this.sheet.x(this.state);
        // The command counts as handled no matter which state was requested.
        return true;
    }
}
