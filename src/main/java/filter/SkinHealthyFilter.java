/*
 * Hands its lookup-table resource to LutFilter, which uploads it as the second texture in onInit
 * and frees it in onDestroy.
 */
package filter;

import android.content.Context;

import com.valtelin.client.cartoon.profile.cn.R;

/**
 * The "healthy skin" look: the lookup table R.drawable.filter_skin_healthy.
 */
public final class SkinHealthyFilter extends LutFilter {
    public SkinHealthyFilter(Context context) {
        super(context, R.drawable.filter_skin_healthy);
    }

    @Override
    public String getTag() {
        return SkinHealthyFilter.class.getCanonicalName();
    }
}
