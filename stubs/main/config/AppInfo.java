// Stand-in for the Umeng SDK's app info (Umeng is not served): the saved app key and the installed
// version.
package config;

import android.content.Context;
import android.content.pm.PackageInfo;

import app.store.ConfigStore;

/**
 * Stand-in for the Umeng SDK's app info: the app key saved by init, and the installed version.
 */
public final class AppInfo {

    /** The app key init saved, else the manifest's; null when there is neither. */
    public static String getAppKey(Context context) {
        String appKey = ConfigStore.getAppKey(context);
        return appKey != null ? appKey : ConfigStore.getManifestAppKey(context);
    }

    /** The version code as a decimal string, "" when it can not be read. */
    public static String getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
