/*
 * Holds one instance of each named image filter in a concurrent map keyed by an upper-case id. The
 * constructor fills the map, then gives each controller of each filter a parameter key. Callers
 * use that key to name the parameter's saved value. getInstance creates one shared registry
 * lazily, and getFilter looks up a filter by id. Callers that add entries to the public map must
 * call assignParamKeys for them themselves.
 */
package app.filter;

import android.content.Context;

import app.controller.ControllerList;
import app.controller.FilterController;

import filter.AdjustableFilter;
import filter.AntiqueFilter;
import filter.BeautyFilter;
import filter.BlackCatFilter;
import filter.BrightnessFilter;
import filter.CalmFilter;
import filter.CoolFilter;
import filter.ContrastFilter;
import filter.EmeraldFilter;
import filter.EvergreenFilter;
import filter.FairyTaleFilter;
import filter.LatteFilter;
import filter.NostalgiaFilter;
import filter.PinkTint;
import filter.RomanceFilter;
import filter.SakuraFilter;
import filter.SaturationFilter;
import filter.SharpnessFilter;
import filter.ShadowTint;
import filter.SkinHealthyFilter;
import filter.SkinWhitenFilter;
import filter.SunriseFilter;
import filter.SunsetFilter;
import filter.SweetFilter;
import filter.TenderFilter;
import filter.WarmFilter;
import filter.WhiteCatFilter;
import filter.ZoomFilter;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FilterRegistry
{

    /**
     * Set by the first caller of getInstance or by the LocalFiltersEffect constructor, and not
     * replaced after that.
     */
    public static FilterRegistry instance;
    public final ConcurrentHashMap filters = new ConcurrentHashMap();

    /**
     * The key is built from the id and the controller's position in getControllers. For example,
     * id CONTRAST and index 1 give LF_PARAM_CONTRAST_1. Running it again for the same id writes
     * the same keys. Keys are distinct across filters only while ids are distinct.
     */
    public static void assignParamKeys(String id, ControllerList filter)
    {
        FilterController fc[] = filter.getControllers();
        for (int i = 0; i < fc.length; i++) {
            StringBuilder sb = new StringBuilder();
            sb.append("LF_PARAM_");
            sb.append(id);
            sb.append("_");
            sb.append(i);
            fc[i].key = sb.toString();
        }
    }
    public FilterRegistry(Context context)
    {
        // Each filter is created once per registry, so every user of the shared registry works
        // with the same filter objects and controller state.
        filters.put("BRIGHTNESS", new BrightnessFilter());
        filters.put("CONTRAST", new ContrastFilter());
        filters.put("SATURATION", new SaturationFilter());
        filters.put("SHARPNESS", new SharpnessFilter());
        filters.put("VIGNETTE_BLACK", new ShadowTint());
        filters.put("VIGNETTE_PINK", new PinkTint());
        filters.put("GAUSSIAN", new AdjustableFilter());
        filters.put("ZOOM", new ZoomFilter());
        filters.put("SWEET", new SweetFilter(context));
        filters.put("WARM", new WarmFilter(context));
        filters.put("SAKURA", new SakuraFilter());
        filters.put("TENDER", new TenderFilter(context));
        filters.put("SUNRISE", new SunriseFilter(context));
        filters.put("SUNSET", new SunsetFilter(context));
        filters.put("BEAUTY", new BeautyFilter());
        filters.put("FAIRYTALE", new FairyTaleFilter(context));
        filters.put("WHITE_CAT", new WhiteCatFilter());
        filters.put("BLACK_CAT", new BlackCatFilter());
        filters.put("SKIN_WHITEN", new SkinWhitenFilter());
        filters.put("SKIN_HEALTHY", new SkinHealthyFilter(context));
        filters.put("ROMANCE", new RomanceFilter());
        filters.put("ANTIQUE", new AntiqueFilter());
        filters.put("NOSTALGIA", new NostalgiaFilter());
        filters.put("CALM", new CalmFilter(context));
        filters.put("LATTE", new LatteFilter());
        filters.put("COOL", new CoolFilter());
        filters.put("EMERALD", new EmeraldFilter());
        filters.put("EVERGREEN", new EvergreenFilter());
        // initialize unique param keys
        Iterator iterator = filters.entrySet().iterator();
        ControllerList filter;
        String id;
        // Keys must be assigned here, before any caller reads controller.key to name saved-state
        // entries.
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            id = (String) entry.getKey();
            filter = (ControllerList) entry.getValue();
            assignParamKeys(id, filter);

        }
    }
    /**
     * The shared registry, built with the first context that asks (LocalFiltersEffect inlines the
     * same).
     */
    public static FilterRegistry getInstance(Context context)
    {
        // Only the first call uses its context argument. Once the instance exists, later calls
        // ignore theirs.
        if (instance == null) {
            synchronized (FilterRegistry.class) {
                if (instance == null) {
                    instance = new FilterRegistry(context);
                }
            }
        }
        return instance;
    }
    public final ControllerList getFilter(String id)
    {
        // Returns null for an id that was never put into the map.
        return (ControllerList) filters.get(id);
    }

}
