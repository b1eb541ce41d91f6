/*
 * Supplies LutFilter with a lookup-table resource, which is loaded as the second texture on init
 * and deleted on destroy.
 */
package filter;

import android.content.Context;

import com.valtelin.client.cartoon.profile.cn.R;

/**
 * The "sunset" look: the lookup table R.drawable.filter_sunset.
 */
public final class SunsetFilter extends LutFilter {
    public SunsetFilter(Context context) {
        super(context, R.drawable.filter_sunset);
    }

    @Override
    public String getTag() {
        return SunsetFilter.class.getCanonicalName();
    }
}
