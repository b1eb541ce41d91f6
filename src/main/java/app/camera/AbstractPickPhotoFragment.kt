/*
 * Hosts a nested navigation graph where the user picks a photo from the gallery or takes one with
 * the camera, and shares one PickPhotoModel with the screens inside it. onCreate resolves the
 * ViewModel owner named in the arguments and fetches the model. The final onCreateView then builds
 * the layout through the subclass, chooses the graph's start screen from a saved-state flag, and
 * registers transitions and the back callback. onViewCreated keeps the nested NavController and
 * starts observing the model. A picked image arrives through onImageResult, which may run face
 * detection off the main thread, and the navigating flag keeps it and navigateToCamera from
 * overlapping.
 */
package app.camera

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.Fragment
import app.camera3.PhotoFaceDetectTask
import app.config.PickConfig
import app.detect.FaceDetectionErrorConsumer
import app.profile.listeners.EditorObserver
import app.profile.listeners.ExportStateObserver
import app.profile.listeners.LabelObserver
import app.profile.listeners.PickPhotoObserver
import androidx.core.app.SharedElementCallback
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.transition.TransitionInflater
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import viewmodel.FragmentViewModelLookup
import com.valtelin.client.cartoon.profile.cn.R
import java.util.LinkedHashMap
import java.util.Objects
import picker.ui.PickPhotoModel

abstract class AbstractPickPhotoFragment : Fragment() {

    /**
     * Set only in onViewCreated; navigateToCamera, finishPick and onFacePicked dereference it with
     * !!, so they must not run before the view exists.
     */
    var navController: NavController? = null

    lateinit var model: PickPhotoModel

    lateinit var childOwner: FragmentViewModelLookup.Owner

    /**
     * Both bundles get the child owner's key in onCreateView; cameraBundle is also passed when
     * navigating to the camera later.
     */
    val galleryBundle = Bundle()

    val cameraBundle = Bundle()

    val backPressCallback = BackPressCallback()

    /**
     * While true, navigateToCamera and onImageResult return at once. On the face-detection path it
     * is still true when onImageResult returns, so further results are dropped until something
     * else clears it.
     */
    @JvmField
    var navigating = false

    abstract fun setupViews()

    abstract fun getContainerView(): View

    abstract fun createLayout(inflater: LayoutInflater, container: ViewGroup?): CoordinatorLayout

    abstract fun onNoResult()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val from = arguments
        // Keeps DEFAULT when there are no arguments or no Owner key matches the stored string. The
        // field then holds the child of the matched owner, while the model is fetched with the
        // matched owner itself; this local shadows that field.
        var childOwner = FragmentViewModelLookup.Owner.DEFAULT
        if (from != null) {
            val childOwnerValue = from.getString("KEY_VIEW_MODEL_STORE_OWNER")
            for (value in FragmentViewModelLookup.Owner.VALUES) {
                if (value.key == childOwnerValue) {
                    childOwner = value
                    break
                }
            }
        }
        this.childOwner = FragmentViewModelLookup.childOwnerOf(childOwner)

        Log.d(TAG, "owner: $childOwner child owner: ${this.childOwner}")
        model = FragmentViewModelLookup.of(this, arguments, childOwner).get(PickPhotoModel::class.java)

