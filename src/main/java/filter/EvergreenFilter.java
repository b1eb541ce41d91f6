package filter;

/**
 * The "Evergreen" look (muted green), as tone curves.
 */
public final class EvergreenFilter extends CurveFilter {
    public EvergreenFilter() {
        super(new float[]{0.95f, 0.02f, 0.92f, 1.05f, 0.05f, 0.98f, 0.95f, 0.04f, 0.9f});
    }

    @Override
    public String getTag() {
        return EvergreenFilter.class.getCanonicalName();
    }
}
