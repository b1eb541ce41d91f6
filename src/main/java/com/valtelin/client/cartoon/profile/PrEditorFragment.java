/*
 * Runs the photo editor screen. onCreate builds a preview effect chain and a mask effect chain
 * that feed two slots of one holder, starts a worker thread and registers back handling.
 * onCreateView binds the layout, and onViewCreated loads the picked style image and crop source,
 * then wires observers, edit states and tabs. Both chains are built on the same crop and shape
 * models, so one crop or shape setting reaches both slots. handleBackPress asks the state machine
 * which state is current, and in the normal state compares the change trackers with the entry and
 * export times to decide whether leaving needs a dialog.
 */
package com.valtelin.client.cartoon.profile;

import editorui.CancelLeaveListener;
import editorui.CropTouchListener;
import editorui.DiscardMaskListener;
import editorui.LeaveBgCancelListener;
import editorui.LeaveCropCancelListener;
import editorui.LeaveCropNeutralListener;
import editorui.LeaveMaskConfirmListener;
import editorui.TabAdapter;
import editorui.TabPageChangeListener;
import editorui.TabSetup;
import editorui.ViewChildrenUtil;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.transition.TransitionInflater;
import android.util.Log;
import android.util.Pair;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.y_2;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager2.widget.ViewPager2;

import app.cartoon.glide.CropRequest;
import app.cartoon.glide.ShapeCropTransformation;
import app.camera.ExportMediaSheet;
import app.camera2.BackgroundBranchRunnable;
import app.camera2.SwitchRunnable;
import app.drawable.ObservedBitmap;
import app.filter.LocalFiltersEffect;
import app.filter.LocalFiltersViewModel;
import app.filter2.AdjustFragment;
import app.filter2.FilterFragment;
import app.media.MainThreadRunner;
import app.profile.listeners.ActionClickListener;
import app.profile.listeners.BranchCompletionCallback;
import app.profile.listeners.DialogClickListener;
import app.profile.listeners.EditBgClickListener;
import app.profile.listeners.EditMaskClickListener;
import app.profile.listeners.EditorBitmapTarget;
import app.profile.listeners.EditorBranchTarget;
import app.profile.listeners.EditorHandlerSupplier;
import app.profile.listeners.EditorObserver;
import app.profile.listeners.ExportStateObserver;
import app.profile.listeners.FragmentActionClickListener;
import app.profile.listeners.FragmentClickListener;
import app.profile.listeners.FragmentResultObserver;
import app.profile.listeners.ModelSupplier;
import app.profile.listeners.ModelSupplier2;
import app.profile.listeners.ObserverDispatcher;
import app.profile.listeners.PickPhotoObserver;
import app.profile.listeners.RequestingViewModel;
import app.profile.listeners.ShapeModelFactory;
import app.profile.listeners.DialogConfirmListener;
import app.profile.listeners.DialogSaveListener;
import app.profile.listeners.StateObserver;
import app.profile.listeners.ThemeListObserver;
import app.profile.listeners.ViewStateObserver;
import app.ui.binding.HomeBinding;
import app.editor.state.BaseState;
import app.editor.state.EditBackgroundState;
import app.editor.state.EditMaskState;
import app.editor.state.CropController;
import app.editor.state.LoadingState;
import app.editor.state.NormalState;
import app.editor.state.StateMachine;
import effects.BackgroundEffect;
import effects.CropEffect;
import effects.DrawableEffect;
import effects.DrawableHolderEffect;
import effects.FgOverBgEffect;
import effects.ForegroundEffect;
import effects.MaskEffect;
import effects.ShapeEffect;
import effects.WatermarkEffect;
import resources.ResourceBitmapLoader;
import controlbinding.BgControlsBinding;
import controlbinding.EditorLayoutBinding;
import viewmodel.FragmentViewModelLookup;
import app.background.BackgroundApplyAction;
import app.effect.BackgroundDrawableProvider;
import app.model.BackgroundEffectModel;
import app.model.ChangeTracker;
import app.model.CropEffectModel;
import app.model.MaskEditModel;
import app.model.ShapeEffectModel;
import toon.CropBinding;
import toon.ToonPageProvider;
import toon.ToonSeekBinding;

import com.bumptech.glide.Glide;
import com.valtelin.cartoonface.wire.StyleImage;
import com.valtelin.client.cartoon.profile.cn.R;
import com.valtelin.client.lib.photoview.CropMaskView;
import com.github.chrisbanes.ljphotoview.PhotoView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.sergivonavi.materialbanner.Banner;
import com.warkiz.widget.IndicatorSeekBar;