        Handler(Looper.getMainLooper())
    }

    /**
     * Final, so subclasses shape the view only through createLayout and getContainerView, which
     * must already return a view that Navigation.findNavController can resolve.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Log.d(TAG, "oncreateview")
        val layout = createLayout(inflater, container)
        val ownerKey = "KEY_VIEW_MODEL_STORE_OWNER"
        // Whichever screen starts, it receives the child owner's key under the same argument name
        // that onCreate reads.
        galleryBundle.putString(ownerKey, childOwner.key)
        cameraBundle.putString(ownerKey, childOwner.key)
        val containerView: View = getContainerView()
        Log.d(TAG, "container:$containerView")
        val controller = Navigation.findNavController(containerView)
        val graph = controller.navInflater.inflate(R.navigation.nav_pick_from_gallery2)

        val bundle: Bundle
        // The flag defaults to false. For example, when it is true the graph starts at
        // CameraFragment with cameraBundle; otherwise it starts at PickMediaFragment with
        // galleryBundle.
        if (model.savedState.getLiveData("PickPhotoModel.ARG_PARAM_START_FROM_CAMERA", false).value as Boolean) {
            graph.startDestination = R.id.CameraFragment
            bundle = cameraBundle
        } else {
            graph.startDestination = R.id.PickMediaFragment
            bundle = galleryBundle
        }
        Log.d(TAG, "start graph:${graph.hashCode()}")
        Log.d(TAG, "start bundle:$galleryBundle")
        controller.setGraph(graph, bundle)
        Log.d(TAG, "start name${controller.currentDestination}")

        // One inflated transition serves as both the enter and the return shared-element
        // transition.
        val transition = TransitionInflater.from(requireContext()).inflateTransition(R.transition.change)
        sharedElementReturnTransition = transition
        sharedElementEnterTransition = transition

        setExitSharedElementCallback(object : SharedElementCallback() {
            override fun onMapSharedElements(names: MutableList<String>, sharedElements: MutableMap<String, View>) {
                Log.d(TAG, "exit onMapSharedElements names:${names.size}")
                if (names.isEmpty()) {
                    return
                }
                Log.d(TAG, "exit onMapSharedElements names:${names.size} elements:${sharedElements.size} ${names[0]}")
            }
        })

        setEnterSharedElementCallback(object : SharedElementCallback() {
            override fun onMapSharedElements(names: MutableList<String>, sharedElements: MutableMap<String, View>) {
                Log.d(TAG, "enter onMapSharedElements names:${names.size}")
                if (names.isEmpty()) {
                    return
                }
                Log.d(TAG, "enter onMapSharedElements names:${names.size} elements:${sharedElements.size} ${names[0]}")
            }
        })

        // Registered against the view lifecycle, so it is removed with each view; the same
        // callback object is added again for the next view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)


        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.d(TAG, "on view created")
        navController = Navigation.findNavController(getContainerView())
        // Re-enabled for each new view, because onDestroyView disables it.
        backPressCallback.isEnabled = true
        setupViews()
        val controller = navController!!
        val listener = DestinationChangeListener(this)
        // A newly added listener is told the current destination right away.
        controller.addOnDestinationChangedListener(listener)
        // Read from the same flag as the start destination, so ExportStateObserver is told which
        // screen the graph began on.
        val status = if (model.savedState.getLiveData("PickPhotoModel.ARG_PARAM_START_FROM_CAMERA", false).value as Boolean) {
            "STATE_CAMERA"
        } else {
            "STATE_GALLERY"
        }
        model.loading.observe(viewLifecycleOwner, PickPhotoObserver(1, this))
        model.confirmed.observe(viewLifecycleOwner, EditorObserver(1, this))
        model.cropping.observe(viewLifecycleOwner, LoadingStateObserver(this))
        model.cancelled.observe(viewLifecycleOwner, LabelObserver(this, 1))
        model.imageUri.observe(viewLifecycleOwner, ExportStateObserver(this, status, 1))
    }

    final override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        backPressCallback.isEnabled = false
    }

    /**
     * Builds shared-element extras keyed by view. A null or empty list gives null extras, and the
     * second element is always null. With the pairs (v1,"a") and (v1,"b"), the map ends as v1→"b",
     * because a repeated view keeps the last name.
     */
    fun createTransitionExtras(pairs: List<Pair<View, String>>?): Pair<Navigator.Extras?, NavOptions?> {

        val navigatorExtras = if (pairs != null && pairs.size > 0) {
            FragmentNavigator.Extras.Builder().addSharedElements(pairs.fold(LinkedHashMap<View, String>()) { acc, pair ->
                Log.d(TAG, "transition:$pair name:${pair.second} view:${pair.first}")
                acc[pair.first] = pair.second
                acc

            }).build()
        } else {
            null
        }

        return Pair(navigatorExtras, null)
    }

    open fun navigateToCamera() {
        if (navigating) {
            return
        }

        navigating = true

        // When the graph started at the camera, this pops the back stack instead of pushing
        // another camera screen. Otherwise it follows dg_action_camera with the shared elements of
        // the selected views.
        if (model.savedState.getLiveData("PickPhotoModel.ARG_PARAM_START_FROM_CAMERA", false).value as Boolean) {
            navController!!.popBackStack()
        } else {
            val transitionPairs = createTransitionExtras(model.selectedViews.value)
            navController!!.navigate(
                R.id.dg_action_camera, cameraBundle,
                transitionPairs.second, transitionPairs.first
            )
        }

        // Reset as soon as the call returns, so the guard only blocks a call made while this one
        // is still running.
        navigating = false
    }

    open fun onImageResult(controller: NavController, fragmentManager: FragmentManager, uri: Uri?) {
        if (navigating) {
            return
        }
        navigating = true
        // The uri is saved and loading is turned on before the branch, so this happens even when
        // face detection is off.
        model.saveImageUri(uri)
        Log.d(TAG, "result================$uri")
        model.setLoading(true)
        val detectFaceKey = "PickPhotoModel.ARG_PARAM_ENABLE_DETECT_FACE"
        // Comparing with true makes a null flag count as off.
        if (true == model.savedState.getLiveData(detectFaceKey, false).value) {
            Log.d(TAG, "RESULT_IMAGE_ON_DETECT_FACE $fragmentManager")
            getString(R.string.action_loading_text)
            showLoadingState()
            val detectTask = Single.create(PhotoFaceDetectTask(uri, this@AbstractPickPhotoFragment))
            val scheduler = Schedulers.io()
            Objects.requireNonNull(scheduler, "scheduler is null")
            // Detection runs on the io scheduler and its result or error is delivered on the main
            // thread to consumers that hold this fragment and the controller.
            detectTask.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    FaceDetectionResultConsumer(this@AbstractPickPhotoFragment, uri, controller),
                    FaceDetectionErrorConsumer(this@AbstractPickPhotoFragment, controller)
                )
        } else {
            // Without detection the guard is only cleared; no navigation happens here.
            navigating = false
        }

    }

    /**
     * Hands the confirmed photo on, then clears confirmed, so a view made again later (back from
     * the requesting screen) is not handed the same pick once more.
     */
    fun finishPick() {
        onImageResult(navController!!, parentFragmentManager, model.savedState.get<Uri>("PickPhotoModel.KEY_URI_IMAGE"))
        model.confirmed.value = false
    }

    fun onFacePicked(commitFaceFrame: DoubleArray?) {
        Log.d(TAG, "pickFace")
        Log.d(TAG, "pick face on ${navController!!.currentDestination}")
        // The face frame, which may be null, is stored before picked is set, so observers reacting
        // to picked find it already in saved state.
        model.savedState.set("PickPhotoModel.KEY_FACE", commitFaceFrame)
        model.picked.setValue(true)
    }


    abstract fun prepareResources()

    abstract fun showLoadingState(): Unit

    abstract fun getConfig(): PickConfig

    /**
     * Enabled from construction. It pops the nested graph rather than the activity's stack, and it
     * consumes the back press even when navController is null and nothing is popped.
     */
    inner class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            Log.d(TAG, "handleOnBackPressed ooooooooooooooooooo")
            navController?.popBackStack()
        }
    }

    companion object {
        val defaultInt = 0

        private const val TAG = "AbsPickPhotoFragment2"
    }

}
