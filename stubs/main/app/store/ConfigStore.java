// Stand-in for the Umeng SDK's app key and channel store (Umeng is not served): manifest meta-data
// and the values init saved.
package app.store;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.y_2;

/**
 * Stand-in for the Umeng SDK's key and channel store: manifest meta-data UMENG_APPKEY and
 * UMENG_CHANNEL, and the values saved by init in the SDK's preferences.
 */
public final class ConfigStore {

    public static String getManifestAppKey(Context context) {
        return metaData(context, "UMENG_APPKEY");
    }

    public static String getManifestChannel(Context context) {
        return metaData(context, "UMENG_CHANNEL");
    }

    public static void saveChannel(Context context, String channel) {
        y_2.s(context).edit().putString("channel", channel).apply();
    }

    public static String getChannel(Context context) {
        return y_2.s(context).getString("channel", null);
    }

    public static void saveAppKey(Context context, String appKey) {
        y_2.s(context).edit().putString("appkey", appKey).apply();
    }

    public static String getAppKey(Context context) {
        return y_2.s(context).getString("appkey", null);
    }

    public static String getLastAppKey(Context context) {
        return y_2.s(context).getString("last_appkey", null);
    }

    public static void saveLastAppKey(Context context, String appKey) {
        y_2.s(context).edit().putString("last_appkey", appKey).apply();
    }

    private static String metaData(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData == null ? null : metaData.get(name);
            return value == null ? null : value.toString().trim();
        } catch (Exception e) {
            return null;
        }
    }
}
