package editorui;

import android.content.DialogInterface;

/**
 * "Cancel" of the editor's leave dialogs: closes the dialog and stays.
 */
public class CancelLeaveListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
