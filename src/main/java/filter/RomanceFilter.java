package filter;

/**
 * The "Romance" look (warm pink), as tone curves.
 */
public final class RomanceFilter extends CurveFilter {
    public RomanceFilter() {
        super(new float[]{1.15f, 0.04f, 1.0f, 1.0f, 0.0f, 0.95f, 0.95f, 0.02f, 0.95f});
    }

    @Override
    public String getTag() {
        return RomanceFilter.class.getCanonicalName();
    }
}
