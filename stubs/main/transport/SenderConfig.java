// Stand-in for the Umeng SDK's send policy (Umeng is not served): the retry delay after a failed
// upload.
package transport;

import android.content.Context;

import device.DeviceInfoProvider;

/**
 * Stand-in for the Umeng SDK's send policy: after a failed upload the next one waits retryDelay
 * seconds.
 */
public final class SenderConfig {
    public static final long DEFAULT_RETRY_DELAY = 15;
    private static SenderConfig instance;

    public final Object lock = new Object();
    public final DeviceInfoProvider deviceInfo;
    public boolean retryPending;
    public long retryDelay = DEFAULT_RETRY_DELAY;

    public SenderConfig(DeviceInfoProvider deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public static synchronized SenderConfig getInstance(Context context, DeviceInfoProvider deviceInfo) {
        if (instance == null) {
            instance = new SenderConfig(deviceInfo);
        }
        return instance;
    }

    public void failed() {
        synchronized (lock) {
            retryPending = true;
        }
    }
}
