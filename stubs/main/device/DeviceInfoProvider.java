// Stand-in for the Umeng SDK's device description sent in envelope headers (Umeng is not served).
package device;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Umeng SDK's device description, sent in envelope headers.
 */
public final class DeviceInfoProvider {
    public final String deviceId;
    public final String model;
    public final String osVersion;
    public final String packageName;

    public DeviceInfoProvider(Context context) {
        this.deviceId = PermissionUtil.getIdentifier(context);
        this.model = Build.MODEL;
        this.osVersion = Build.VERSION.RELEASE;
        this.packageName = context.getPackageName();
    }

    public static DeviceInfoProvider get(Context context) {
        return new DeviceInfoProvider(context.getApplicationContext());
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("device_id", deviceId);
        json.put("device_model", model);
        json.put("os_version", osVersion);
        json.put("package_name", packageName);
        return json;
    }
}
