package filter;

/**
 * The "Sakura" look (pink: red and blue lifted, green held back), as tone curves.
 */
public final class SakuraFilter extends CurveFilter {
    public SakuraFilter() {
        super(new float[]{1.1f, 0.05f, 1.0f, 1.0f, 0.02f, 0.92f, 1.05f, 0.06f, 0.98f});
    }

    @Override
    public String getTag() {
        return SakuraFilter.class.getCanonicalName();
    }
}
