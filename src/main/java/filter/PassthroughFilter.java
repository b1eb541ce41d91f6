package filter;

import gpu.BaseFilter;

/**
 * Adds only a name; all drawing comes from BaseFilter.
 */
public final class PassthroughFilter extends BaseFilter {
    @Override
    public final String getFilterName() {
        return PassthroughFilter.class.getCanonicalName();
    }
}
