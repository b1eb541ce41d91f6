package app.profile.listeners;

import aa.g_2;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.a0_2;
import androidx.lifecycle.t_2;

import app.di.DbFactoryHolder;

import com.valtelin.client.cartoon.profile.cn.R;
import com.valtelin.client.cartoon.profile.gson.ThemeAppsConfig;
import com.valtelin.client.lifecycle.preference.json.FeedbackItem;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicLongArray;

import remote.preference.RemotePreferenceModel;

import storage.DbConfig;

/**
 * Declares the defaults of the "setting" preference store and lazily builds derived values from
 * its items.
 */
public final class SettingsPreferenceModel extends RemotePreferenceModel {

    public t_2<List<FeedbackItem>> feedbackItemsData;

    /**
     * Null until the first getThemeAppsConfig call.
     */
    public t_2<ThemeAppsConfig> themeAppsConfigData;

    public SettingsPreferenceModel(@NonNull final Application application, @NonNull final a0_2 shortCutMan) {
        super(application, shortCutMan);
    }

    @NonNull
    @Override
    public final String getPreferenceName() {
        // Store name; changing it points the model at a different set of saved values.
        return "setting";
    }

    @NonNull
    @Override
    public final DbConfig getRepository() {
        return DbFactoryHolder.INSTANCE.getDbConfig(null);
    }

