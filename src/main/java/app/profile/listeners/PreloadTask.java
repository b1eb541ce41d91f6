package app.profile.listeners;

import com.valtelin.client.cartoon.profile.PrThemeListFragment;

import java.util.Map;

import common.LazyValue;

/**
 * Has no state, so one instance can be run any number of times.
 */
public final class PreloadTask implements java.lang.Runnable {

    @Override
    public void run() {
        // Only reads the field, which makes sure PrThemeListFragment is initialised.
        LazyValue<Map<String, Integer>, Void> counts = PrThemeListFragment.categoryIndexCache;
    }
}
