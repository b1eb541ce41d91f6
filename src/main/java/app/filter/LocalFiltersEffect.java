/*
 * Applies the local filter chain to an input drawable. The chain is a FilterGroupSet built from
 * brightness, contrast, saturation and sharpness filters, with three selector groups added after
 * them: vignette, blur and style lookup. The constructor takes the shared FilterRegistry and seeds
 * LocalFiltersViewModel with each controller's value under its param key. It then subscribes each
 * controller to the matching live data, so saved-state changes reach the filters. apply() reads
 * the three selections from saved state, points each selector at its chosen member, draws the
 * input into a bitmap on a shared render context, and waits for the filtered result.
 */
package app.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import app.effect.BackgroundDrawableProvider;
import app.controller.ControllerList;
import app.controller.FilterController;
import app.controller.FilterGroupSet;
import app.drawable.BitmapWrapperDrawable;
import app.media.DrawableBitmapConverter;
import app.render.DrawTask;
import app.render.FilterTask;
import app.render.HandlerRunner;
import app.render.RenderContext;
import app.util.CounterFactory;
import common.LazyValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

public final class LocalFiltersEffect extends BackgroundDrawableProvider {
    public final LocalFiltersViewModel params;
    public final FilterRegistry registry;
    public final FilterGroupSet group;
    public final FilterSelectGroup vignetteSelector;
    public final FilterSelectGroup blurSelector;
    public final FilterSelectGroup filterSelector;
    /**
     * One render context shared by every instance, created by CounterFactory(2) on first use in
     * apply().
     */
    public static final LazyValue<RenderContext, Void> thumbnailCache = new LazyValue<>(new CounterFactory(2));

    public LocalFiltersEffect(Context context, LifecycleOwner owner, LocalFiltersViewModel in) {
        super(in.parent);
        new HashMap<>();
        this.params = in;
        FilterRegistry fr = null;
        if (FilterRegistry.instance == null) {
            synchronized (FilterRegistry.class) {
                if (FilterRegistry.instance == null) {
                    FilterRegistry.instance = new FilterRegistry(context);
                }
            }
        }

        // Filters come from the shared registry, so their controller state is shared with every
        // other user of FilterRegistry.
        fr = FilterRegistry.instance;
        this.registry = fr;
        String[] contrastKeys = {"BRIGHTNESS", "CONTRAST", "SATURATION", "SHARPNESS"};
        Log.d("LocalFiltersEffect", "10");
        ArrayList filters = new ArrayList();

        // Adjustment filters are seeded from defaultValue. The selector groups below are seeded
        // from each controller's current value through registerDefaults.
        for (int i = 0; i < contrastKeys.length; i++) {
            String k = contrastKeys[i];
            ControllerList filter = this.registry.getFilter(k);
            filters.add(filter);
            FilterController[] controllers = filter.getControllers();
            for(FilterController controller: controllers){
               String key = controller.key;
               float initialValue = controller.defaultValue;
               in.paramValues.put(key, Float.valueOf(initialValue));
            }
            observeParams(owner, in, filter);
        }
        Log.d("LocalFiltersEffect", "11");
        // The group's member order is the order of this list followed by the three add calls
        // below.
        this.group = new FilterGroupSet(filters);
        Log.d("LocalFiltersEffect", "12");

        // provide vignette conditions
        String[] keys = {"VIGNETTE_BLACK", "VIGNETTE_PINK"};
        List ListFilter = (List) Arrays.stream(keys).map(this.registry::getFilter).collect(Collectors.toList());

        Log.d("LocalFiltersEffect", "vignette select before ");
        FilterSelectGroup vignetteSelectGroup = new FilterSelectGroup((List) ListFilter, "VIGNETTE");
        Log.d("LocalFiltersEffect", "vignette select end ");
        // Registering the group under VIGNETTE lets getFilter find it. assignParamKeys then gives
        // its merged controllers keys LF_PARAM_VIGNETTE_0, LF_PARAM_VIGNETTE_1 and so on,
        // replacing any keys those merged controllers had.
        this.registry.filters.put("VIGNETTE", vignetteSelectGroup);
        FilterRegistry.assignParamKeys("VIGNETTE", vignetteSelectGroup);
        // Keys must be assigned before these two calls, because both read controller.key. Defaults
        // come before observing so the live data starts at the controller's value rather than 0.
        registerDefaults(vignetteSelectGroup, in);
        observeParams(owner, in, vignetteSelectGroup);
        
        this.vignetteSelector = vignetteSelectGroup;
        this.group.add(vignetteSelectGroup);
        // Provide blur operations
        List blurFilters = (List) Arrays.stream(new String[]{
                "GAUSSIAN", 
                "ZOOM"
        }).map(this.registry::getFilter).collect(Collectors.toList());
        FilterSelectGroup blurSelectGroup = new FilterSelectGroup(blurFilters, "BLUR");
        this.registry.filters.put("BLUR", blurSelectGroup);
        FilterRegistry.assignParamKeys("BLUR", blurSelectGroup);
        registerDefaults(blurSelectGroup, in);
        observeParams(owner, in, blurSelectGroup);

        this.blurSelector = blurSelectGroup;
        this.group.add(this.blurSelector);
        // Provide filter lookup
        String[] filterKeys = {"SWEET", "WARM", "SAKURA", "TENDER", "SUNRISE", "SUNSET", "BEAUTY", "FAIRYTALE",
            "WHITE_CAT", "BLACK_CAT", "SKIN_WHITEN", "SKIN_HEALTHY", "ROMANCE", "ANTIQUE", "NOSTALGIA", "CALM",
            "LATTE", "COOL", "EMERALD", "EVERGREEN"};
        List filters_list = (List) Arrays.stream(filterKeys).map(this.registry::getFilter).collect(Collectors.toList());
        // Each style filter is also bound under its own keys, such as LF_PARAM_SWEET_0. Its
        // controllers can therefore be set both directly and through the merged group's keys.
        filters_list.forEach(new FilterSetupConsumer(this, in, owner));

        FilterSelectGroup filterSelectGroup = new FilterSelectGroup((List) filters_list, "SAKURA");
        this.registry.filters.put("Filter", filterSelectGroup);
        FilterRegistry.assignParamKeys("Filter", filterSelectGroup);
        registerDefaults(filterSelectGroup, in);
        observeParams(owner, in, filterSelectGroup);

        this.filterSelector = filterSelectGroup;
        this.group.add(this.filterSelector);       
    }

