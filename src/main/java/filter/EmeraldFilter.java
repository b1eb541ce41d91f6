package filter;

/**
 * The "Emerald" look (green shift), as tone curves.
 */
public final class EmeraldFilter extends CurveFilter {
    public EmeraldFilter() {
        super(new float[]{0.9f, 0.0f, 0.9f, 1.1f, 0.04f, 1.0f, 1.0f, 0.03f, 0.95f});
    }

    @Override
    public String getTag() {
        return EmeraldFilter.class.getCanonicalName();
    }
}
