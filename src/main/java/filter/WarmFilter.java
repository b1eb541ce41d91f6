/*
 * Points LutFilter at its lookup-table resource, which is loaded as the second texture on init and
 * removed on destroy.
 */
package filter;

import android.content.Context;

import com.valtelin.client.cartoon.profile.cn.R;

/**
 * The "warm" look: the lookup table R.drawable.filter_warm.
 */
public final class WarmFilter extends LutFilter {
    public WarmFilter(Context context) {
        super(context, R.drawable.filter_warm);
    }

    @Override
    public String getTag() {
        return WarmFilter.class.getCanonicalName();
    }
}
