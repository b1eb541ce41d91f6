/*
 * Hosts a tabbed media picker: a ViewPager2 whose pages are built by factory functions, with a
 * TabLayout showing their titles. onCreate gets the shared PickPhotoModel through
 * FragmentViewModelLookup. onCreateView then sets the shared-element and exit/reenter transitions,
 * works out from the arguments which view-model owner the child pages should use, and chooses
 * photo and video pages from flags in the model's saved state. Page factories and title strings
 * are added in the same order, so each tab's title index matches its page index.
 */
package com.valtelin.client.component.fragment;

import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.camera.ImagePickFragmentFactory;
import app.camera.VideoPickFragmentFactory;

import com.valtelin.client.cartoon.profile.cn.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.function.Function;

import picker.ui.PickPhotoModel;

import callback.IntTargetCallback;

import androidx.transition.Transition;
import androidx.transition.TransitionInflater;

import viewmodel.FragmentViewModelLookup;
import viewmodel.FragmentViewModelLookup.Owner;

public class CFPickMediaFragment2 extends Fragment {

    /**
     * This is the page selected once the adapter is attached. Index 0 is the first page added,
     * which is the photo page whenever photos are enabled.
     */
    public static final int DEFAULT_INDEX = 0;

    public PickPhotoModel viewModel;

    public CFPickMediaFragment2() {
        super();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must run before onCreateView, which reads viewModel.savedState.
        viewModel = FragmentViewModelLookup.of(this, getArguments())
                .get(PickPhotoModel.class);
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {

        View rootView = inflater.inflate(
                R.layout.fragment_c_f_pick_media,
                container,
                false);

        ExitSharedElementsCallback sharedElementCallback = new ExitSharedElementsCallback();

        Transition reenterTransition = TransitionInflater.from(this.requireContext()).inflateTransition(R.transition.change);
        this.setSharedElementReturnTransition(reenterTransition);

        Transition exitTransition = TransitionInflater.from(this.requireContext()).inflateTransition(R.transition.keep);
        this.setExitTransition(exitTransition);

        Transition reenterKeep = TransitionInflater.from(this.requireContext()).inflateTransition(R.transition.fade_out);
        this.setReenterTransition(reenterKeep);

        Log.d("CFPickMediaFragment2", "shared elements:" + getSharedElementReturnTransition());
        setExitSharedElementCallback(sharedElementCallback);

        this.setEnterSharedElementCallback(new EnterSharedElementsCallback());

        ViewPager2 viewPager = rootView.findViewById(R.id.cf_view_pager);
        TabLayout tab = rootView.findViewById(R.id.cf_tab);
        ArrayList<Function> fragmentList = new ArrayList<>();
        ArrayList<String> factories = new ArrayList<>();
        // The argument string is compared with each Owner's key. A missing bundle, a missing key
        // or an unknown name leaves ownerType at Owner.DEFAULT.
        BaseBundle arguments = this.getArguments();
        Owner ownerType = Owner.DEFAULT;
        if (arguments != null) {
            String ownerName = arguments.getString("KEY_VIEW_MODEL_STORE_OWNER");
            for (Owner owner : Owner.VALUES) {
                if (!owner.key.equals(ownerName)) {
                    continue;
                }

                ownerType = owner;
                break;
            }
        }

        // Child pages get the owner derived from ownerType, not ownerType itself.
        Owner childOwner = FragmentViewModelLookup.childOwnerOf(ownerType);
        Log.d("CFPickMediaFragment2", "owner: " + ownerType + " child owner: " + childOwner);

        // A non-null stored click position postpones the enter transition further down; this class
        // never starts it again.
        Integer startPos = (Integer) viewModel.savedState.getLiveData("PickPhotoModel.KEY_CLICK_POSITION").getValue();
        Log.d("CFPickMediaFragment2", "clicked position " + startPos);

        // When nothing is stored, photos default to enabled and videos to disabled, so with no
        // flags set the picker shows a single photo page. A key stored explicitly as null would
        // throw when the cast value is unboxed.
        if (
                (Boolean) viewModel.savedState.getLiveData(
                        "PickPhotoModel.ARG_PARAM_ENABLE_GALLERY_PHOTO",
                        Boolean.TRUE
                ).getValue()
        ) {
            fragmentList.add(new ImagePickFragmentFactory(childOwner));
            factories.add(getString(R.string.cf_tab_title_photos));
        }

        if (
                (Boolean) viewModel.savedState.getLiveData(
                        "PickPhotoModel.ARG_PARAM_ENABLE_GALLERY_VIDEO",
                        Boolean.FALSE
                ).getValue()
        ) {
            fragmentList.add(new VideoPickFragmentFactory(childOwner));
            factories.add(getString(R.string.cf_tab_title_videos));
        }

        if (startPos != null) {
            this.postponeEnterTransition();
        }

        PagerAdapter pagerAdapter = new PagerAdapter(
                this,
                fragmentList
        );

        viewPager.setAdapter(pagerAdapter);

        // The title strings, kept in factories in the same order as the pages, are handed to
        // IntTargetCallback for the mediator's tab setup.
        TabLayoutMediator tabTitleBinder = new TabLayoutMediator(
                tab,
                viewPager,
                new IntTargetCallback(6,
                        factories)
        );

        tabTitleBinder.attach();

        Log.d("CFPickMediaFragment2", "fragment list " + fragmentList.size());

        // With exactly one page the tab strip is hidden. With zero pages it stays visible but
        // empty.
        if (fragmentList.size() == 1) {
            tab.setVisibility(View.GONE);
        }

        viewPager.setCurrentItem(
                DEFAULT_INDEX);

        return rootView;
    }
}
