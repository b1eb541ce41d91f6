/*
 * Declares the app's "setting" preferences on top of RemotePreferenceModel and gives helpers that
 * read them. getPreferenceItems lists every key. Some keys have a second name and some have null.
 * getUserId fills the user id on first read. getThemeAppsConfig and getFeedbackItems each create
 * their LiveData once and attach one lasting observer to the preference they rely on.
 */
package app.profile.listeners;


import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import app.di.DbFactoryHolder;

import com.valtelin.client.cartoon.profile.cn.R;
import com.valtelin.client.cartoon.profile.gson.ThemeAppsConfig;
import com.valtelin.client.lifecycle.preference.json.FeedbackItem;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.ToNumberPolicy;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.LazilyParsedNumber;
import com.google.gson.internal.bind.ArrayTypeAdapter;
import com.google.gson.internal.bind.CollectionTypeAdapterFactory;
import com.google.gson.internal.bind.DateTypeAdapter;
import com.google.gson.internal.bind.JsonAdapterAnnotationTypeAdapterFactory;
import com.google.gson.internal.bind.MapTypeAdapterFactory;
import com.google.gson.internal.bind.NumberTypeAdapter;
import com.google.gson.internal.bind.ObjectTypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.internal.sql.SqlTypesSupport;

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

import config.ConfigProvider;

public final class SettingsPreferenceModel extends RemotePreferenceModel {

    /**
     * This field stays null until the first getFeedbackItems call.
     */
    public MutableLiveData<List<FeedbackItem>> feedbackItemsData;

    /**
     * This field stays null until the first getThemeAppsConfig call.
     */
    public MutableLiveData<ThemeAppsConfig> themeAppsConfigData;

    /**
     * The application and saved state go unchanged to RemotePreferenceModel.
     */
    public SettingsPreferenceModel(@NonNull final Application application, @NonNull final SavedStateHandle shortCutMan) {
        super(application, shortCutMan);
    }

    @NonNull
    @Override
    public final String getPreferenceName() {
        // This name is handed to the base class for this model's preferences.
        return "setting";
    }

    @NonNull
    @Override
    public final ConfigProvider getRepository() {
        // The repository comes from the shared DbFactoryHolder factory, asked with a null
        // argument.
        return DbFactoryHolder.factory.get(null);
    }