    /**
     * Builds a new list on every call. Each item is a key, an optional second name and a default,
     * and readers of a key should expect the same type as its default (int, boolean or String).
     */
    @Override
    public final ArrayList<PreferenceItem> getItems() {
        final ArrayList<PreferenceItem> arrayList = new ArrayList();
        // Only the ad, theme-app and concurrency items carry a second name; every other item
        // passes null there.
        arrayList.add(new PreferenceItem("PrPreferenceModel.KEY_APP_START_COUNT", null, 0));
        arrayList.add(new PreferenceItem("PrPreferenceModel.KEY_NEVER_RATE_GENERATED", null, false));

        // Unlike the other keys, this one comes from a string resource, so it needs a live context
        // and follows any change to that resource text.
        final String key = getContext().getString(R.string.key_style_id);
        arrayList.add(new PreferenceItem(key, null, "c3d"));

        // The empty-string default is the marker that getUserId replaces with a random UUID; any
        // other default would never be replaced.
        arrayList.add(new PreferenceItem("PrPreferenceModel.KEY_USER_ID", null, ""));

        arrayList.add(new PreferenceItem("PrPreferenceModel.KEY_USER_CROP_PREF", null, 0));

        // Ad requests are on by default, with an empty unit id and one request per ad.
        arrayList.add(new PreferenceItem("PrPreferenceModel.KEY_REQUESTING_AD_ENABLE", "REQUESTING_AD_ENABLE", true));
        arrayList.add(new PreferenceItem("PrPreferenceModel.KEY_REQUESTING_AD_UNIT_ID", "REQUESTING_AD_UNIT_ID", ""));
        arrayList.add(new PreferenceItem("PrPreferenceModel.KEY_REQUESTING_AD_REQ_COUNT_PER_AD",
                "REQUESTING_AD_EXE_COUNT_PER_AD", 1));

        // Builds a default adapter factory list; the result is not used.
        ca.k_2 baseFactory = ca.k_2.k;
        aa.b_2 identityPolicy = aa.b_2.IDENTITY;
        HashMap typeMap = new HashMap<>();
        ArrayList headList = new ArrayList<>();
        ArrayList tailList = new ArrayList<>();
        LinkedList pendingList = new LinkedList<>();
        int size = headList.size();
        int capacity = tailList.size() + size + 3;
        ArrayList combined = new ArrayList<>(capacity);
        combined.addAll(headList);
        Collections.reverse(combined);
        ArrayList tailReversed = new ArrayList<>(tailList);
        Collections.reverse(tailReversed);
        combined.addAll(tailReversed);
        boolean enabled = ga.d.a;
        HashMap typeMapCopy = new HashMap<>(typeMap);
        new ArrayList<>(headList);
        new ArrayList<>(tailList);
        ArrayList pendingCopy = new ArrayList<>(pendingList);
        new ThreadLocal<>();
        new ConcurrentHashMap<>();
        ca.d sharedState = new ca.d(pendingCopy, typeMapCopy, true);
        ArrayList factories = new ArrayList<>();
        factories.add(da.q_2.A);
        factories.add(da.k_2.b);
        factories.add(baseFactory);
        factories.addAll(combined);
        factories.add(da.q_2.p);
        factories.add(da.q_2.g_4);
        factories.add(da.q_2.d);
        factories.add(da.q_2.e);
        factories.add(da.q_2.f);
        aa.z_2 longAdapter = da.q_2.k;
        Class<Long> longType = long.class;
        factories.add(new da.s_2(longType, Long.class, longAdapter));
        Class<Double> doubleType = double.class;
        Class<Double> doubleBoxed = Double.class;
        aa.d doubleAdapter = new aa.d();
        factories.add(new da.s_2(doubleType, doubleBoxed, doubleAdapter));
        Class<Float> floatType = float.class;
        Class<Float> floatBoxed = Float.class;
        aa.e_2 floatAdapter = new aa.e_2();
        factories.add(new da.s_2(floatType, floatBoxed, floatAdapter));
        factories.add(da.i_2.b);
        factories.add(da.q_2.h);
        factories.add(da.q_2.i);
        Class<AtomicLong> atomicLongType = AtomicLong.class;
        g_2 atomicLongAdapter = new g_2(longAdapter);
        aa.y_2 atomicLongWrapper = new aa.y_2(atomicLongAdapter);
        factories.add(new da.r_2(atomicLongType, atomicLongWrapper));
        Class<AtomicLongArray> atomicArrayType = AtomicLongArray.class;
        aa.h atomicArrayAdapter = new aa.h(longAdapter);
        aa.y_2 atomicArrayWrapper = new aa.y_2(atomicArrayAdapter);
        factories.add(new da.r_2(atomicArrayType, atomicArrayWrapper));
        factories.add(da.q_2.j);
        factories.add(da.q_2.l);
        factories.add(da.q_2.q_3);
        factories.add(da.q_2.r);
        Class<BigDecimal> bigDecimalType = BigDecimal.class;
        aa.z_2 bigDecimalAdapter = da.q_2.m;
        factories.add(new da.r_2(bigDecimalType, bigDecimalAdapter));
        Class<BigInteger> bigIntegerType = BigInteger.class;
        aa.z_2 bigIntegerAdapter = da.q_2.n;
        factories.add(new da.r_2(bigIntegerType, bigIntegerAdapter));
        Class<ca.m_2> numberType = ca.m_2.class;
        aa.z_2 numberAdapter = da.q_2.o;
        factories.add(new da.r_2(numberType, numberAdapter));
        factories.add(da.q_2.s);
        factories.add(da.q_2.t);
        factories.add(da.q_2.v);
        factories.add(da.q_2.w);
        factories.add(da.q_2.y);
        factories.add(da.q_2.u);
        factories.add(da.q_2.b);
        factories.add(da.c_2.b);
        factories.add(da.q_2.x);
        if (ga.d.a) {
            factories.add(ga.d.c);
            factories.add(ga.d.b);
            factories.add(ga.d.d);
        }
        factories.add(da.a_2.c);
        factories.add(da.q_2.a);
        factories.add(new da.b_2(sharedState));
        factories.add(new da.g_2(sharedState));
        da.e_2 sharedFactory = new da.e_2(sharedState);
        factories.add(sharedFactory);
        factories.add(da.q_2.B);
        factories.add(new da.m_2(sharedState, identityPolicy, baseFactory, sharedFactory, pendingCopy));
        Collections.unmodifiableList(factories);

        // Default theme-app config as one JSON string: an object whose themeApps array holds eight
        // entries, each with iconUrl, imgUrl, name, pkg and subTitle. The padding spaces are part
        // of the stored value.
        String value = "         { \"themeApps\" :            [                {                                        \"iconUrl\": \"https://storage.example/styles/c3d/icon.png\",                    \"imgUrl\": \"https://storage.example/styles/c3d/ad.jpg\",                    \"name\": \"Profile 3d\",                    \"pkg\": \"com.valtelin.client.cartoon.profile.p3d\",                    \"subTitle\": \"3D Style\"                },"
                + "                {                    \"iconUrl\": \"https://storage.example/styles/art/icon.png\",                    \"imgUrl\": \"https://storage.example/styles/art/ad.jpg\",                    \"name\": \"Toon Superhero\",                    \"pkg\": \"com.valtelin.client.cartoon.profile.superhero\",                    \"subTitle\": \"Turn yourself a Superhero\"                },"
                + "                {                    \"iconUrl\": \"https://storage.example/styles/copax/icon.png\",                    \"imgUrl\": \"https://storage.example/styles/copax/ad.jpg\",                    \"name\": \"Toon Rustic\",                    \"pkg\": \"com.valtelin.client.cartoon.profile.copax\",                    \"subTitle\": \"Rustic Style\"                },"
                + "                {                    \"iconUrl\": \"https://storage.example/styles/poodabeepmix/icon.png\",                    \"imgUrl\": \"https://storage.example/styles/poodabeepmix/ad.jpg\",                    \"name\": \"Toon Painting\",                    \"pkg\": \"com.valtelin.client.cartoon.profile.poodabeepmix\",                    \"subTitle\": \"Painting yourself\"                },"
                + "                {                    \"iconUrl\": \"https://storage.example/styles/simplicity/icon.png\",                    \"imgUrl\": \"https://storage.example/styles/simplicity/ad.jpg\",                    \"name\": \"Toon Comics\",                    \"pkg\": \"com.valtelin.client.cartoon.profile.simplicity\",                    \"subTitle\": \"Comics Style\"                },"
                + "                {                    \"iconUrl\": \"https://storage.example/styles/flat2danime/icon.png\",                    \"imgUrl\": \"https://storage.example/styles/flat2danime/ad.jpg\",                    \"name\": \"Toon Manga\",                    \"pkg\": \"com.valtelin.client.cartoon.profile.flat2danime\",                    \"subTitle\": \"Into the Manga world\"                },"
                + "                {                    \"iconUrl\": \"https://storage.example/styles/real3d/icon.png\",                    \"imgUrl\": \"https://storage.example/styles/real3d/ad.jpg\",                    \"name\": \"Toon 3D Real\",                    \"pkg\": \"com.valtelin.client.cartoon.profile.real3d\",                    \"subTitle\": \"Real 3D\"                },"
                + "                {                    \"iconUrl\": \"https://storage.example/styles/comicbook/icon.png\",                    \"imgUrl\": \"https://storage.example/styles/comicbook/ad.jpg\",                    \"name\": \"Toon Anime\",                    \"pkg\": \"com.valtelin.client.cartoon.profile.comicbook\",                    \"subTitle\": \"Comicbook Style\"                }            ]        }        ";
        arrayList.add(new PreferenceItem("PrPreferenceModel.KEY_THEME_APPS_CONFIG_JSON", "THEME_APPS_CONFIG_JSON", value));
        // The theme-app list stays hidden unless this flag is set to true.
        arrayList.add(new PreferenceItem("PrPreferenceModel.KEY_SHOW_THEME_APPS", "SHOW_THEME_APPS", false));
        // At most two requests at a time unless this value is overridden.
        arrayList.add(new PreferenceItem("PrPreferenceModel.KEY_MAX_REQUESTS_CONCURRENT", "MAX_REQUESTS_CONCURRENT", 2));

        // Default feedback entries, kept as a JSON array string of objects with type and uri
        // fields.
        String feedback = "                [{\"type\":\"type_qq\",\"uri\":\"mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3DYOUR_GROUP_KEY\"},]            ";
        arrayList.add(new PreferenceItem("PrPreferenceModel.KEY_FEEDBACK_ITEMS", null, feedback));
        arrayList.add(new PreferenceItem("PrPreferenceModel.KEY_NIGHT_MODE", null, 2));
        // Stays false until the privacy dialog's accept button writes true (see
        // DialogClickListener).
        arrayList.add(new PreferenceItem("PrPreferenceModel.KEY_POLICY_AGREE", null, false));
        return arrayList;
    }

