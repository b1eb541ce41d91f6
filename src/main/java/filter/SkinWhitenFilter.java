package filter;

/**
 * The "SkinWhiten" look (brightened mid-tones), as tone curves.
 */
public final class SkinWhitenFilter extends CurveFilter {
    public SkinWhitenFilter() {
        super(new float[]{1.25f, 0.0f, 1.0f, 1.3f, 0.0f, 1.0f, 1.3f, 0.02f, 1.0f});
    }

    @Override
    public String getTag() {
        return SkinWhitenFilter.class.getCanonicalName();
    }
}
