package util;

import lanmevan.LanmeVanTracker;

/**
 * Item matcher of the item preview's strip: no item is selected when the strip is attached; the
 * picked index selects one once the images are in.
 */
public final class CameraStateNames implements LanmeVanTracker.ItemMatcher {
    @Override
    public boolean matches(Object item) {
        return false;
    }
}
