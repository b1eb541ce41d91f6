/*
 * Runnable that binds one filter controller to one seek bar and its reset view by calling back
 * into the fragment. It is posted to the seek bar's queue so the binding runs later on the UI
 * thread.
 */
package app.filter2;

import android.view.View;

import com.warkiz.widget.IndicatorSeekBar;

import app.controller.ControllerList;
import app.controller.FilterController;
import item.FilterItem;

final class BindSeekBarTask implements Runnable {
    private final FilterController controller;
    private final IndicatorSeekBar seekBar;
    private final FilterItem item;
    private final ControllerList controllers;
    private final BottomFilterSeekBarFragment fragment;
    private final View view;

    BindSeekBarTask(BottomFilterSeekBarFragment fragment, FilterController controller, IndicatorSeekBar seekBar, FilterItem item, ControllerList controllers, View view) {
        this.fragment = fragment;
        this.controller = controller;
        this.seekBar = seekBar;
        this.item = item;
        this.controllers = controllers;
        this.view = view;
    }

    @Override
    public void run() {
        // Runs with the arguments captured when it was posted, even if the selection has changed
        // since.
        fragment.bindController(controller, seekBar, item, controllers, view);
    }
}