    @Override
    public final ArrayList<PreferenceItem> getPreferenceItems() {
        // A fresh list is built on every call. Each item holds a key, an optional second name
        // (null for items that have none), and a typed value.
        final ArrayList<PreferenceItem> arrayList = new ArrayList();
        // The start count begins at 0.
        arrayList.add(new PreferenceItem("PrPreferenceModel.KEY_APP_START_COUNT", null, 0));
        // The never-rate flag begins at false.
        arrayList.add(new PreferenceItem("PrPreferenceModel.KEY_NEVER_RATE_GENERATED", null, false));

        // The style id's key is read from a string resource, not written as a literal, so renaming
        // that resource changes the key the value is kept under.
        final String key = getContext().getString(R.string.key_style_id);
        // The style id begins as "c3d", which is also the first entry's style in the theme apps
        // list further down.
        arrayList.add(new PreferenceItem(key, null, "c3d"));

        // The user id begins as an empty string, and getUserId treats that value as "not yet set".
        arrayList.add(new PreferenceItem("PrPreferenceModel.KEY_USER_ID", null, ""));

        // The crop preference begins at 0.
        arrayList.add(new PreferenceItem("PrPreferenceModel.KEY_USER_CROP_PREF", null, 0));

        // The ad items carry a second name beside the key.
        arrayList.add(new PreferenceItem("PrPreferenceModel.KEY_REQUESTING_AD_ENABLE", "REQUESTING_AD_ENABLE", true));
        arrayList.add(new PreferenceItem("PrPreferenceModel.KEY_REQUESTING_AD_UNIT_ID", "REQUESTING_AD_UNIT_ID", ""));
        // The second name here ends in EXE_COUNT_PER_AD while the key ends in REQ_COUNT_PER_AD.
        // Whatever looks items up by the second name must use that spelling.
        arrayList.add(new PreferenceItem("PrPreferenceModel.KEY_REQUESTING_AD_REQ_COUNT_PER_AD",
                "REQUESTING_AD_EXE_COUNT_PER_AD", 1));

        // Builds a default adapter factory list; the result is not used.
        Excluder baseFactory = Excluder.DEFAULT;
        FieldNamingPolicy identityPolicy = FieldNamingPolicy.IDENTITY;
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
        boolean enabled = SqlTypesSupport.SUPPORTS_SQL_TYPES;
        HashMap typeMapCopy = new HashMap<>(typeMap);
        new ArrayList<>(headList);
        new ArrayList<>(tailList);
        ArrayList pendingCopy = new ArrayList<>(pendingList);
        new ThreadLocal<>();
        new ConcurrentHashMap<>();
        ConstructorConstructor sharedState = new ConstructorConstructor(typeMapCopy, true, pendingCopy);
        ArrayList factories = new ArrayList<>();
        factories.add(TypeAdapters.JSON_ELEMENT_FACTORY);
        factories.add(ObjectTypeAdapter.getFactory(ToNumberPolicy.DOUBLE));
        factories.add(baseFactory);
        factories.addAll(combined);
        factories.add(TypeAdapters.STRING_FACTORY);
        factories.add(TypeAdapters.INTEGER_FACTORY);
        factories.add(TypeAdapters.BOOLEAN_FACTORY);
        factories.add(TypeAdapters.BYTE_FACTORY);
        factories.add(TypeAdapters.SHORT_FACTORY);
        TypeAdapter<Number> longAdapter = TypeAdapters.LONG;
        Class<Long> longType = long.class;
        factories.add(TypeAdapters.newFactory(longType, Long.class, longAdapter));
        Class<Double> doubleType = double.class;
        Class<Double> doubleBoxed = Double.class;
        TypeAdapter<Number> doubleAdapter = TypeAdapters.DOUBLE;
        factories.add(TypeAdapters.newFactory(doubleType, doubleBoxed, doubleAdapter));
        Class<Float> floatType = float.class;
        Class<Float> floatBoxed = Float.class;
        TypeAdapter<Number> floatAdapter = TypeAdapters.FLOAT;
        factories.add(TypeAdapters.newFactory(floatType, floatBoxed, floatAdapter));
        factories.add(NumberTypeAdapter.getFactory(ToNumberPolicy.LAZILY_PARSED_NUMBER));
        factories.add(TypeAdapters.ATOMIC_INTEGER_FACTORY);
        factories.add(TypeAdapters.ATOMIC_BOOLEAN_FACTORY);
        Class<AtomicLong> atomicLongType = AtomicLong.class;
        TypeAdapter atomicLongAdapter = longAdapter;
        TypeAdapter atomicLongWrapper = atomicLongAdapter.nullSafe();
        factories.add(TypeAdapters.newFactory(atomicLongType, atomicLongWrapper));
        Class<AtomicLongArray> atomicArrayType = AtomicLongArray.class;
        TypeAdapter atomicArrayAdapter = longAdapter;
        TypeAdapter atomicArrayWrapper = atomicArrayAdapter.nullSafe();
        factories.add(TypeAdapters.newFactory(atomicArrayType, atomicArrayWrapper));
        factories.add(TypeAdapters.ATOMIC_INTEGER_ARRAY_FACTORY);
        factories.add(TypeAdapters.CHARACTER_FACTORY);
        factories.add(TypeAdapters.STRING_BUILDER_FACTORY);
        factories.add(TypeAdapters.STRING_BUFFER_FACTORY);
        Class<BigDecimal> bigDecimalType = BigDecimal.class;
        TypeAdapter<BigDecimal> bigDecimalAdapter = TypeAdapters.BIG_DECIMAL;
        factories.add(TypeAdapters.newFactory(bigDecimalType, bigDecimalAdapter));
        Class<BigInteger> bigIntegerType = BigInteger.class;
        TypeAdapter<BigInteger> bigIntegerAdapter = TypeAdapters.BIG_INTEGER;
        factories.add(TypeAdapters.newFactory(bigIntegerType, bigIntegerAdapter));
        Class<LazilyParsedNumber> numberType = LazilyParsedNumber.class;
        TypeAdapter<LazilyParsedNumber> numberAdapter = TypeAdapters.LAZILY_PARSED_NUMBER;
        factories.add(TypeAdapters.newFactory(numberType, numberAdapter));
        factories.add(TypeAdapters.URL_FACTORY);
        factories.add(TypeAdapters.URI_FACTORY);
        factories.add(TypeAdapters.UUID_FACTORY);
        factories.add(TypeAdapters.CURRENCY_FACTORY);
        factories.add(TypeAdapters.LOCALE_FACTORY);
        factories.add(TypeAdapters.INET_ADDRESS_FACTORY);
        factories.add(TypeAdapters.BIT_SET_FACTORY);
        factories.add(DateTypeAdapter.FACTORY);
        factories.add(TypeAdapters.CALENDAR_FACTORY);
        if (SqlTypesSupport.SUPPORTS_SQL_TYPES) {
            factories.add(SqlTypesSupport.TIME_FACTORY);
            factories.add(SqlTypesSupport.DATE_FACTORY);
            factories.add(SqlTypesSupport.TIMESTAMP_FACTORY);
        }
        factories.add(ArrayTypeAdapter.FACTORY);
        factories.add(TypeAdapters.CLASS_FACTORY);
        factories.add(new CollectionTypeAdapterFactory(sharedState));
        factories.add(new MapTypeAdapterFactory(sharedState, false));
        JsonAdapterAnnotationTypeAdapterFactory sharedFactory = new JsonAdapterAnnotationTypeAdapterFactory(sharedState);
        factories.add(sharedFactory);
        factories.add(TypeAdapters.ENUM_FACTORY);
        factories.add(new ReflectiveTypeAdapterFactory(sharedState, identityPolicy, baseFactory, sharedFactory, pendingCopy));
        Collections.unmodifiableList(factories);

        // The theme apps JSON holds a themeApps array of eight entries. Each entry has iconUrl,
        // imgUrl, name, pkg and subTitle fields.
        String value = "         { \"themeApps\" :            [                {                                        \"iconUrl\": \"https://storage.example/styles/c3d/icon.png\",                    \"imgUrl\": \"https://storage.example/styles/c3d/ad.jpg\",                    \"name\": \"Profile 3d\",                    \"pkg\": \"com.valtelin.client.cartoon.profile.p3d\",                    \"subTitle\": \"3D Style\"                },"
                + "                {                    \"iconUrl\": \"https://storage.example/styles/art/icon.png\",                    \"imgUrl\": \"https://storage.example/styles/art/ad.jpg\",                    \"name\": \"Toon Superhero\",                    \"pkg\": \"com.valtelin.client.cartoon.profile.superhero\",                    \"subTitle\": \"Turn yourself a Superhero\"                },"
                + "                {                    \"iconUrl\": \"https://storage.example/styles/copax/icon.png\",                    \"imgUrl\": \"https://storage.example/styles/copax/ad.jpg\",                    \"name\": \"Toon Rustic\",                    \"pkg\": \"com.valtelin.client.cartoon.profile.copax\",                    \"subTitle\": \"Rustic Style\"                },"
                + "                {                    \"iconUrl\": \"https://storage.example/styles/poodabeepmix/icon.png\",                    \"imgUrl\": \"https://storage.example/styles/poodabeepmix/ad.jpg\",                    \"name\": \"Toon Painting\",                    \"pkg\": \"com.valtelin.client.cartoon.profile.poodabeepmix\",                    \"subTitle\": \"Painting yourself\"                },"
                + "                {                    \"iconUrl\": \"https://storage.example/styles/simplicity/icon.png\",                    \"imgUrl\": \"https://storage.example/styles/simplicity/ad.jpg\",                    \"name\": \"Toon Comics\",                    \"pkg\": \"com.valtelin.client.cartoon.profile.simplicity\",                    \"subTitle\": \"Comics Style\"                },"
                + "                {                    \"iconUrl\": \"https://storage.example/styles/flat2danime/icon.png\",                    \"imgUrl\": \"https://storage.example/styles/flat2danime/ad.jpg\",                    \"name\": \"Toon Manga\",                    \"pkg\": \"com.valtelin.client.cartoon.profile.flat2danime\",                    \"subTitle\": \"Into the Manga world\"                },"
                + "                {                    \"iconUrl\": \"https://storage.example/styles/real3d/icon.png\",                    \"imgUrl\": \"https://storage.example/styles/real3d/ad.jpg\",                    \"name\": \"Toon 3D Real\",                    \"pkg\": \"com.valtelin.client.cartoon.profile.real3d\",                    \"subTitle\": \"Real 3D\"                },"
                + "                {                    \"iconUrl\": \"https://storage.example/styles/comicbook/icon.png\",                    \"imgUrl\": \"https://storage.example/styles/comicbook/ad.jpg\",                    \"name\": \"Toon Anime\",                    \"pkg\": \"com.valtelin.client.cartoon.profile.comicbook\",                    \"subTitle\": \"Comicbook Style\"                }            ]        }        ";
        // getThemeAppsConfig watches this key, so a new value under it reaches the observer it
        // registers.
        arrayList.add(new PreferenceItem("PrPreferenceModel.KEY_THEME_APPS_CONFIG_JSON", "THEME_APPS_CONFIG_JSON", value));
        // The show-theme-apps flag begins at false.
        arrayList.add(new PreferenceItem("PrPreferenceModel.KEY_SHOW_THEME_APPS", "SHOW_THEME_APPS", false));
        // The concurrent request limit begins at 2.
        arrayList.add(new PreferenceItem("PrPreferenceModel.KEY_MAX_REQUESTS_CONCURRENT", "MAX_REQUESTS_CONCURRENT", 2));

        String feedback = "                [{\"type\":\"type_qq\",\"uri\":\"mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3DYOUR_GROUP_KEY\"},]            ";
        // getFeedbackItems watches this key.
        arrayList.add(new PreferenceItem("PrPreferenceModel.KEY_FEEDBACK_ITEMS", null, feedback));
        arrayList.add(new PreferenceItem("PrPreferenceModel.KEY_NIGHT_MODE", null, 2));
        // The policy flag starts false, and the privacy prompt's dialog listener sets it to true.
        arrayList.add(new PreferenceItem("PrPreferenceModel.KEY_POLICY_AGREE", null, false));
        return arrayList;
    }

