package filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;

/**
 * Mixes grey and colour by 1 plus the control (-100 to 100) in hundredths: -100 is grey.
 */
public final class SaturationFilter extends UniformFilter {
    public SaturationFilter() {
        super(NO_FILTER_VERTEX_SHADER, GPUImageSaturationFilter.SATURATION_FRAGMENT_SHADER, "saturation", 0.0f, -100.0f, 100.0f, 0.01f, 1.0f);
    }

    @Override
    public String getTag() {
        return SaturationFilter.class.getCanonicalName();
    }
}