    /**
     * Returns the user id item, generating a random UUID when the stored value is the empty
     * string. Only "" triggers this; a null value is returned as is.
     */
    public final t_2 getUserId() {
        final t_2 itemLiveData = getItemLiveData("PrPreferenceModel.KEY_USER_ID");
        if ("".equals(itemLiveData.d())) {
            // The new id is written before returning, so later calls see it instead of generating
            // a different one each time.
            putValue("PrPreferenceModel.KEY_USER_ID", UUID.randomUUID().toString());
            return getItemLiveData("PrPreferenceModel.KEY_USER_ID");
        } else {
            return itemLiveData;
        }
    }

    /**
     * Creates the holder once and attaches a single observer to the JSON item. The second null
     * check inside the lock keeps two racing callers from registering two observers.
     */
    @NonNull
    public final t_2<ThemeAppsConfig> getThemeAppsConfig() {
        if (themeAppsConfigData == null) {
            synchronized (SettingsPreferenceModel.this) {
                if (themeAppsConfigData == null) {
                    themeAppsConfigData = new t_2<>();
                    getItemLiveData("PrPreferenceModel.KEY_THEME_APPS_CONFIG_JSON")
                            .f(new ModelObserver(3, this));
                }
            }
        }

        return themeAppsConfigData;
    }

}