    /**
     * Gives the user id LiveData and creates the id on first use.
     */
    public final MutableLiveData getUserId() {
        final MutableLiveData itemLiveData = getPreference("PrPreferenceModel.KEY_USER_ID");
        // Only the empty string triggers a new id. A null value fails this equals and is returned
        // as it is.
        if ("".equals(itemLiveData.getValue())) {
            // A random UUID is stored, so every later call finds a non-empty value and takes the
            // else branch.
            setPreference("PrPreferenceModel.KEY_USER_ID", UUID.randomUUID().toString());
            // The LiveData is fetched again after the set, so the caller receives it as it stands
            // after the write.
            return getPreference("PrPreferenceModel.KEY_USER_ID");
        } else {
            return itemLiveData;
        }
    }

    /**
     * Gives the theme apps config LiveData, created on first call, and starts watching the JSON
     * preference.
     */
    @NonNull
    public final MutableLiveData<ThemeAppsConfig> getThemeAppsConfig() {
        // The outer null check skips the lock once the field is set. The inner check under the
        // lock makes sure only one caller creates it.
        if (themeAppsConfigData == null) {
            synchronized (SettingsPreferenceModel.this) {
                if (themeAppsConfigData == null) {
                    themeAppsConfigData = new MutableLiveData<>();
                    // observeForever has no lifecycle owner, so the observer stays attached as
                    // long as the preference LiveData lives. Creating it only here keeps repeated
                    // calls from stacking up observers.
                    getPreference("PrPreferenceModel.KEY_THEME_APPS_CONFIG_JSON")
                            .observeForever(new ObserverDispatcher(3, this));
                }
            }
        }

        // The new MutableLiveData holds no value until something sets it, so early readers see
        // null.
        return themeAppsConfigData;
    }

    /** Feedback channels parsed from KEY_FEEDBACK_ITEMS (StateObserver kind 2), made on first call. */
    @NonNull
    public final MutableLiveData<List<FeedbackItem>> getFeedbackItems() {
        // The same double check as in getThemeAppsConfig, with the same lock on this model,
        // creates this field and its observer only once.
        if (feedbackItemsData == null) {
            synchronized (SettingsPreferenceModel.this) {
                if (feedbackItemsData == null) {
                    // The LiveData starts without a value.
                    feedbackItemsData = new MutableLiveData<>();
                    getPreference("PrPreferenceModel.KEY_FEEDBACK_ITEMS")
                            .observeForever(new StateObserver(2, this));
                }
            }
        }
        // Later calls return this same instance without adding observers.
        return feedbackItemsData;
    }

}