import java.util.ArrayList;
import java.util.List;

import collections.ViewNameMap;
import dialogs.DialogBuilder;
import tabsupport.TabTitleStrategy;
import tasks.DispatchRunnable;
import transitions.SharedElementMapper;
import viewsupport.ViewSupport;

public class PrEditorFragment extends Fragment {

    /**
     * Tag for every Log.d call here, including the calls inside the back callback and the shared
     * element callback.
     */
    private static final String TAG = "PrEditorFragment";

    public static final int DEFAULT_INDEX = 0;

    /**
     * Assigned in onCreateView only after every required view is found, so it is null until the
     * view exists; onViewCreated and the edit states take their views from it.
     */
    public HomeBinding binding;

    /**
     * Starts as true and is passed to the watermark preview stage in onCreate.
     */
    public final MutableLiveData<Boolean> busyState = new MutableLiveData<>(true);

    /**
     * Foreground stage of the preview chain, fed by the mask stage and the original image; kept as
     * a field because the background and mask edit states built in onViewCreated take it.
     */
    public ForegroundEffect foregroundEffect;

    /**
     * Watermark stage placed after foreground-over-background compositing and before crop; the
     * crop controller built in onViewCreated receives it.
     */
    public WatermarkEffect previewEffect;

    /**
     * Fetched from one provider in onCreate; the mask, background, crop and shape models add their
     * change trackers to liveSources, and the local filter model adds its settings tracker.
     */
    public MaskEditModel maskModel;
    public BackgroundEffectModel backgroundModel;
    public CropEffectModel cropModel;
    public ShapeEffectModel shapeModel;
    public LocalFiltersViewModel localFilterModel;

    /**
     * Receive the seek bar views gathered in onViewCreated: the filter holder gets those of the
     * filter group, the adjust holder those of the adjustment group.
     */
    public FilterFragment.FilterViewModel filterListHolder;
    public AdjustFragment.AdjustViewModel bgListHolder;

    /**
     * Supplies the style images, picked index, shape, shape list and crop request read in
     * onViewCreated, and the shared element pairs read in onCreateView.
     */
    public RequestingViewModel styleViewModel;
    /**
     * Its saved state carries the export success and failure events observed in onViewCreated and
     * the export target settings written there.
     */
    public ExportMediaSheet.ExportViewModel exportViewModel;

    /**
     * Final holder of both chains: slot 1 takes the preview chain ending in the shape stage, slot
     * 0 the mask chain; the origin button's touch listener works on it together with the photo
     * view.
     */
    public DrawableHolderEffect effectHolder;

    /**
     * Holds the loading, normal, background, mask and crop states; handleBackPress picks its
     * dialog from the current state.
     */
    public StateMachine controllerManager;

    /**
     * handleBackPress takes the newest lastModified across these trackers and compares it with
     * timeLastExport and timeIntoEditor.
     */
    public final ArrayList<ChangeTracker> liveSources = new ArrayList<>();

    /**
     * Millisecond wall-clock stamps compared in handleBackPress; timeIntoEditor is set in
     * onViewCreated, while timeLastExport stays at its default of 0 until assigned.
     */
    public long timeLastExport;
    public long timeIntoEditor;

    /**
     * Sources of the preview chain and of the mask chain.
     */
    public DrawableEffect originInput, maskInput;

    /**
     * mainHandler posts to the main looper; workerHandler runs on the "worker" thread started in
     * onCreate and quit in onDestroy.
     */
    public Handler mainHandler, workerHandler;

    public final SwitchRunnable pendingCallback = new SwitchRunnable(7, this);
    /**
     * Given to the BackgroundApplyAction that observes the local filter modified flag in
     * onViewCreated.
     */
    public final BackgroundBranchRunnable resultCallback = new BackgroundBranchRunnable(2, this);

    /**
     * Only the discard-changes dialog of the normal state is stored here, which lets onDestroyView
     * dismiss it when the view goes away.
     */
    public AlertDialog dialog = null;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The export view model and the edit models come from lookups built with the arguments and
        // 0; the style view model comes from a lookup built with the arguments alone.
        exportViewModel = FragmentViewModelLookup.of(this, getArguments(), 0).get(ExportMediaSheet.ExportViewModel.class);
        styleViewModel = FragmentViewModelLookup.of(this, getArguments()).get(RequestingViewModel.class);
        ViewModelProvider provider = FragmentViewModelLookup.of(this, getArguments(), 0);
        maskModel = provider.get(MaskEditModel.class);
        backgroundModel = provider.get(BackgroundEffectModel.class);
        cropModel = provider.get(CropEffectModel.class);

