/*
 * Shows the pro purchase screen. onCreate fetches a VipViewModel. onCreateView then inflates the
 * layout, requires fourteen views to be present, binds seven of them plus the root, and attaches
 * click listeners and observers, each of which receives this fragment. The ready callback and the
 * VIP preference observer are tied to the view lifecycle, so they stop when the view is destroyed.
 * onCreate must run before onCreateView because viewModel is used there without a null check.
 */
package com.valtelin.client.cartoon.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.y_2;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.v1_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.valtelin.client.cartoon.profile.cn.R;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.ArrayList;
import java.util.List;

import app.billing.VipViewModel;
import databinding.FragmentBuyProBinding;
import app.profile.listeners.ActionClickListener2;
import app.profile.listeners.BillingClickListener;
import app.profile.listeners.EditActionListener;
import app.profile.listeners.FragmentObserver;
import app.profile.listeners.ItemActionListener;
import app.profile.listeners.ProfileClickListener;
import viewmodel.FragmentViewModelLookup;

public class BuyProFragment extends Fragment {
    /**
     * Assigned only in onCreateView, after every required view is found; its root is the view
     * handed back to the fragment.
     */
    public FragmentBuyProBinding binding;

    /**
     * Set in onCreate; onCreateView dereferences it for observeReady and getPreference, so it must
     * be non-null by then.
     */
    public VipViewModel viewModel;

    public List<VipViewModel.PlanItem> plans = new ArrayList<>();

    public static final int DEFAULT_INDEX = 0;

    /**
     * Inflates the purchase screen, binds its views and wires up the buttons.
     * Throws if a required view is missing from the layout.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the fragment framework, not inflate, adds the view
        // to container.
        View view = inflater.inflate(R.layout.fragment_buy_pro, container, false);
        // id always holds the last id looked up, so when a lookup yields null, control falls
        // through to the throw with that id; for example, if btn_policy is absent, id is
        // R.id.btn_policy and the message names that resource.
        int id = R.id.bottom_links;
        RelativeLayout bottomVis = (RelativeLayout) y_2.q(view, id);
        if (bottomVis != null) {
            id = R.id.btn_close;
            AppCompatImageButton closeBtn = (AppCompatImageButton) y_2.q(view, id);
            if (closeBtn != null) {
                id = R.id.btn_continue;
                Button continueBtn = (Button) y_2.q(view, id);
                if (continueBtn != null) {
                    id = R.id.btn_policy;
                    TextView policyBtn = (TextView) y_2.q(view, id);
                    if (policyBtn != null) {
                        id = R.id.btn_restore;
                        TextView restoreBtn = (TextView) y_2.q(view, id);
                        if (restoreBtn != null) {
                            id = R.id.btn_terms;
                            TextView termsBtn = (TextView) y_2.q(view, id);
                            if (termsBtn != null) {
                                id = R.id.img_ads;
                                AppCompatImageView adImage = (AppCompatImageView) y_2.q(view, id);
                                if (adImage != null) {
                                    id = R.id.plan0;
                                    Button plan0Btn = (Button) y_2.q(view, id);
                                    if (plan0Btn != null) {
                                        id = R.id.plan1;
                                        Button plan1Btn = (Button) y_2.q(view, id);
                                        if (plan1Btn != null) {
                                            id = R.id.plan2;
                                            Button plan2Btn = (Button) y_2.q(view, id);
                                            if (plan2Btn != null) {
                                                id = R.id.radio_group_plans;
                                                MaterialButtonToggleGroup radioGroup = (MaterialButtonToggleGroup) y_2.q(view, id);
                                                if (radioGroup != null) {
                                                    id = R.id.text_cancel_any_time;
                                                    TextView cancelBtn = (TextView) y_2.q(view, id);
                                                    if (cancelBtn != null) {
                                                        id = R.id.title_group;
                                                        LinearLayoutCompat titleGroup = (LinearLayoutCompat) y_2.q(view, id);
                                                        if (titleGroup != null) {
                                                            id = R.id.title_pro;
                                                            TextView titleText = (TextView) y_2.q(view, id);
                                                            if (titleText != null) {
                                                                // Only seven of the fourteen checked views go into
                                                                // the binding, with the root cast to
                                                                // ConstraintLayout; the others only have to exist.
                                                                binding = new FragmentBuyProBinding((ConstraintLayout) view, closeBtn, continueBtn, policyBtn, restoreBtn, termsBtn, radioGroup, titleText);
                                                                // Swallows back presses while the purchase screen is shown.
                                                                requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
                                                                    @Override
                                                                    public void handleOnBackPressed() {
                                                                    }
                                                                });
                                                                // The title is app_name, a space, then suffix_pro;
                                                                // with the values Foo and Pro it reads Foo Pro.
                                                                String name = getString(R.string.app_name) + " " + getString(R.string.suffix_pro);
                                                                titleText.setText(name);
                                                                closeBtn.setOnClickListener(new ActionClickListener2(0, this));
                                                                // Both observers use the view lifecycle owner, so
                                                                // they are detached when this view is destroyed and
                                                                // registered again on the next onCreateView.
                                                                viewModel.observeReady(getViewLifecycleOwner(), new v1_2(7, this));
                                                                // Leaves the screen once the VIP flag turns true.
                                                                viewModel.getPreference("VIPModel.VIP").observe(getViewLifecycleOwner(), new FragmentObserver(0, this));
                                                                continueBtn.setOnClickListener(new BillingClickListener(0, this));

                                                                termsBtn.setOnClickListener(new ProfileClickListener(0, this));
                                                                policyBtn.setOnClickListener(new ItemActionListener(0, this));
                                                                restoreBtn.setOnClickListener(new EditActionListener(0, this));

                                                                // This is the same inflated view that was passed to
                                                                // the binding.
                                                                return binding.root;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the saved id into its
        // full resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Looks up the purchase view model for this fragment.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle defaultArgs = new Bundle();
        // An empty Bundle serves as the default arguments, and VipViewModel is fetched from the
        // provider this lookup returns.
        viewModel = FragmentViewModelLookup.of(this, defaultArgs, 0).get(VipViewModel.class);
    }
}
