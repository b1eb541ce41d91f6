/*
 * Names the lookup-table resource that LutFilter uploads as the second texture in onInit and
 * deletes in onDestroy.
 */
package filter;

import android.content.Context;

import com.valtelin.client.cartoon.profile.cn.R;

/**
 * The "sweet" look: the lookup table R.drawable.filter_sweet.
 */
public final class SweetFilter extends LutFilter {
    public SweetFilter(Context context) {
        super(context, R.drawable.filter_sweet);
    }

    @Override
    public String getTag() {
        return SweetFilter.class.getCanonicalName();
    }
}
