/*
 * Passes one lookup-table resource to LutFilter, which loads it as the second texture on init and
 * deletes it on destroy.
 */
package filter;

import android.content.Context;

import com.valtelin.client.cartoon.profile.cn.R;

/**
 * The "calm" look: the lookup table R.drawable.filter_calm.
 */
public final class CalmFilter extends LutFilter {
    public CalmFilter(Context context) {
        super(context, R.drawable.filter_calm);
    }

    @Override
    public String getTag() {
        return CalmFilter.class.getCanonicalName();
    }
}
