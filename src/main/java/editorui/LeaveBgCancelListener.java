package editorui;

/**
 * "Cancel" of the leave-background dialog, under the name the editor imports: CancelLeaveListener.
 */
public final class LeaveBgCancelListener extends CancelLeaveListener {
}
