package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;

import org.xmlpull.v1.XmlPullParser;

/**
 * The settings screen inflates its preference XML itself (it inlines setPreferencesFromResource),
 * with pieces the library keeps package-private: the inflater, attaching a tree to its manager and
 * the manager's pending editor. This class hands them on.
 */
public final class PreferenceAccess {
    private PreferenceAccess() {
    }

    public static PreferenceGroup inflate(Context context, PreferenceManager manager, XmlPullParser parser) {
        return (PreferenceGroup) new PreferenceInflater(context, manager).inflate(parser, null);
    }

    public static void attach(Preference preference, PreferenceManager manager) {
        preference.onAttachedToHierarchy(manager);
    }

    public static SharedPreferences.Editor editor(PreferenceManager manager) {
        return manager.getEditor();
    }
}
