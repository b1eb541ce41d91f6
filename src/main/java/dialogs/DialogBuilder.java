/*
 * Wraps AlertDialog.Builder so that each setter declared here returns DialogBuilder. One chain can
 * then mix the short title, message and neutralButton calls with the standard button setters.
 */
package dialogs;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * AlertDialog.Builder with the short setters the editor uses.
 */
public final class DialogBuilder extends AlertDialog.Builder {
    public DialogBuilder(Context context) {
        super(context);
    }

    public DialogBuilder title(int titleId) {
        setTitle(titleId);
        return this;
    }

    public DialogBuilder message(int messageId) {
        setMessage(messageId);
        return this;
    }

    public DialogBuilder neutralButton(int textId, DialogInterface.OnClickListener listener) {
        setNeutralButton(textId, listener);
        return this;
    }

    /**
     * Overridden only to narrow the return type: without this, the chain would continue as
     * AlertDialog.Builder, and title or message could no longer follow.
     */
    @Override
    public DialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        super.setNegativeButton(textId, listener);
        return this;
    }

    @Override
    public DialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        super.setPositiveButton(textId, listener);
        return this;
    }
}
