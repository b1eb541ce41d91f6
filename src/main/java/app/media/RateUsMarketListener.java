/*
 * Dialog button handler that dismisses the dialog, opens the app's store page, and marks the
 * rate-us prompt as never to be shown again. It builds a market link and a web link carrying the
 * same referrer, then starts the first one some installed app can handle; the order comes from the
 * holder's preferWeb flag.
 */
package app.media;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import common.Constants;
import common.RateUsPrefs;
import common.SharedHolder;

public final class RateUsMarketListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();

        ActivityHolder target = this.target;
        Context context = target.activity;
        String packageName = context.getPackageName();



        int version = Constants.VERSION;
        try {

            String marketUri = "market://details?id=";
            String packageNameParam = marketUri + packageName;
            String utmReferrer = "&referrer=utm_source%3Dprism%26utm_campaign%3Dproduct";
            String marketUrl = packageNameParam + utmReferrer;

            Uri parse = Uri.parse(marketUrl);
            Intent marketIntent = new Intent("android.intent.action.VIEW", parse);
            String httpsPlayStoreUrl = "https://play.google.com/store/apps/details?id=";
            String packageNameParamHttps = httpsPlayStoreUrl + packageName + utmReferrer;
            Uri parse2 = Uri.parse(packageNameParamHttps);
            Intent webIntent = new Intent("android.intent.action.VIEW", parse2);

            // ActivityHolder's constructor sets preferWeb to false, so the market link is tried
            // before the web link.
            Intent[] intents = target.preferWeb ? new Intent[] {webIntent, marketIntent} : new Intent[]{marketIntent, webIntent};
            int i1 = 0;
            while (true) {
                if (i1 >= intents.length) break;
                Intent intent = intents[i1];
                // resolveActivity returns null when nothing can handle the intent; if neither
                // resolves, no screen opens and the loop just ends.
                ComponentName resolve = intent.resolveActivity(context.getPackageManager());

                if (resolve != null) {
                    // The context is an activity, so starting it needs no new-task flag.
                    context.startActivity(intent);
                    break;
                }
                i1++;
            }
        } catch (Exception e) {
            // Opening the store is best effort; the flag below is stored either way.
        }

        if (SharedHolder.instance == null) {
            synchronized (SharedHolder.class) {
                if (SharedHolder.instance == null) {
                    SharedHolder.instance = new RateUsPrefs();
                }
            }
        }
        // Same flag the never-show button writes, so rating also stops the prompt.
        context.getSharedPreferences("PREFERENCE_NAME_COMMON", 0).edit().putBoolean("PREFERENCE_KEY_NEVER_SHOW_RATEUS", true)
                .apply();
    }

    public RateUsMarketListener(ActivityHolder activityHolder) {
        this.target = activityHolder;
    }

    public final ActivityHolder target;
}
