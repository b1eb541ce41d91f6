/*
 * Lists the theme apps from the settings model's config in a vertical RecyclerView. onCreate
 * filters the config's array once into the themeApps list; the list stays empty when the config or
 * its array is missing. onCreateView binds the recycler and toolbar. onViewCreated then wires the
 * layout manager, an adapter built with this fragment, and the toolbar's navigation listener. The
 * config's current value is read rather than observed, so later config changes reach the list only
 * when the fragment is created again.
 */
package com.valtelin.client.cartoon.profile;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtelin.client.cartoon.profile.cn.R;
import com.valtelin.client.cartoon.profile.gson.ThemeApp;
import com.valtelin.client.cartoon.profile.gson.ThemeAppsConfig;
import com.google.android.material.appbar.MaterialToolbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import app.profile.listeners.PageClickListener;
import app.profile.listeners.ParamViewModel;
import app.profile.listeners.SettingsPreferenceModel;
import app.profile.listeners.ThemeAppFilter;
import app.ui.binding.ListBinding;
import viewmodel.FragmentViewModelLookup;
import itembinding.ThemeAppItemBinding;

public class PrThemeAppsFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;
    public ListBinding binding;
    public SettingsPreferenceModel preferenceModel;
    public ParamViewModel model;
    /**
     * Initialised to an empty list so that onViewCreated can log its size even when onCreate
     * returns before filtering.
     */
    public List<ThemeApp> themeApps = new ArrayList<>();

    public PrThemeAppsFragment() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looked up with the host activity as owner rather than this fragment; the fragment
        // arguments are passed along.
        preferenceModel = FragmentViewModelLookup.forActivity(requireActivity(), getArguments()).get(SettingsPreferenceModel.class);
        Log.d("PrThemeAppsFragment", "preferenceModel:" + preferenceModel);

        model = FragmentViewModelLookup.of(this, getArguments()).get(ParamViewModel.class);
        Log.d("PrThemeAppsFragment", "model:" + model);

        // A null config or a null array leaves themeApps as the empty list from its field
        // initializer.
        ThemeAppsConfig themeAppsConfig = (ThemeAppsConfig) preferenceModel.getThemeAppsConfig().getValue();
        if (themeAppsConfig == null) {
            return;
        }
        ThemeApp[] themeApps = themeAppsConfig.getThemeApps();
        if (themeApps == null) {
            return;
        }
        Stream<ThemeApp> appStream = Arrays.stream(themeApps);
        appStream = appStream.filter(new ThemeAppFilter());
        // Replaces the field with a new list holding only the entries that ThemeAppFilter accepts,
        // in config order.
        this.themeApps = appStream.collect(Collectors.toList());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater from = inflater;
        View root = from.inflate(R.layout.fragment_pr_theme_apps, container, false);
        // id tracks the last lookup, so the exception below names whichever view was missing:
        // recycler_view or toolbar.
        int id = R.id.recycler_view;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
        if (recyclerView != null) {
            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(root, id);
            if (toolbar != null) {
                // The layout root must be a CoordinatorLayout, or this cast throws.
                this.binding = new ListBinding((CoordinatorLayout) root, recyclerView, toolbar);
                return root;
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        String message = "Missing required view with ID: ".concat(resourceName);
        throw new NullPointerException(message);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d("PrThemeAppsFragment", "items:" + themeApps.size());
        Context context = getContext();
        // 1 is RecyclerView's vertical orientation, and false keeps the first item at the top
        // instead of reversing the layout.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, 1, false);
        this.binding.recyclerView.setLayoutManager(layoutManager);
        RecyclerView.Adapter adapter = new ThemeAppsAdapter(this, context);
        this.binding.recyclerView.setAdapter(adapter);

        binding.toolbar.setNavigationOnClickListener(new PageClickListener(1, this));
    }

    // Holds the views of one theme app row.
    public static final class ThemeAppViewHolder extends RecyclerView.ViewHolder {
        public final ThemeAppItemBinding binding;

        public ThemeAppViewHolder(ThemeAppItemBinding binding) {
            // The binding's root must be a ConstraintLayout; it becomes this row's itemView.
            super((ConstraintLayout) binding.root);
            this.binding = binding;
        }
    }
}
