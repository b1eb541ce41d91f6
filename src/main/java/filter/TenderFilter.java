/*
 * Hands LutFilter one table resource, which becomes the second texture on init and is deleted
 * again on destroy.
 */
package filter;

import android.content.Context;

import com.valtelin.client.cartoon.profile.cn.R;

/**
 * The "tender" look: the lookup table R.drawable.filter_tender.
 */
public final class TenderFilter extends LutFilter {
    public TenderFilter(Context context) {
        super(context, R.drawable.filter_tender);
    }

    @Override
    public String getTag() {
        return TenderFilter.class.getCanonicalName();
    }
}
