// Stand-in for the Umeng SDK's device helpers (Umeng is not served): the device identifier and the
// permission check.
package device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

/**
 * Stand-in for the Umeng SDK's device helpers: the device identifier that goes into session ids,
 * and the app's permission check.
 */
public final class PermissionUtil {

    /** ANDROID_ID, or the package name when the device has none. */
    public static String getIdentifier(Context context) {
        String id = null;
        try {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            // falls back below
        }
        return id != null ? id : context.getPackageName();
    }

    public static boolean hasPermission(Context context, String permission) {
        return context != null && context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
