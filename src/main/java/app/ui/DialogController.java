package app.ui;

/** Owner of a dialog shown by BroadcastManager's dialog role. */
public interface DialogController {
}
