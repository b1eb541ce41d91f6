package filter;

/**
 * The "Antique" look (faded sepia), as tone curves.
 */
public final class AntiqueFilter extends CurveFilter {
    public AntiqueFilter() {
        super(new float[]{1.0f, 0.12f, 0.95f, 0.95f, 0.1f, 0.88f, 0.85f, 0.08f, 0.75f});
    }

    @Override
    public String getTag() {
        return AntiqueFilter.class.getCanonicalName();
    }
}
