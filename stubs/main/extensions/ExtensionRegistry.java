// Stand-in for DeviceQuirks of CameraX camera-camera2 (not served), named extensions.ExtensionRegistry
// in the code that R8 merged: the workarounds known for this device, found by type.
// app.camera2.CaptureSessionState asks it for HasStillCaptureExtension (ZslDisablerQuirk). The
// quirks are chosen from Build by device model in CameraX; none is registered for this machine.
package extensions;

import java.util.ArrayList;
import java.util.List;

public final class ExtensionRegistry {
    public static final List<Object> QUIRKS = new ArrayList<>();

    private ExtensionRegistry() {
    }

    /** The registered quirk of the given type, or null when the device has none. */
    public static <T> T get(Class<T> type) {
        for (Object quirk : QUIRKS) {
            if (type.isInstance(quirk)) {
                return type.cast(quirk);
            }
        }
        return null;
    }
}
