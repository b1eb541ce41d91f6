package y2;

import android.content.Context;

import androidx.preference.PreferenceAccess;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;

import org.xmlpull.v1.XmlPullParser;

/**
 * The preference inflater under its R8 name: c(parser) makes the preference tree of an XML.
 */
public final class e_2 {
    public final Context context;
    public final PreferenceManager manager;

    public e_2(Context context, PreferenceManager manager) {
        this.context = context;
        this.manager = manager;
    }

    public final PreferenceGroup c(XmlPullParser parser) {
        return PreferenceAccess.inflate(context, manager, parser);
    }
}
