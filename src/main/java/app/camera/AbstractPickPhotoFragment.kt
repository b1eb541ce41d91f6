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
import androidx.activity.o_2
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.m_2
import app.camera3.PhotoFaceDetectTask
import app.config.PickConfig
import app.detect.FaceDetectionErrorConsumer
import app.profile.listeners.EditorObserver
import app.profile.listeners.ExportStateObserver
import app.profile.listeners.LabelObserver
import app.profile.listeners.PickPhotoObserver
import app.viewmodel.FragmentViewModelLookup
import com.valtelin.client.cartoon.profile.cn.R
import java.util.LinkedHashMap
import java.util.Objects
import m3.j0_2
import o1.x_2
import picker.ui.PickPhotoModel
import v2.f0_2
import v2.i_2
import v2.l0_2

/**
 * Base for a picker screen whose nested navigation graph starts at either the camera or the
 * gallery; subclasses supply the layout, the container view and view setup.
 */
abstract class AbstractPickPhotoFragment : m_2() {

    var navController: i_2? = null

    lateinit var model: PickPhotoModel

    lateinit var childOwner: FragmentViewModelLookup.OwnerType

    val galleryBundle = Bundle()

    val cameraBundle = Bundle()

    val backPressCallback = BackPressCallback()

    /**
     * Guards against starting a second navigation or image result while one is still running;
     * checked first in navigateToCamera and onImageResult.
     */
    var navigating = false

    abstract fun setupViews()

    abstract fun getContainerView(): View

    abstract fun createLayout(inflater: LayoutInflater, container: ViewGroup?): CoordinatorLayout

    abstract fun onNoResult()

    override fun G(savedInstanceState: Bundle?) {
        super.G(savedInstanceState)

        val from = k
        // A missing argument or an unknown key falls back to DEFAULT.
        var childOwner = FragmentViewModelLookup.OwnerType.DEFAULT
        if (from != null) {
            val childOwnerValue = from.getString("KEY_VIEW_MODEL_STORE_OWNER")
            for (value in FragmentViewModelLookup.OwnerType.VALUES) {
                if (value.key == childOwnerValue) {
                    childOwner = value
                    break
                }
            }
        }
        // The resolved owner key is handed to child destinations, so they look up view models
        // through the child owner.
        this.childOwner = FragmentViewModelLookup.childOwnerOf(childOwner)

        Log.d(TAG, "owner: $childOwner child owner: ${this.childOwner}")
        model = FragmentViewModelLookup.viewModelProvider(this, k, childOwner).a(PickPhotoModel::class.java)

        Handler(Looper.getMainLooper())
    }

    final override fun I(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Log.d(TAG, "oncreateview")
        val layout = createLayout(inflater, container)
        val ownerKey = "KEY_VIEW_MODEL_STORE_OWNER"
        // Both bundles carry the same key, so either start destination resolves view models
        // through the same owner.
        galleryBundle.putString(ownerKey, childOwner.key)
        cameraBundle.putString(ownerKey, childOwner.key)
        val containerView: View = getContainerView()
        Log.d(TAG, "container:$containerView")
        val controller = l0_2.a(containerView)
        val graph = controller.k().b(R.navigation.nav_pick_from_gallery2)

        val bundle: Bundle
        // The start destination comes from the saved flag, and a missing value means gallery.
        if (model.savedState.c("PickPhotoModel.ARG_PARAM_START_FROM_CAMERA", false).d() as Boolean) {
            graph.z(R.id.CameraFragment)
            bundle = cameraBundle
        } else {
            graph.z(R.id.PickMediaFragment)
            bundle = galleryBundle
        }
        Log.d(TAG, "start graph:${graph.hashCode()}")
        Log.d(TAG, "start bundle:$galleryBundle")
        controller.v(graph, bundle)
        Log.d(TAG, "start name${controller.g()}")

        val transition = j0_2(a0()).c(R.transition.change)
        j().m = transition
        g0(transition)

        j().o = object : x_2() {
            override fun a(names: ArrayList<String>, sharedElements: d1.b_2<String, View>) {
                Log.d(TAG, "exit onMapSharedElements names:${names.size}")
                if (names.isEmpty()) {
                    return
                }
                Log.d(TAG, "exit onMapSharedElements names:${names.size} elements:${sharedElements.h} ${names[0]}")
            }
        }

        f0(object : x_2() {
            override fun a(names: ArrayList<String>, sharedElements: d1.b_2<String, View>) {
                Log.d(TAG, "enter onMapSharedElements names:${names.size}")
                if (names.isEmpty()) {
                    return
                }
                Log.d(TAG, "enter onMapSharedElements names:${names.size} elements:${sharedElements.h} ${names[0]}")
            }
        })

        // Registered against w(), so the callback is dropped along with that owner.
        Y().a().b(w(), backPressCallback)


        return layout
    }