        shapeModel = provider.get(ShapeEffectModel.class);
        localFilterModel = provider.get(LocalFiltersViewModel.class);

        bgListHolder = provider.get(AdjustFragment.AdjustViewModel.class);
        filterListHolder = provider.get(FilterFragment.FilterViewModel.class);

        // Registered once per fragment instance; their order does not matter because
        // handleBackPress only takes the maximum lastModified.
        liveSources.add(maskModel.changes);
        liveSources.add(backgroundModel.changes);
        liveSources.add(cropModel.changes);
        liveSources.add(localFilterModel.settings);
        liveSources.add(shapeModel.changes);

        Context context = requireContext();

        // Root input read by the mask, background and foreground stages, so each of them works
        // from the same source image.
        originInput = new DrawableEffect();

        BackgroundDrawableProvider maskEffect = new MaskEffect(context, maskModel);
        BackgroundDrawableProvider bgEffect = new BackgroundEffect(context, backgroundModel);
        foregroundEffect = new ForegroundEffect();
        BackgroundDrawableProvider fgOverBg = new FgOverBgEffect();
        BackgroundDrawableProvider localFilters = new LocalFiltersEffect(context, this, localFilterModel);
        BackgroundDrawableProvider cropEffect = new CropEffect(cropModel);
        BackgroundDrawableProvider shapeEffect = new ShapeEffect(shapeModel);
        // The holder starts out with the gallery icon bitmap loaded from resources.
        effectHolder = new DrawableHolderEffect(ResourceBitmapLoader.load(context, R.drawable.cf_ic_gallery));
        previewEffect = new WatermarkEffect(context, busyState);

        previewEffect.watermarkSource = new WatermarkEffect.WatermarkLoader(context);

        // The background stage takes originInput twice: as its origin and as its size reference.
        maskEffect.addInput("KEY_INPUT_FOR_MASK", originInput);
        bgEffect.addInput("KEY_INPUT_ORIGIN", originInput);
        bgEffect.addInput("KEY_INPUT_SIZE_REFERENCE", originInput);

        // From here the preview chain runs: mask and original into foreground, foreground over
        // background, then watermark, crop, local filters and shape, each stage taking the
        // previous one as input.
        foregroundEffect.addInput("KEY_INPUT_MASK_FOR_FOREGROUND", maskEffect);
        foregroundEffect.addInput("KEY_INPUT_IMAGE_FOR_FOREGROUND", originInput);
        fgOverBg.addInput("KEY_INPUT_BG_FOR_FGOBG", bgEffect);
        fgOverBg.addInput("KEY_INPUT_FG_FOR_FGOBG", foregroundEffect);
        previewEffect.addInput("KEY_INPUT_ORIGIN", fgOverBg);
        // Crop follows the watermark stage, so what is cropped already contains the watermark
        // stage's output.
        cropEffect.addInput("KEY_INPUT", previewEffect);
        localFilters.addInput("KEY_INPUT_LOCAL_FILTERS",cropEffect);
        shapeEffect.addInput("KEY_INPUT", localFilters);

        effectHolder.addInput("KEY_INPUT_FOR_HOLDER_1", shapeEffect);
        // Track the highest holder slot in use.
        if (1 > effectHolder.maxInputIndex) {
            effectHolder.maxInputIndex = 1;
        }

        // Mask chain root; its own crop and shape stages are built on the same cropModel and
        // shapeModel as the preview chain, so both holder slots get identical crop and shape
        // settings.
        maskInput = new DrawableEffect();

        BackgroundDrawableProvider invertMaskCropEffect = new CropEffect(cropModel);
        BackgroundDrawableProvider invertMaskShapeEffect = new ShapeEffect(shapeModel);
        invertMaskCropEffect.addInput("KEY_INPUT", maskInput);
        invertMaskShapeEffect.addInput("KEY_INPUT", invertMaskCropEffect);
        effectHolder.addInput("KEY_INPUT_FOR_HOLDER_0", invertMaskShapeEffect);
        if (effectHolder.maxInputIndex < 0) {
            effectHolder.maxInputIndex = 0;
        }

        // start() has to come before getLooper(), which returns null for a thread that is not
        // running; onDestroy ends this thread through quitSafely.
        HandlerThread handlerThread = new HandlerThread("worker");

        handlerThread.start();

        mainHandler = new Handler(Looper.getMainLooper());

        this.workerHandler = new Handler(handlerThread.getLooper());

        // The crop stage output is observed with the fragment itself as owner, not the view
        // lifecycle, so this observer survives view recreation and is removed only when the
        // fragment is destroyed.
        new ObservedBitmap(cropEffect.output, new Size(100, 100), this,
                workerHandler).liveData.observe(this, new EditorObserver(0, this));

