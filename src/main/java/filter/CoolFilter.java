package filter;

/**
 * The "Cool" look (blue shift), as tone curves.
 */
public final class CoolFilter extends CurveFilter {
    public CoolFilter() {
        super(new float[]{0.95f, 0.0f, 0.92f, 1.0f, 0.0f, 0.98f, 1.1f, 0.05f, 1.0f});
    }

    @Override
    public String getTag() {
        return CoolFilter.class.getCanonicalName();
    }
}
