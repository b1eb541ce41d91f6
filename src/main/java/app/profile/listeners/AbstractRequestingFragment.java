/*
 * Base fragment for the screen that requests styled images for a chosen photo; subclasses supply
 * the layout, views and reactions through the abstract hooks. onCreate fetches the view models,
 * and onCreateView sets up the shared-element enter transition and back handling. If a style with
 * sub-styles is selected, onCreateView also builds a CropRequest and wires three LiveData sources
 * into a merged gate whose observers drive a shared style task. loadStyleImages starts one Glide
 * load per sub-style and fills a shared array of StyleImage slots by index, while a one-element
 * int array counts failures across the loads. Progress flows through SmoothProgress, and the error
 * and startTime fields are shared with the back-press handler.
 */
package app.profile.listeners;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import analytics.EventBuilder;
import app.cartoon.glide.CropRequest;
import app.di.ComponentHolder;
import app.theme.ThemeListViewModel;
import layouts.RootBinding;
import callbacks.LoadCallback;
import collections.IndexedMap;
import dialogs.DialogBuilder;
import androidx.transition.Transition;
import livedata.MergedLiveData;
import livedata.StyleObserver;
import retrofit2.Call;
import app.net.StyleItem;
import app.net.StyleItemBuilder;
import sharedelements.SharedElementListener;
import app.camera2.DoneRunnable;
import transitions.TransitionLoader;
import viewmodel.FragmentViewModelLookup;