    /**
     * Each observer is tied to owner's lifecycle. Calling this twice for the same filter adds a
     * second observer for each key.
     */
    public static void observeParams(LifecycleOwner owner, LocalFiltersViewModel vm, ControllerList filter)
    {
        for(FilterController controller: filter.getControllers()){
            String key = controller.key;
            vm.getParamLiveData(key).observe(owner, new ParamObserver(key, controller));
        }
    }

    /**
     * Overwrites paramValues for these keys with the controllers' current values. A live data
     * entry that already exists in saved state keeps its own value.
     */
    public static void registerDefaults(ControllerList filter, LocalFiltersViewModel vm){
       FilterController[] controllers = filter.getControllers();
       for(FilterController controller : controllers){
            String key = controller.key;
            float value = controller.value;
            vm.paramValues.put(key, Float.valueOf(value));
       }
    }
    

    @Override
    public final Drawable apply() {
        
        Drawable input = getInput("KEY_INPUT_LOCAL_FILTERS");
        if(input == null) {
            throw new IllegalStateException("no input found for KEY_INPUT_LOCAL_FILTERS");
        }
        
        LocalFiltersViewModel vm = this.params;
        // ORIGIN is both the default and the "no selection" value. Any other value is looked up as
        // a registry id, and that filter's tag becomes selectedKey. For example, KEY_BLUR_SELECT =
        // ZOOM selects the member whose tag equals the ZOOM filter's getTag().
        String vignetteSelectId = (String) vm.state.getLiveData("KEY_VIGNETTE_SELECT", "ORIGIN").getValue();
        if ("ORIGIN".equals(vignetteSelectId)) {
            this.vignetteSelector.selectedKey = null;
        } else {
            ControllerList filter = this.registry.getFilter(vignetteSelectId);
            Log.d("LocalFiltersEffect", "vignette filter " + filter + " select id" + vignetteSelectId);
            this.vignetteSelector.selectedKey = filter.getTag();
        }

        
        // Handle blur selection
        String blurSelectId = (String) vm.state.getLiveData("KEY_BLUR_SELECT", "ORIGIN").getValue();
        Log.d("LocalFiltersEffect", "blur select " + blurSelectId);
        if ("ORIGIN".equals(blurSelectId)) {
            this.blurSelector.selectedKey = null;
        } else {
            ControllerList filter = this.registry.getFilter(blurSelectId);
            this.blurSelector.selectedKey = filter.getTag();
        }
        
        // Handle filter selection
        String filterSelectId = (String) vm.state.getLiveData("KEY_FILTER_SELECT", "ORIGIN").getValue();
        Log.d("LocalFiltersEffect", "filter select " + filterSelectId);
        if ("ORIGIN".equals(filterSelectId)) {
            this.filterSelector.selectedKey = null;
        } else {
            ControllerList filter = this.registry.getFilter(filterSelectId);
            this.filterSelector.selectedKey = filter.getTag();
        }

        // The same render context is reused on every call. The argument is null because the
        // factory takes no input.
        RenderContext renderContext = thumbnailCache.get(null);
        Log.d("LocalFiltersEffect", "input: " + input + " " + input.getIntrinsicWidth() + " " + input.getIntrinsicHeight());
        Bitmap bitmap = DrawableBitmapConverter.drawToBitmap(input, Bitmap.Config.ARGB_8888, null);
        if (bitmap == null) {
            throw new IllegalStateException("can not gen bitmap from drawable " + input);
        }
        // The draw task is posted before the filter task, so it runs first on the render thread's
        // queue.
        renderContext.handler.post(new DrawTask(renderContext, bitmap));

        FilterGroupSet filter = this.group;
        // Waits until the render thread returns the filtered bitmap.
        Bitmap afterBitmap = HandlerRunner.postAndWait(renderContext.handler, new FilterTask(renderContext, filter));
        // The result wraps the filtered bitmap together with the original input drawable.
        return new BitmapWrapperDrawable(vm.getApplication().getResources(), afterBitmap, input);
    }
}
