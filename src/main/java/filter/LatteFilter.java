package filter;

/**
 * The "Latte" look (warm and soft), as tone curves.
 */
public final class LatteFilter extends CurveFilter {
    public LatteFilter() {
        super(new float[]{1.05f, 0.08f, 0.98f, 1.0f, 0.06f, 0.93f, 0.9f, 0.05f, 0.85f});
    }

    @Override
    public String getTag() {
        return LatteFilter.class.getCanonicalName();
    }
}
