// Stand-in for the MaterialBanner library's Banner view (com.sergivonavi:materialbanner), which no
// registry serves. The app only places it in its layouts and hides it, so a plain layout will do.
package com.sergivonavi.materialbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {
    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