    override fun U(savedInstanceState: Bundle?, view: View) {
        Log.d(TAG, "on view created")
        navController = l0_2.a(getContainerView())
        // Enabled here and disabled again in K.
        backPressCallback.b(true)
        setupViews()
        val controller = navController!!
        val listener = DestinationChangeListener(this)
        controller.p.add(listener)
        // A newly added listener is told the current destination right away.
        val backQueue = controller.g
        // With an empty back queue there is no current destination yet, so the listener is not
        // called.
        if (!backQueue.isEmpty()) {
            val entry = backQueue.last()
            val destination = entry.g
            entry.c()
            listener.a(destination)
        }
        // Computed once, so ExportStateObserver keeps the mode the screen was created with.
        val status = if (model.savedState.c("PickPhotoModel.ARG_PARAM_START_FROM_CAMERA", false).d() as Boolean) {
            "STATE_CAMERA"
        } else {
            "STATE_GALLERY"
        }
        model.pickResult.e(this.w(), PickPhotoObserver(1, this))
        model.editorState.e(this.w(), EditorObserver(1, this))
        model.loadingState.e(this.w(), LoadingStateObserver(this))
        model.label.e(w(), LabelObserver(this, 1))
        model.exportState.e(w(), ExportStateObserver(this, status, 1))
    }

    final override fun J() {
        I = true
    }

    override fun K() {
        I = true
        backPressCallback.b(false)
    }

    fun createTransitionExtras(pairs: List<Pair<View, String>>?): Pair<v2.m0_2.a_2?, f0_2?> {

        // Null or empty pairs give no navigator extras. The LinkedHashMap keeps insertion order,
        // and a repeated view keeps its last name.
        val navigatorExtras = if (pairs != null && pairs.size > 0) {
            androidx.navigation.fragment.a_2.c_2(pairs.fold(LinkedHashMap<View, String>()) { acc, pair ->
                Log.d(TAG, "transition:$pair name:${pair.second} view:${pair.first}")
                acc[pair.first] = pair.second
                acc

            })
        } else {
            null
        }

        // The second element is always null.
        return Pair(navigatorExtras, null)
    }

    open fun navigateToCamera() {
        if (navigating) {
            return
        }

        navigating = true

        // When the graph starts at the camera, no forward camera action is taken.
        if (model.savedState.c("PickPhotoModel.ARG_PARAM_START_FROM_CAMERA", false).d() as Boolean) {
            navController!!.o()
        } else {
            val transitionPairs = createTransitionExtras(model.sharedElements.d())
            navController!!.m(
                R.id.dg_action_camera, cameraBundle,
                transitionPairs.second, transitionPairs.first
            )
        }

        // Cleared right after the navigation call returns.
        navigating = false
    }

    open fun onImageResult(controller: i_2, fragmentManager: FragmentManager, uri: Uri?) {
        if (navigating) {
            return
        }
        // On the face detection path the flag is left set here, so further results are ignored
        // until something else clears it.
        navigating = true
        model.saveImageUri(uri)
        Log.d(TAG, "result================$uri")
        model.setLoading(true)
        val detectFaceKey = "PickPhotoModel.ARG_PARAM_ENABLE_DETECT_FACE"
        // Comparing with true also treats a null stored value as false.
        if (true == model.savedState.c(detectFaceKey, false).d()) {
            Log.d(TAG, "RESULT_IMAGE_ON_DETECT_FACE $fragmentManager")
            t(R.string.action_loading_text)
            showLoadingState()
            val detectTask = tc.a_2(PhotoFaceDetectTask(uri, this@AbstractPickPhotoFragment))
            val scheduler = ad.a_2.a
            // Throws NullPointerException with this message if the scheduler is null.
            Objects.requireNonNull(scheduler, "scheduler is null")
            tc.c_2(tc.d(detectTask, scheduler), ic.b_2.a())
                .a(qc.b_2(
                    FaceDetectionResultConsumer(this@AbstractPickPhotoFragment, uri, controller),
                    FaceDetectionErrorConsumer(this@AbstractPickPhotoFragment, controller)
                ))
        } else {
            navigating = false
        }

    }

    fun onFacePicked(commitFaceFrame: DoubleArray?) {
        Log.d(TAG, "pickFace")
        Log.d(TAG, "pick face on ${navController!!.g().f}")
        // The frame is stored before facePicked changes, so anything observing facePicked finds it
        // already saved.
        model.savedState.e("PickPhotoModel.KEY_FACE", commitFaceFrame)
        model.facePicked.k(true)
    }


    abstract fun prepareResources()

    abstract fun showLoadingState(): Unit

    abstract fun getConfig(): PickConfig

    inner class BackPressCallback : o_2(true) {
        override fun a() {
            Log.d(TAG, "handleOnBackPressed ooooooooooooooooooo")
            navController?.o()
        }
    }

    companion object {
        val defaultInt = 0

        private const val TAG = "AbsPickPhotoFragment2"
    }

}
