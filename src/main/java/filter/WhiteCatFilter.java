package filter;

/**
 * The "WhiteCat" look (bright and airy), as tone curves.
 */
public final class WhiteCatFilter extends CurveFilter {
    public WhiteCatFilter() {
        super(new float[]{1.2f, 0.05f, 1.0f, 1.2f, 0.05f, 1.0f, 1.2f, 0.06f, 1.0f});
    }

    @Override
    public String getTag() {
        return WhiteCatFilter.class.getCanonicalName();
    }
}
