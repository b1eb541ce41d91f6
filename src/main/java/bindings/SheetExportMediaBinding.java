/*
 * Holds the export sheet's views as final fields and, after them, alias fields that reuse the same
 * objects under other names; no view is made or looked up here.
 */
package bindings;

import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of sheet_export_media: the export sheet's buttons, its four state groups (loading,
 * success, error, grant), the message line and the title.
 */
public final class SheetExportMediaBinding {
    public final ConstraintLayout root;
    public final Button btnDismiss;
    public final Button btnDismissError;
    public final Button btnGrant;
    public final Button btnShare;
    public final LinearLayoutCompat errorGroup;
    public final LinearLayoutCompat grantGroup;
    public final LinearLayoutCompat loadingGroup;
    public final LinearLayoutCompat successGroup;
    public final TextView successText;
    public final TextView title;
    /** The same views under the names the sheet's result handlers use. */
    public final TextView messageView, messageText, titleView, titleText;
    /**
     * Each of these is typed LinearLayoutCompat and is set to one of the four state groups.
     */
    public final LinearLayoutCompat progressView, progressBar, progressLabel, actionView, errorActionView,
            cancelButton, exportButton, shareButton;

    /**
     * Stores the eleven views unchecked; the aliases are set from the same parameters, so a null
     * group leaves its aliases null too.
     */
    public SheetExportMediaBinding(ConstraintLayout root, Button btnDismiss, Button btnDismissError,
            Button btnGrant, Button btnShare, LinearLayoutCompat errorGroup, LinearLayoutCompat grantGroup,
            LinearLayoutCompat loadingGroup, LinearLayoutCompat successGroup, TextView successText,
            TextView title) {
        this.root = root;
        this.btnDismiss = btnDismiss;
        this.btnDismissError = btnDismissError;
        this.btnGrant = btnGrant;
        this.btnShare = btnShare;
        this.errorGroup = errorGroup;
        this.grantGroup = grantGroup;
        this.loadingGroup = loadingGroup;
        this.successGroup = successGroup;
        this.successText = successText;
        this.title = title;
        // messageView and messageText both point at successText, titleView and titleText at title.
        this.messageView = successText;
        this.messageText = successText;
        this.titleView = title;
        this.titleText = title;
        // loadingGroup backs progressView and progressBar; successGroup backs progressLabel and
        // shareButton.
        this.progressView = loadingGroup;
        this.progressBar = loadingGroup;
        this.progressLabel = successGroup;
        // grantGroup backs actionView and exportButton; errorGroup backs errorActionView and
        // cancelButton, so toggling one group's visibility shows or hides every alias of it.
        this.actionView = grantGroup;
        this.errorActionView = errorGroup;
        this.cancelButton = errorGroup;
        this.exportButton = grantGroup;
        this.shareButton = successGroup;
    }
}
