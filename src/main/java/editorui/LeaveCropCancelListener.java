package editorui;

/**
 * "Cancel" of the leave-crop dialog, under the name the editor imports: CancelLeaveListener.
 */
public final class LeaveCropCancelListener extends CancelLeaveListener {
}
