package filter;

import app.controller.ControllerList;

/**
 * Adds only a name; all drawing comes from ControllerList.
 */
public final class PassthroughFilter extends ControllerList {
    @Override
    public final String getTag() {
        return PassthroughFilter.class.getCanonicalName();
    }
}
