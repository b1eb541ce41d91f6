/*
 * Builds a tabbed media picker. Flags in the ViewModel's saved state decide whether a photo page,
 * a video page or both are offered, and each page comes from a factory object handed to a
 * ViewPager2 adapter. Tab titles are collected in the same order as the factories, so a tab's
 * position indexes both lists. With a single page, the tab row is hidden.
 */
package com.valtelin.client.component.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.viewpager2.widget.ViewPager2;

import com.valtelin.client.cartoon.profile.cn.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.camera.VideoPickMediaFragmentFactory;
import app.camera.ImagePickMediaFragmentFactory;

import java.util.ArrayList;
import java.util.List;

import viewmodel.FragmentViewModelLookup;

public class CFPickMediaFragment extends Fragment {

    /**
     * Passed to FragmentViewModelLookup when the ViewModel is fetched in onCreate.
     */
    public static final int tabDefault = 0;
    public PickMediaViewModel viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = FragmentViewModelLookup.of(this, getArguments(),tabDefault).get(PickMediaViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_c_f_pick_media, container, false);
        ViewPager2 viewPager2 = root.findViewById(R.id.cf_view_pager);
        TabLayout tabLayout = root.findViewById(R.id.cf_tab);
        // Factories and titles grow together, photos first. With both flags on, position 0 is
        // photos and 1 is videos. With both off, the pager has no pages and the tab row stays
        // visible but empty.
        ArrayList<Object> factories = new ArrayList<>();
        List<String> tabTitles = new ArrayList<>();

        // Each flag defaults to true, so a missing argument enables that page.
        if (viewModel.savedStateHandle
                .<Boolean>getLiveData(
                        "ARG_PARAM_ENABLE_PHOTO",
                        Boolean.TRUE
                ).getValue()
        ) {
            factories.add(
                    new ImagePickMediaFragmentFactory(0, this)
            );
            tabTitles.add(getString(R.string.cf_tab_title_photos));

        }

        if (viewModel.savedStateHandle
                .<Boolean>getLiveData(
                        "ARG_PARAM_ENABLE_VIDEO",
                        Boolean.TRUE
                )
                .getValue()
        ) {
            factories.add(
                    new VideoPickMediaFragmentFactory(0, this)
            );

            tabTitles.add(getString(R.string.cf_tab_title_videos));
        }

        // The adapter casts each factory to Function<Object, Fragment>, so every object added
        // above must implement it.
        viewPager2.setAdapter(
                new PickMediaPagerAdapter(this, factories)
        );
        // attach needs the pager's adapter to be set, so the mediator is attached only after
        // setAdapter.
        TabLayoutMediator mediator = new TabLayoutMediator(
                tabLayout,
                viewPager2,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        tab.setText(tabTitles.get(position));
                    }
                }
        );
        mediator.attach();
        Log.d("CFPickMediaFragment", "fragment list " + factories.size());
        if (factories.size() == 1) {
            tabLayout.setVisibility(View.GONE);
        }

        return root;
    }

    /**
     * Holds the handle from which the photo and video flags are read.
     */
    public static final class PickMediaViewModel extends ViewModel {

        public final SavedStateHandle savedStateHandle;

        public PickMediaViewModel(@NonNull SavedStateHandle savedStateHandle) {
            this.savedStateHandle = savedStateHandle;
        }
    }
}