import com.valtelin.cartoonface.wire.ImgServerResponse;
import com.valtelin.cartoonface.wire.StyleImage;
import com.valtelin.cartoonface.wire.StyleInfo;
import com.valtelin.cartoonface.wire.SubStyleInfo;
import com.valtelin.client.cartoon.animation.SmoothProgress;
import com.valtelin.client.cartoon.profile.RequestingFragment2;
import com.valtelin.client.cartoon.profile.cn.R;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public abstract class AbstractRequestingFragment extends Fragment {

    public static final int DEFAULT_VALUE = 0;

    public RequestingViewModel viewModel;
    public ThemeListViewModel themeModel;
    public SettingsPreferenceModel requestModel;
    public StyleItem requestOptions;
    public AlertDialog exitDialog;
    /**
     * Raw list of retrofit Calls; cancelPendingRequests cancels the live ones and empties it,
     * before every new load and on failure.
     */
    public final ArrayList pendingRequests;
    /**
     * One SmoothProgress per fragment instance, reused across loads: loadStyleImages re-attaches
     * its observer and restarts its clock, and the failure callback detaches it.
     */
    public final SmoothProgress progress;
    /**
     * Last failure, or null while there is none; cleared at each load start and read by the back
     * handler to choose between leaving at once and asking first.
     */
    public Throwable error;

    {
        pendingRequests = new ArrayList<>();
        progress = new SmoothProgress();
        error = null;
    }

    /**
     * Wall-clock milliseconds at the latest load start; the back handler reports the whole seconds
     * elapsed since then.
     */
    public long startTime;
    public Runnable stateMachine;
    /**
     * Null until the first successful load; the success callback stores the list here before
     * calling showStyleList.
     */
    public List<StyleImage> styleImages;

    {
        this.stateMachine = null;
        this.styleImages = null;
    }

    public abstract void showError(Throwable th);
    public abstract void onRequestStart();
    public abstract void onImageLoaded(StyleImage styleImage);
    public abstract void showStyleList();
    public abstract RootBinding inflateBinding(LayoutInflater layoutInflater, ViewGroup viewGroup);

    public abstract void updateProgress(float f);

    /**
     * Receives the built request and a DoneRunnable built over the history source, after all
     * observers are attached.
     */
    public abstract void startRequest(CropRequest request, DoneRunnable runnable);
    /**
     * These views start fully transparent when an enter transition exists and are faded in once it
     * ends.
     */
    public abstract ArrayList getTransitionViews();

    /**
     * Becomes the target of the first incoming shared-element name, so the enter transition lands
     * on this card.
     */
    public abstract CardView getPreviewCard();

    /**
     * Final, so subclasses cannot change the order. Two providers are used: the one keyed by the
     * fragment arguments supplies RequestingViewModel and ThemeListViewModel, and one built with
     * an empty Bundle supplies SettingsPreferenceModel.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ViewModelProvider factory = FragmentViewModelLookup.of(this, getArguments());
        viewModel = factory.get(RequestingViewModel.class);
        themeModel = factory.get(ThemeListViewModel.class);
        ViewModelProvider stateProvider = FragmentViewModelLookup.of(this, new Bundle());
        requestModel = stateProvider.get(SettingsPreferenceModel.class);
        StyleItemBuilder builder = new StyleItemBuilder();
        requestOptions = builder.build();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding's owner is cast to RequestingFragment2 at the end of this method, so
        // inflateBinding must return a binding owned by one; any other owner fails with
        // ClassCastException.
        RootBinding bindingBase = inflateBinding(inflater, container);
        // The enter transition is held back until startPostponedEnterTransition is called, so the
        // shared element can be mapped once the views exist.
        postponeEnterTransition();
        Context context = requireContext();
        int shareId = R.transition.change_test;
        setSharedElementEnterTransition(new TransitionLoader(context).load(shareId));
        // With no names nothing is remapped. Otherwise only the first name is used: for names
        // ["photo"] the preview card gets transition name "photo" and is stored under that key.
        setEnterSharedElementCallback(new SharedElementListener() {
            @Override
            public void onMapSharedElements(ArrayList names, IndexedMap elements) {
                String LOGGING_TAG = "AbstractRequestingFragment";
                Log.d(LOGGING_TAG, "onMapSharedElements names:" + names.size());
                if (names.size() == 0) {
                    return;
                }

                Log.d("AbstractRequestingFragment", "onMapSharedElements names:" + names.size() + " elements:" + elements.count + " " + ((String) names.get(0)));
                View target = getPreviewCard();
                String targetName = (String) names.get(0);
                target.setTransitionName(targetName);
                elements.put(targetName, target);
            }
        });
        Object transitionData = getSharedElementEnterTransition();
        Object part = null;
        if (transitionData != null) {
            part = transitionData;
        }
        String LOGGING_NAME_ = "AbstractRequestingFragment";
        Log.d(LOGGING_NAME_, "sharedElementEnterTransition" + part);
        // Only when an enter transition exists are the transition views made transparent and a
        // fade-in listener added; without one they keep their current alpha.
        if (part != null) {
            List views = getTransitionViews();
            for (View view : (List<View>) views) {
                view.setAlpha(0.0F);
            }
            RequestingTransitionListener listener = new RequestingTransitionListener(views);
            ((Transition) part).addListener(listener);
        }
        // Bound to the view lifecycle owner, so the callback is removed when the view is destroyed
        // and re-added with the next view.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backCallback);
        // Read once. If it is null or has no sub-styles, no request is built and the screen shows
        // only its inflated layout.
        StyleInfo selected = viewModel.selectedStyle.getValue();
        Log.d(LOGGING_NAME_, "theme:" + selected);
        // Failure path, in order: cancel the calls, detach the progress observers, let the
        // subclass show the error, flag the failure in the theme model's saved state, and record
        // the error so back press leaves at once. It ends by sending an analytics event.
        LoadCallback loadFailed = new LoadCallback(getViewLifecycleOwner()) {
            @Override
            public void onResult(Object object) {
                Throwable where = (Throwable) object;
                Log.e("AbstractRequestingFragment", "request failed", where);
                cancelPendingRequests();
                String FAIL_THEME_LIST = "theme list failed";
                Log.e("AbstractRequestingFragment", FAIL_THEME_LIST, where);
                String str = "error unclear";
                // A null throwable still reaches showError; only the event origin falls back to
                // "error unclear".
                if (where != null) {
                    str = where.getMessage();
                }
                SmoothProgress smoothProgress = progress;
                if (null != smoothProgress) {
                    smoothProgress.progressLiveData.removeObservers(getViewLifecycleOwner());
                }
                showError(where);
                themeModel.savedStateHandle.set("ThemeListModel.KEY_THEME_LIST_FAILED_FLAG", Boolean.TRUE);
                error = where;
                Context context2 = container.getContext();
                EventBuilder event = ComponentHolder.getComponent().eventFactory.newEventBuilder(context2, "EVENT_REQUESTING_FAILED");
                event.withOrigin(str);
                event.send();
            }
        };
        LoadCallback imagesLoaded = new LoadCallback(getViewLifecycleOwner()) {
            @Override
            public void onResult(Object object) {
                List images = (List) object;
                styleImages = images;
                showStyleList();
            }
        };
        if (selected != null && selected.subInfos.size() > 0) {
            // Only the first sub-style shapes the request: the photo URI and the face array come
            // from the view model's saved state.
            SubStyleInfo styleOption = selected.subInfos.get(0);
            int styleType;
            CropRequest request = new CropRequest((Uri) viewModel.savedState.getLiveData("RequestingModel.KEY_PHOTO_URI").getValue(),
                    (double[]) viewModel.savedState.getLiveData("RequestingModel.KEY_FACE").getValue(), styleType = styleOption.styleType);
            // For type 1 the sub-style's top, bottom, left and right edges are copied one to one
            // into the request, despite the local names.
            if (styleOption.styleType == 1) {
                int x = styleOption.top;
                int y = styleOption.bottom;
                int width = styleOption.left;
                int height = styleOption.right;
                request.top = x;
                request.bottom = y;
                request.left = width;
                request.right = height;
            }
            // Type 2 fixes the output at 1024 x 1024; every other type keeps the CropRequest
            // defaults.
            if (styleType == 2) {
                request.outWidth = 1024;
                request.outHeight = 1024;
            }
            viewModel.params.setValue(request);
            MutableLiveData styleSource = new MutableLiveData<>();
            MutableLiveData historySource = new MutableLiveData<>();
            MutableLiveData pickedSource = new MutableLiveData<>();
            // ready is cleared before any source is observed. Each observer gets the merged gate
            // and the same StyleTaskCallback, so whichever source fires works on one shared task.
            MergedLiveData merged = new MergedLiveData<>(styleSource, historySource, pickedSource);
            LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
            StyleTaskCallback styleRequestLogic = new StyleTaskCallback(this, selected, request, imagesLoaded, loadFailed);
            merged.ready = false;
            styleSource.observe(lifecycleOwner, new StyleObserver(merged, styleRequestLogic));
            HistoryObserver historyObserver = new HistoryObserver(merged, 1, styleRequestLogic);
            LiveData data = historySource;
            data.observe(lifecycleOwner, historyObserver);
            pickedSource.observe(lifecycleOwner, new PickedItemObserver(merged, 1, styleRequestLogic));
            // Runs once requestModel reports ready, with direct access to the style and picked
            // sources so it can feed them.
            requestModel.observeReady(getViewLifecycleOwner(), new StyleRequestTask(this, selected, request, imagesLoaded, loadFailed, styleSource, pickedSource));
            startRequest(request, new DoneRunnable(this, 8, data));
        }
        Log.d(LOGGING_NAME_, "oncreateView end");
        // Returns the root of the binding held by the RequestingFragment2 owner rather than a view
        // inflated here.
        RequestingFragment2 requestingFragment = (RequestingFragment2) bindingBase.owner;
        return requestingFragment.binding.root;
    }

    /**
     * Order matters. Pending calls are cancelled, and all progress observers are removed before
     * one is added, so repeated loads never stack observers. Both start clocks are stamped and
     * error is cleared before onRequestStart. Sub-styles are then mapped to at most 10000 URLs,
     * and each URL gets its own Glide load.
     */
    public final void loadStyleImages(StyleInfo style, CropRequest request, String webUri, LoadCallback<List<StyleImage>> loadCallback, LoadCallback<Throwable> loadFailed) {
        cancelPendingRequests();
        SmoothProgress smoothProgress = progress;
        smoothProgress.progressLiveData.removeObservers(getViewLifecycleOwner());
        smoothProgress.progressLiveData.observe(getViewLifecycleOwner(), new MultiStateObserver(0, this));
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        lifecycleOwner.getLifecycle().addObserver(smoothProgress);
        smoothProgress.startTime = System.currentTimeMillis();
        error = null;
        startTime = System.currentTimeMillis();
        onRequestStart();
        List imageUrls = (List) style.subInfos.stream().map(new StyleIdMapper()).limit(10000L).collect(Collectors.toList());
        // One null slot per URL; successful loads fill their own index, so the results keep the
        // sub-style order whatever order the loads finish in.
        MutableLiveData loadedImages = new MutableLiveData<>(new StyleImage[imageUrls.size()]);
        long requestStart = System.currentTimeMillis();
        // Each image is worth an equal share: 4 URLs give 0.25 per image. With no URLs this is
        // float Infinity and no load starts.
        float progressStep = 1.0F / imageUrls.size();
        new ArrayList<>();
        // A one-element array acts as a mutable counter shared by every RetryCountingCallback and
        // by ImagesLoadedObserver.
        int[] pendingTasks = {0};
        for (int i = 0; i < imageUrls.size(); i++) {
            String url = (String) imageUrls.get(i);
            int index = i;
            // Takes the first image of the response, writes it into its slot, tells the subclass,
            // then re-sets the same array instance so observers of loadedImages run.
            LoadCallback imageLoaded = new LoadCallback(getViewLifecycleOwner()) {
                @Override
                public void onResult(Object object) {
                    ImgServerResponse response = (ImgServerResponse) object;
                    MutableLiveData images = loadedImages;
                    StyleImage[] cells = (StyleImage[]) images.getValue();
                    StyleImage styleImage = response.imgs.get(0);
                    cells[index] = styleImage;
                    onImageLoaded(styleImage);
                    images.setValue(cells);
                }
            };
            RetryCountingCallback retryCallback = new RetryCountingCallback(getViewLifecycleOwner(), pendingTasks, imageUrls, loadFailed, loadedImages);
            Context owner = getContext();
            // Without a context the failure is posted at once, so it counts toward the all-failed
            // total like a failed load.
            if (owner == null) {
                retryCallback.post(new IllegalStateException("Context is null;"));
            } else {
                // Loads the request as raw bytes; StyleImageTarget gets the URL, the web URI and
                // both callbacks to report success or failure.
                com.bumptech.glide.Glide.with(owner).as(ByteBuffer.class).load(request)
                        .into(new StyleImageTarget(this, request, url, webUri, retryCallback, imageLoaded));
            }
        }
        // Registered after all loads start; it gets the start time, the per-image step, the shared
        // counter, the URL list and the success callback.
        loadedImages.observe(getViewLifecycleOwner(), new ImagesLoadedObserver(this, requestStart, progressStep, pendingTasks, imageUrls, loadCallback));
    }

    /**
     * Calls that are null or already cancelled are skipped, and the list is emptied afterwards, so
     * a second call finds nothing to cancel.
     */
    public final void cancelPendingRequests() {
        ArrayList requests = pendingRequests;
        for (Call call : (ArrayList<Call>) requests) {
            if (call != null && !call.isCanceled()) {
                call.cancel();
            }
        }
        requests.clear();
    }

    /**
     * Dismisses a showing exit dialog so it does not outlive the view that created it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Dialog dialog = exitDialog;
        if (dialog != null && dialog.isShowing()) {
            exitDialog.dismiss();
        }
    }

    /**
     * Final and empty: subclasses cannot hook in here, and all view setup happens in onCreateView.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {}

    /**
     * Enabled from creation. It reports elapsed whole seconds: startTime 10,000 ms and now 73,500
     * ms give 63. With a recorded error it navigates up at once; otherwise it asks first.
     */
    public final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            Log.d("AbstractRequestingFragment", "onbackpressed");
            long end = System.currentTimeMillis();
            AbstractRequestingFragment other = AbstractRequestingFragment.this;
            int diff = (int) ((end - other.startTime) / 1000L);
            Context context = other.getContext();
            EventBuilder event = ComponentHolder.getComponent().eventFactory.newEventBuilder(context, "EVENT_REQUESTING_BACK_PRESS");
            event.withCount(diff, "score");
            event.send();
            if (other.error != null) {
                NavHostFragment.findNavController(other).navigateUp();
                Context quitContext = other.getContext();
                ComponentHolder.getComponent().eventFactory.newEventBuilder(quitContext, "EVENT_REQUESTING_BACK_PRESS_QUIT").send();
            } else {
                DialogBuilder builder = new DialogBuilder(other.requireContext());
                builder.setTitle(R.string.title_dialog_exit_request);
                builder.setMessage(R.string.msg_dialog_exit_request);
                // The positive button only closes the dialog and keeps waiting, while the negative
                // one navigates up. The dialog is kept in exitDialog so onDestroyView can dismiss
                // it.
                other.exitDialog = builder.setPositiveButton(R.string.btn_ok, new DismissDialogListener())
                        .setNegativeButton(R.string.btn_do_not_wait, new NavigateBackClickListener(other)).create();
                other.exitDialog.show();
                Context waitContext = other.getContext();
                ComponentHolder.getComponent().eventFactory.newEventBuilder(waitContext, "EVENT_REQUESTING_BACK_PRESS_WAIT").send();
            }
        }
    };
}
