/*
 * Opens the store details page for one package and then sends an analytics click event tagged with
 * that package.
 */
package app.profile.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valtelin.client.cartoon.profile.PrThemeAppDetailFragment;

import analytics.EventBuilder;
import app.di.ComponentHolder;
import app.util.MessageBuilder;
import common.Constants;

public final class OpenStoreClickListener
        implements View.OnClickListener
{
    public final PrThemeAppDetailFragment fragment;
    public final String      pkgName;

    public OpenStoreClickListener(PrThemeAppDetailFragment fragment, String pkgName)
    {
        this.fragment = fragment;
        this.pkgName  = pkgName;
    }

    @Override
    public final void onClick(View view)
    {
        int none    = PrThemeAppDetailFragment.DEFAULT_INDEX;
        Context context = this.fragment.getContext();
        // Without an attached context nothing happens, and no event is sent.
        if (context != null)
        {
            int  version = Constants.VERSION;
            StringBuilder urlBuilder       = new StringBuilder("https://play.google.com/store/apps/details?id=");
            String        pkgName          = this.pkgName;
            // MessageBuilder.build gets the URL prefix, the package and one referrer string, and a
            // second referrer string is appended to its result before parsing.
            Uri advertUrl           = Uri.parse(MessageBuilder.build(urlBuilder.toString(), pkgName, "&referrer=utm_source%3Dprism%26utm_campaign%3Dproduct") + "&referrer=utm_source%3Dcs%26utm_medium%3Dcom.valtelin.client.cartoon.profile.cn");
            // An ACTION_VIEW intent lets the system choose the handler for the URL; the event is
            // sent only if startActivity does not throw.
            context.startActivity(new Intent("android.intent.action.VIEW", advertUrl));
            EventBuilder event = ComponentHolder.getComponent().eventFactory.newEventBuilder(context, "EVENT_MORE_STYLE_DOWNLOAD_CLICK");
            event.withOrigin(pkgName);
            event.send();
        }
    }
}
