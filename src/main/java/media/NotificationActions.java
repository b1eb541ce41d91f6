/*
 * Static helper that forwards a semantic action value to a notification action builder.
 */
package media;

import android.app.Notification;

public final class NotificationActions {
    public static void setSemanticAction(Notification.Action.Builder builder, int semanticAction) {
        builder.setSemanticAction(semanticAction);
    }
}
