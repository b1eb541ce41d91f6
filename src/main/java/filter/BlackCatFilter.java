package filter;

/**
 * The "BlackCat" look (dark and contrasty), as tone curves.
 */
public final class BlackCatFilter extends CurveFilter {
    public BlackCatFilter() {
        super(new float[]{0.85f, 0.0f, 0.95f, 0.85f, 0.0f, 0.95f, 0.85f, 0.0f, 0.95f});
    }

    @Override
    public String getTag() {
        return BlackCatFilter.class.getCanonicalName();
    }
}
