/*
 * Shows the detail page for one theme app. onCreateView inflates the layout and collects its views
 * into a binding. onViewCreated then looks up, in the theme-apps config held by the settings
 * model, the entry that matches the package stored in the fragment's saved state. It fills the
 * binding with that entry's images, name, subtitle and store button. onCreate must run first,
 * because it supplies both view models that onViewCreated reads.
 */
package com.valtelin.client.cartoon.profile;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.ViewBindings;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.valtelin.client.cartoon.profile.cn.R;
import com.valtelin.client.cartoon.profile.gson.ThemeApp;
import com.valtelin.client.cartoon.profile.gson.ThemeAppsConfig;
import com.google.android.material.appbar.MaterialToolbar;

import java.util.Arrays;
import java.util.Optional;
import java.util.stream.Stream;

import util.DensityUtil;
import app.profile.listeners.OpenStoreClickListener;
import app.profile.listeners.ParamViewModel;
import app.profile.listeners.ProfileClickListener;
import app.profile.listeners.SettingsPreferenceModel;
import app.profile.listeners.ThemeAppPkgFilter;
import app.ui.binding.FragmentPrThemeAppDetailBinding;
import transform.CornerRadiusTransformation;
import viewmodel.FragmentViewModelLookup;

public class PrThemeAppDetailFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;
    public FragmentPrThemeAppDetailBinding binding;
    public SettingsPreferenceModel preferenceModel;
    public ParamViewModel model;

    public PrThemeAppDetailFragment() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The settings model is looked up with the host activity as owner rather than this
        // fragment, and the fragment arguments are passed along to the lookup.
        preferenceModel = FragmentViewModelLookup.forActivity(requireActivity(), getArguments()).get(SettingsPreferenceModel.class);
        Log.d("PrThemeAppDetailFragment", "preferenceModel:" + preferenceModel);

        // Looked up with this fragment as owner; its saved state carries the selected package that
        // onViewCreated reads.
        model = FragmentViewModelLookup.of(this, getArguments()).get(ParamViewModel.class);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater from = getLayoutInflater();
        View root = from.inflate(R.layout.fragment_pr_theme_app_detail, container, false);
        // id always holds the last ID looked up, so when a check fails the exception below names
        // that view. For example, if app_icon is found but app_name is not, id is R.id.app_name
        // and the message reports app_name.
        int id = R.id.app_icon;
        AppCompatImageView appIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
        if (appIcon != null) {
            id = R.id.app_name;
            TextView appName = (TextView) ViewBindings.findChildViewById(root, id);
            if (appName != null) {
                id = R.id.app_sub_title;
                TextView appSubTitle = (TextView) ViewBindings.findChildViewById(root, id);
                if (appSubTitle != null) {
                    id = R.id.btn_get;
                    Button btnGet = (Button) ViewBindings.findChildViewById(root, id);
                    if (btnGet != null) {
                        id = R.id.img_impression;
                        AppCompatImageView imgImpression = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
                        if (imgImpression != null) {
                            id = R.id.toolbar;
                            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(root, id);
                            if (toolbar != null) {
                                // The root must be a LinearLayoutCompat or this cast throws a
                                // ClassCastException. binding is assigned only on this path, and
                                // onViewCreated dereferences it without a null check.
                                this.binding = new FragmentPrThemeAppDetailBinding((LinearLayoutCompat) root, appIcon, appName, appSubTitle, btnGet, imgImpression, toolbar);
                                return root;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null; throwing here aborts view creation.
        String resourceName = root.getResources().getResourceName(id);
        String message = "Missing required view with ID: ".concat(resourceName);
        throw new NullPointerException(message);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        this.binding.toolbar.setNavigationOnClickListener(new ProfileClickListener(1, this));
        // Read once, not observed, so a later change of the selected package does not refresh this
        // page. The second argument is the value used for the key when nothing is stored.
        String selectedPkg = (String) model.savedState.getLiveData("ShowThemeAppModel.KEY_SELECTED_PKG", "").getValue();
        // Each early return below leaves the views as inflated: only the toolbar listener is
        // attached, and the get button has no handler.
        ThemeAppsConfig themeAppsConfig = (ThemeAppsConfig) preferenceModel.getThemeAppsConfig().getValue();
        if (themeAppsConfig == null) {
            return;
        }
        ThemeApp[] themeApps = themeAppsConfig.getThemeApps();
        if (themeApps == null) {
            return;
        }
        Stream<ThemeApp> appStream = Arrays.stream(themeApps);
        appStream = appStream.filter(new ThemeAppPkgFilter(selectedPkg));
        // If several entries pass the filter, the one earliest in the config array is shown.
        Optional<ThemeApp> first = appStream.findFirst();
        if (!first.isPresent()) {
            return;
        }
        // The icon's corner radius is 15 dp, converted through DensityUtil to the value the corner
        // transformation is given.
        int radius = DensityUtil.dpToPx(getContext(), 15);
        ThemeApp app = first.get();
        // dontAnimate makes Glide skip its transition, so the impression image appears without a
        // fade.
        Glide.with(view)
                .load(app.getImageUrl())
                .dontAnimate()
                .into(binding.imgImpression);
        Glide.with(view)
                .load(app.getIconUrl())
                .transform(new CornerRadiusTransformation(radius))
                .into(binding.appIcon);
        binding.appName.setText(app.getName());
        binding.appSubTitle.setText(app.getSubTitle());
        // The store listener is given the selected package string, not the matched ThemeApp.
        binding.btnGet.setOnClickListener(new OpenStoreClickListener(this, selectedPkg));
    }
}
