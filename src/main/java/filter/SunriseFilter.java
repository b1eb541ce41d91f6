/*
 * Gives LutFilter its table resource; LutFilter loads the table as the second texture during init
 * and deletes it on destroy.
 */
package filter;

import android.content.Context;

import com.valtelin.client.cartoon.profile.cn.R;

/**
 * The "sunrise" look: the lookup table R.drawable.filter_sunrise.
 */
public final class SunriseFilter extends LutFilter {
    public SunriseFilter(Context context) {
        super(context, R.drawable.filter_sunrise);
    }

    @Override
    public String getTag() {
        return SunriseFilter.class.getCanonicalName();
    }
}