        // backCallback is a field set up at construction, so it exists here; it is enabled from
        // the start and bound to the fragment lifecycle.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backCallback);


    }
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        // Inflate the layout for this fragment
        View rootView = layoutInflater.inflate(R.layout.fragment_pr_editor, viewGroup, false);

        // Each lookup writes its resource id into id before the null check; when any required view
        // is missing, control leaves the nested ifs and reaches the throw with id holding that
        // view's id, for example fab_save if that button is absent.
        View item = rootView;
        int   id;
        Button btnBgLayout = (Button) y_2.q(item, id = R.id.btn_bg_layout);
        if (btnBgLayout != null) {
        Button btnEditBgMask = (Button) y_2.q(item, id = R.id.btn_edit_bg_mask);
        if (btnEditBgMask != null) {
        Button btnEditCrop = (Button) y_2.q(item, id = R.id.btn_edit_crop);
        if (btnEditCrop != null) {
        FloatingActionButton fabApply = (FloatingActionButton) y_2.q(item, id = R.id.fab_apply);
        if (fabApply != null) {
        FloatingActionButton fabOrigin = (FloatingActionButton) y_2.q(item, id = R.id.fab_origin);
        if (fabOrigin != null) {
        FloatingActionButton fabSave = (FloatingActionButton) y_2.q(item, id = R.id.fab_save);
        if (fabSave != null) {
        View temp = y_2.q(item, id = R.id.include_banner);
        if (temp != null) {
        Banner banner = (Banner) temp;
        View pBgControlsCanvas = y_2.q(item, id = R.id.pr_bg_controls_canvas);
        if (pBgControlsCanvas != null) {
        FrameLayout pBgLayout = (FrameLayout) pBgControlsCanvas;
        // These three views are searched inside the background controls canvas, not the root.
        CropMaskView toonBgMask = (CropMaskView) y_2.q(pBgControlsCanvas, id = R.id.toon_bg_mask);
        if (toonBgMask != null) {
        ImageView toonIvFg = (ImageView) y_2.q(pBgControlsCanvas, id = R.id.toon_iv_fg);
        if (toonIvFg != null) {
        PhotoView toonPhotoBg = (PhotoView) y_2.q(pBgControlsCanvas, id = R.id.toon_photo_bg);
        if (toonPhotoBg != null) {
        CropBinding cropBinding = new CropBinding(pBgLayout,
                toonBgMask,toonIvFg, toonPhotoBg);
        LinearLayoutCompat prBtnGroup = (LinearLayoutCompat) y_2.q(item, id = R.id.pr_btn_group);
        if (prBtnGroup != null) {
        temp = y_2.q(item, id = R.id.prBtnGroupAdjust);
        if (temp != null) {
        // The adjustment and filter groups are wrapped by ToonSeekBinding.bind; their roots later
        // become tab views and their bars feed the two list holders.
        ToonSeekBinding prBtnGroupAdjust = ToonSeekBinding.bind(temp);
        LinearLayoutCompat prBtnGroupBg = (LinearLayoutCompat) y_2.q(item, id = R.id.pr_btn_group_bg);
        if (prBtnGroupBg != null) {
        temp = y_2.q(item, id = R.id.prBtnGroupFilter);
        if (temp != null) {
        ToonSeekBinding prBtnGroupFilter = ToonSeekBinding.bind(temp);
        temp = y_2.q(item, id = R.id.pr_crop_controls);
        if (temp != null) {
        LinearLayoutCompat prCropControls = (LinearLayoutCompat) temp;
        // Searched inside the crop controls container; onViewCreated hands both to the crop
        // controller as its seekBar and resetButton.
        IndicatorSeekBar toonSeek0 = (IndicatorSeekBar) y_2.q(temp, id = R.id.toonSeek0);
        if (toonSeek0 != null) {
        Button toonSeekReset0 = (Button) y_2.q(temp, id = R.id.toonSeekReset0);
        if (toonSeekReset0 != null) {
        BgControlsBinding bgControlsBinding = new BgControlsBinding(prCropControls, toonSeek0, toonSeekReset0);
        View pCropControlsCanvas = y_2.q(item, id = R.id.pr_crop_controls_canvas);
        if (pCropControlsCanvas != null) {
        ToonPageProvider cropControlsBinding = ToonPageProvider.bind(pCropControlsCanvas);

        temp = y_2.q(item, id = R.id.pr_mask_controls);
        if (temp != null) {
        // All mask buttons and toggle groups are searched inside the mask controls container.
        Button toonBtnMaskNext = (Button) y_2.q(temp, id = R.id.toon_btn_mask_next);
        if (toonBtnMaskNext != null) {
        Button toonBtnMaskPrev = (Button) y_2.q(temp, id = R.id.toon_btn_mask_prev);
        if (toonBtnMaskPrev != null) {
        Button toonBtnMaskReset = (Button) y_2.q(temp, id = R.id.toon_btn_mask_reset);
        if (toonBtnMaskReset != null) {
        Button toonEraseBg = (Button) y_2.q(temp, id = R.id.toon_erase_bg);
        if (toonEraseBg != null) {
        Button toonEraseFg = (Button) y_2.q(temp, id = R.id.toon_erase_fg);
        if (toonEraseFg != null) {
        LinearLayoutCompat llcMaskControls = (LinearLayoutCompat) temp;
        MaterialButtonToggleGroup toonMaskEraseToggle = (MaterialButtonToggleGroup) y_2.q(temp, id = R.id.toon_mask_erase_toggle);
        if (toonMaskEraseToggle != null) {
        MaterialButtonToggleGroup toonMaskNaviBtnGroup = (MaterialButtonToggleGroup) y_2.q(temp, id = R.id.toon_mask_navi_btn_group);
        if (toonMaskNaviBtnGroup != null) {
        EditorLayoutBinding maskControlsBinding = new EditorLayoutBinding(llcMaskControls,
                toonBtnMaskNext, toonBtnMaskPrev, toonBtnMaskReset, toonEraseBg, toonEraseFg,
                toonMaskEraseToggle, toonMaskNaviBtnGroup);

        PhotoView prPhotoView = (PhotoView) y_2.q(item, id = R.id.pr_photo_view);
        if (prPhotoView != null) {
        TabLayout prTab = (TabLayout) y_2.q(item, id = R.id.pr_tab);
        if (prTab != null) {
        ConstraintLayout prUiArea = (ConstraintLayout) y_2.q(item, id = R.id.pr_ui_area);
        if (prUiArea != null) {
        ViewPager2 prViewPager = (ViewPager2) y_2.q(item, id = R.id.pr_view_pager);
        if (prViewPager != null) {
        MaterialToolbar toolbar = (MaterialToolbar) y_2.q(item, id = R.id.toolbar);
        if (toolbar != null) {
        RelativeLayout uiMask = (RelativeLayout) y_2.q(item, id = R.id.ui_mask);
        if (uiMask != null) {
        // The root is cast to CoordinatorLayout, so the layout root must be of that type.
        binding = new HomeBinding((CoordinatorLayout) item, btnBgLayout, btnEditBgMask,
                btnEditCrop, fabApply, fabOrigin, fabSave, cropBinding, prBtnGroup,
                prBtnGroupAdjust, prBtnGroupBg, prBtnGroupFilter, bgControlsBinding,
                cropControlsBinding, maskControlsBinding, prPhotoView, prTab, prViewPager,
                toolbar, uiMask);

        this.setSharedElementEnterTransition(TransitionInflater.from(this.requireContext()).inflateTransition(R.transition.change));

        // The photo view takes the first pair's transition name so the incoming transition can
        // match it; with a null or empty list the name is left as it is.
        List<Pair<View, String>> sharedPairs = styleViewModel.sharedElements.getValue();

        if (sharedPairs != null && sharedPairs.size() > 0) {

            Pair<View, String> viewStringPair = sharedPairs.get(0);

            ViewSupport.Impl.setTransitionName(binding.prPhotoView, viewStringPair.second);

        }


        this.setEnterSharedElementCallback(new SharedElementMapper() {
            @Override
            public final void onMapSharedElements(ArrayList names, ViewNameMap sharedElements) {

                // An empty name list leaves the map untouched, which also keeps names.get(0) below
                // from failing.
                if (names.size() == 0) {
                    return;
                }

                // Maps the first shared element name to the photo view.
                Log.d(TAG, "onMapSharedElements names:" + names.size() + " elements:" + sharedElements.size + " " + (String) names.get(0));

                // Only the first name is mapped, and always onto the photo view; further names are
                // ignored.
                sharedElements.put((String) names.get(0), binding.prPhotoView);

            }
        });

        // The enter transition does not run until startPostponedEnterTransition is called.
        postponeEnterTransition();

        return binding.root;
        }}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}
        // Reached only when a lookup above returned null; the message carries the resource name of
        // the id tried last.
        throw new NullPointerException("Missing required view with ID: ".concat(item.getResources().getResourceName(id)));
    }


    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Dismissing here keeps a showing dialog from outliving the view it was opened over.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Stops the worker thread started in onCreate.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (workerHandler != null) {
            // quitSafely lets messages already due finish before the worker looper stops.
            workerHandler.getLooper().quitSafely();
        }
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        Context context = this.requireContext();

        // Entry stamp for handleBackPress; changes with a lastModified at or below it do not
        // trigger the discard dialog.
        timeIntoEditor = System.currentTimeMillis();

        // Observed with the view lifecycle owner, so these observers go away with the view and are
        // added again when it is recreated.
        exportViewModel.savedState.getLiveData("KEY_EXPORT_SUCCESS_EVENT", false).observe(getViewLifecycleOwner(), new ExportStateObserver(this, context, 0));
        exportViewModel.savedState.getLiveData("KEY_EXPORT_FAILED_EVENT", false).observe(getViewLifecycleOwner(), new ObserverDispatcher(1, context));

        // Export settings are written into saved state each time the view is created.
        exportViewModel.savedState.set("KEY_EXPORT_TO_APP_DATA", true);
        exportViewModel.savedState.set("KEY_APP_DATA_EXPORT_DIR_NAME", "exported");

        // One completion callback is shared by both Glide targets below.
        BranchCompletionCallback callback = new BranchCompletionCallback(this);

        List<StyleImage> styles = styleViewModel.styleImages.getValue();

        Integer pickedIndex = (Integer) styleViewModel.getPickedIndex().getValue();

        CropRequest cropRequest = styleViewModel.params.getValue();

        // All three values must be present; otherwise no image load starts here and the editor
        // stays with its starting images.
        if (styles != null && pickedIndex != null && cropRequest != null) {
            // pickedIndex must lie within styles, or get throws.
            StyleImage styleImage = styles.get(pickedIndex);

            // The array is sized to the image's size and filled from offset 0, so Glide receives a
            // plain byte array of the whole image.
            final byte[] styleImageBytes = new byte[styleImage.image.size()];

            styleImage.image.copyInto(0, styleImageBytes, 0, styleImageBytes.length);

            int shape = (Integer) styleViewModel.getShape().getValue();

            // The shape tracker is touched before the shape is stored; the later entry stamp then
            // covers that touch.
            shapeModel.changes.touch();
            shapeModel.state.set("ShapeEffectModel.KEY_SHAPE", shape);
            // The shape given on entry is no change: entry is stamped again after it, as the
            // stamp above may lie a millisecond or more before the touch.
            timeIntoEditor = System.currentTimeMillis();

            // The transformation gets the list of shapes and the picked shape, and is handed to
            // the target for the style image.
            ShapeCropTransformation shapeCropTransformation = new ShapeCropTransformation(requireContext(),  styleViewModel.shapes.getValue(), shape);

            Glide.with(this)
                    .asBitmap()
                    .load(styleImageBytes)
                    .into(new EditorBitmapTarget(this, shapeCropTransformation, context, callback));

            Glide.with(this)
                    .asBitmap()
                    .load(cropRequest)
                    .into(new EditorBranchTarget(this, context, callback));
        }

        // Background and shape observers use the view lifecycle owner and are dropped with the
        // view.
        backgroundModel.pendingRequest.observe(getViewLifecycleOwner(), new StateObserver(1, this));
        backgroundModel.state.getLiveData("BackgroundEffectModel.KEY_SELECTED_BG_ID", "ID_ORIGIN").observe(getViewLifecycleOwner(), new FragmentResultObserver(1, this));

        shapeModel.state.getLiveData("ShapeEffectModel.KEY_SHAPE", 0).observe(getViewLifecycleOwner(), new ViewStateObserver(0, this));
        shapeModel.state.getLiveData("ShapeEffectModel.KEY_INVALIDATE_FLAG", false).observe(getViewLifecycleOwner(), new ThemeListObserver(0, this));

        cropModel.pendingRequest.observe(getViewLifecycleOwner(), new PickPhotoObserver(0, this));

        // These observers are tied to the fragment, not the view, so without removing them first
        // each view recreation would add another BackgroundApplyAction on the same flag.
        localFilterModel.state.getLiveData(localFilterModel.modifiedKey, false).removeObservers(this);

        localFilterModel.state.getLiveData(localFilterModel.modifiedKey, false).observe(
                this, new BackgroundApplyAction(localFilterModel, mainHandler, workerHandler, resultCallback));

        RelativeLayout invisibleView = binding.uiMask;
        // The loading state holds the ui mask overlay.
        LoadingState loadingState = new LoadingState(invisibleView);
        NormalState normalState = new NormalState();

        HomeBinding binding = this.binding;

                // Background edit state: shows the ui mask and hides the background button group
                // while active.
                BaseState editBgState = new EditBackgroundState(binding.prPhotoView, binding.prBgControlsCanvas, binding.fabApply,
                        backgroundModel, foregroundEffect, getViewLifecycleOwner(), workerHandler);
                editBgState.addVisibleView(this.binding.uiMask);
                editBgState.hiddenViews.add(this.binding.prBtnGroupBg);
                binding = this.binding;
                // Mask edit state: shows the ui mask and hides the main button group.
                BaseState editMaskState = new EditMaskState(binding.prMaskControls, binding.prPhotoView, binding.fabApply,
                        maskModel, foregroundEffect, getViewLifecycleOwner(), workerHandler);
                editMaskState.addVisibleView(this.binding.uiMask);
                editMaskState.hiddenViews.add(this.binding.prBtnGroup);
                binding = this.binding;
        // Crop controller works on the watermark stage, shows the ui mask and crop controls, hides
        // the main button group, and drives the seek bar and reset button taken from the crop
        // controls.
        CropController controller = new CropController(binding.prPhotoView,
                binding.prCropControlsCanvas, binding.fabApply, cropModel, previewEffect, getViewLifecycleOwner());
                controller.addVisibleView(this.binding.uiMask);
                controller.hiddenViews.add(this.binding.prBtnGroup);
        controller.addVisibleView((LinearLayoutCompat) this.binding.prCropControls.root);
        controller.resetButton = (Button) this.binding.prCropControls.toonSeekReset0;
        controller.seekBar = (IndicatorSeekBar) this.binding.prCropControls.toonSeek0;

        // States are added before any transition; the first transitionTo comes after the tabs are
        // built.
        controllerManager = new StateMachine();
        controllerManager.addState(loadingState);
        controllerManager.addState(normalState);
        controllerManager.addState(editBgState);
        controllerManager.addState(editMaskState);
        controllerManager.addState(controller);
        MainThreadRunner.runOnMainThread(new DispatchRunnable(2, controllerManager));

        // Bars are gathered from the adjustment and filter groups and published so the adjust and
        // filter pages can use them.
        bgListHolder.barViewsLiveData.setValue(ViewChildrenUtil.collectBars(binding.prBtnGroupAdjust));
        filterListHolder.barViewsLiveData.setValue(ViewChildrenUtil.collectBars(binding.prBtnGroupFilter));


        // Four tabs in order: background, crop and shape, adjustment and filter, each paired with
        // the view it belongs to.
        TabSetup tabSetup = new TabSetup(binding.prViewPager, binding.prTab);
        tabSetup.addTab(R.string.ct_tab_background, new EditorHandlerSupplier(), binding.prBtnGroupBg);
        tabSetup.addTab(R.string.tab_crop_shape, new ShapeModelFactory(), binding.btnEditCrop);
        tabSetup.addTab(R.string.tab_adjustment, new ModelSupplier(), binding.prBtnGroupAdjust.root);
        tabSetup.addTab(R.string.tab_filter, new ModelSupplier2(), binding.prBtnGroupFilter.root);
        TabAdapter tabAdapter = new TabAdapter(tabSetup, this);
        tabSetup.pager.setAdapter(tabAdapter);
        // Swiping is off, so pages change only through the tab layout.
        tabSetup.pager.setUserInputEnabled(false);
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabSetup.tabLayout, tabSetup.pager, new TabTitleStrategy(tabSetup));
        // attach() needs the adapter already set on the pager, so setAdapter must come first.
        tabLayoutMediator.attach();
        TabPageChangeListener pageChangeListener = new TabPageChangeListener(tabSetup);
        tabSetup.pager.registerOnPageChangeCallback(pageChangeListener);

        // The editor starts in the loading state once states, tabs and observers exist.
        controllerManager.transitionTo("STATE_LOADING");

        binding.btnBgLayout.setOnClickListener(new EditBgClickListener(this));
        binding.btnEditBgMask.setOnClickListener(new EditMaskClickListener(this));
        binding.btnEditCrop.setOnClickListener(new FragmentClickListener(1, this));

        binding.fabSave.setOnClickListener(new FragmentActionClickListener(0, this));
        binding.toolbar.setNavigationOnClickListener(new ActionClickListener(1, this));

        // The origin button reacts to touch rather than click, with the holder and the photo view.
        binding.fabOrigin.setOnTouchListener(new CropTouchListener(effectHolder , binding.prPhotoView));
    }

    /**
     * Shows a leave dialog that depends on the current state; in the normal state it may leave at
     * once, and in any other state, such as loading, it does nothing.
     */
    public final void handleBackPress() {
        Log.d(TAG, "onBackPressedOrNaviClicked");

        Context context = this.requireContext();
        AlertDialog dialog = null;
        // The mask, background and crop dialogs all offer cancel, a neutral choice and a positive
        // choice, each bound to the state machine except cancel.
        if (controllerManager.isInState("STATE_EDIT_MASK")) {
            StateMachine stateMachine = controllerManager;
            DialogBuilder builder = new DialogBuilder(context);
            builder.title(R.string.ct_dialog_title_leave_mask);
            builder.message(R.string.ct_dialog_msg_leave_mask);
            DialogBuilder singleChoiceItems = builder.setNegativeButton(R.string.text_cancel, new CancelLeaveListener());
            singleChoiceItems.neutralButton(R.string.ct_dialog_neutral_leave_mask, new DiscardMaskListener(stateMachine));
            dialog = singleChoiceItems.setPositiveButton(R.string.ct_dialog_positive_leave_mask, new LeaveMaskConfirmListener(
                    stateMachine)).create();
        } else if (controllerManager.isInState("STATE_EDIT_BG")) {
            StateMachine stateMachine2 = controllerManager;
            DialogBuilder builder2 = new DialogBuilder(context);
            builder2.title(R.string.ct_dialog_title_leave_background);
            builder2.message(R.string.ct_dialog_msg_leave_background);
            DialogBuilder singleChoiceItems2 = builder2.setNegativeButton(R.string.text_cancel, new LeaveBgCancelListener());
            singleChoiceItems2.neutralButton(R.string.ct_dialog_neutral_leave_mask, new DialogConfirmListener(1, stateMachine2));
            dialog = singleChoiceItems2.setPositiveButton(R.string.ct_dialog_positive_leave_mask, new DialogSaveListener(1, stateMachine2)).create();
        } else if (controllerManager.isInState("STATE_EDIT_CROP")) {
            StateMachine stateMachine3 = controllerManager;
            DialogBuilder builder3 = new DialogBuilder(context);
            builder3.title(R.string.ct_dialog_title_leave_crop);
            builder3.message(R.string.ct_dialog_msg_leave_crop);
            DialogBuilder singleChoiceItems3 = builder3.setNegativeButton(R.string.text_cancel, new LeaveCropCancelListener());
            singleChoiceItems3.neutralButton(R.string.ct_dialog_neutral_leave_mask, new LeaveCropNeutralListener(stateMachine3));
            dialog = singleChoiceItems3.setPositiveButton(R.string.ct_dialog_positive_leave_mask, new DialogClickListener(1, stateMachine3)).create();
        } else if (controllerManager.isInState("STATE_NORMAL")) {
            // Newest change time over all trackers; stays 0 when none has been modified.
            long lastModifiedTime = 0L;
            for (ChangeTracker liveSource : liveSources) {
                if (liveSource.lastModified > lastModifiedTime) {
                    lastModifiedTime = liveSource.lastModified;
                }
            }
            Log.d(TAG, "last modified:" + lastModifiedTime);
            Log.d(TAG, "timeLastExport:" + timeLastExport);
            Log.d(TAG, "timeIntoEditor:" + timeIntoEditor);
            // Leaves without asking when nothing changed after the last export or after entry:
            // with entry at 1000, a change at 1500 and export at 1600 it leaves; with export at
            // 1200 it shows the dialog.
            if (lastModifiedTime <= timeLastExport || lastModifiedTime <= timeIntoEditor) {
                NavHostFragment.findNavController(this).navigateUp();
                // Disabled so later back presses skip this callback while the navigation goes on.
                backCallback.setEnabled(false);
                return;
            }
            DialogBuilder builder = new DialogBuilder(context);
            builder.title(R.string.ct_dialog_title_discard_editor);
            builder.message(R.string.msg_dialog_exit_editor);
            // Discard gets a confirm listener and export a save listener, both bound to this
            // fragment.
            dialog = builder.setNegativeButton(R.string.btn_discard_changes, new DialogConfirmListener(0, this))
                    .setPositiveButton(R.string.btn_export_to_gallery, new DialogSaveListener(0, this)).create();
            // Kept in the field so onDestroyView can dismiss it.
            this.dialog = dialog;
        } else {
            // Other states, such as loading, return without showing any dialog.
            return;
        }
        dialog.show();
    }



    /**
     * Enabled at construction and registered in onCreate; every back press it receives goes to
     * handleBackPress.
     */
    public final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public final void handleOnBackPressed() {
            Log.d(TAG, "onBackPressedCallback");

            handleBackPress();
        }
    };
}
