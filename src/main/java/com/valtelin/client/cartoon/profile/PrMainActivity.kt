/*
 * Hosts the navigation graph and turns view-model events into navigation. onCreate sets
 * full-screen flags and gets the preference, pick-photo and requesting view models from the
 * activity scope. It then finds the NavController by walking up from the nav host view and
 * installs the graph starting at the privacy prompt. Observers for picked photos and requesting
 * events get the controller and a shared Bundle that names the activity as view-model store owner.
 */
package com.valtelin.client.cartoon.profile

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.Pair
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.valtelin.client.cartoon.profile.cn.R
import app.profile.listeners.SettingsPreferenceModel as BasePreferenceModel
import observer.PreferenceObserver
import picker.ui.PickPhotoModel
import app.profile.listeners.FacePickedObserver as PickPhotoEventObserver
import app.profile.listeners.SettingsPreferenceModel as PrPreferenceModel
import app.profile.listeners.NavigationEventObserver as RequestEventObserver
import app.profile.listeners.RequestingViewModel as RequestingModel
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import viewmodel.FragmentViewModelLookup as ViewModelScopes

open class PrMainActivity : AppCompatActivity() {
    lateinit var pickPhotoModel: PickPhotoModel
    lateinit var requestingModel: RequestingModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Light status bar, sticky immersive, stable layout and full screen, combined into one
        // flag set on the decor view.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
        val binding = layoutInflater.inflate(R.layout.activity_pr_main, null,false)
            ?: throw NullPointerException("rootView")
        setContentView(binding as CoordinatorLayout)
        val preferenceModel: BasePreferenceModel =
            ViewModelScopes.forActivity(this, Bundle()).get(PrPreferenceModel::class.java)
        Log.d("PrMainActivity", "preferenceModel:$preferenceModel")
        val activityViewModelProvider = ViewModelScopes.forActivity(this, Bundle())
        pickPhotoModel = activityViewModelProvider.get(PickPhotoModel::class.java)
        requestingModel = activityViewModelProvider.get(RequestingModel::class.java)
        // Written into saved state on every create, before any observer below is registered.
        pickPhotoModel.savedState.set("PickPhotoModel.ARG_PARAM_ENABLE_DETECT_FACE", true)
        // On API 28 and above, requireViewById throws itself when the id is missing; the older
        // path throws the same kind of error by hand.
        val navHost: View = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ActivityCompat.requireViewById(this, R.id.nav_host_fragment_content_pr_home)
        } else {
            findViewById<View>(R.id.nav_host_fragment_content_pr_home)
                ?: throw IllegalArgumentException(
                    "ID does not reference a View inside this Activity")
        }
        // Walk up from the nav host view to the first view that carries a NavController
        val viewControllers = generateSequence(navHost) { it.parent as? View }.mapNotNull { it.getTag(androidx.navigation.R.id.nav_controller_view_tag) as? NavController }
        val iterator = viewControllers.iterator()
        // The sequence is lazy, so the walk stops at the nearest view that holds a NavController;
        // if none does, creation fails.
        val navController = (if (!iterator.hasNext()) null else iterator.next()) as NavController?
            ?: throw IllegalStateException(
                "Activity " + this + " does not have a NavController set on 2131362345")
        val navGraph = navController.navInflater.inflate(R.navigation.nav_graph)
        // The start destination is replaced before setGraph, so the graph always opens at
        // PrivacyPromptFragment.
        navGraph.startDestination = R.id.PrivacyPromptFragment
        navController.setGraph(navGraph, null)
        // One Bundle is shared by both navigation observers, so changes made by one are visible to
        // the other.
        val arguments = Bundle()
        arguments.putString("KEY_VIEW_MODEL_STORE_OWNER", "ACTIVITY")
        pickPhotoModel.picked.observe(this, PickPhotoEventObserver(this, navController, arguments))
        //add observer
        requestingModel.savedState.getLiveData("RequestingModel.KEY_EVENT", 0)
            .observe(this, RequestEventObserver(this, navController, arguments))

        preferenceModel.observeReady(this, PreferenceObserver(this, 9, preferenceModel))
        window.setTransitionBackgroundFadeDuration(400)
        // Clears the window background after the fade duration is set.
        window.setBackgroundDrawable(null)
        Log.d("PrMainActivity",
            "appid:com.valtelin.client.cartoon.profile.cn")
        Log.d("PrMainActivity",
            "resappid:${getString(R.string.APPLICATION_ID)}")
    }


    /*
    * create nav navigator extras
    * */
    fun createNavigatorExtras(transitions :List<Pair<View,String>>?)
    : Pair<Navigator.Extras?,NavOptions?>{
        // Null or empty input gives Pair(null, null). If a view appears twice, the later name wins
        // in the map. The NavOptions half is always null.
        var extras: androidx.navigation.fragment.FragmentNavigator.Extras?=null
        if (transitions!=null && transitions.size>0){
            val extraMap = mutableMapOf<View,String>()
            for (p in transitions) {
                Log.d("PrMainActivity", "transition:$p name:${p.second} view:${p.first}")
                extraMap[p.first] = p.second
            }
            extras = androidx.navigation.fragment.FragmentNavigator.Extras.Builder().addSharedElements(extraMap).build()
        }
        return Pair(extras,null)
    }

    /*
    * check style type
    *
    * */
    fun isStyleTypeTwo():Boolean{
        // True only when the selected style's first sub-info has styleType 2. A null style or an
        // empty sub-info list gives false. The return inside the inline apply leaves the whole
        // method.
        val info = requestingModel.selectedStyle.value
        if (info!=null){
            (if(info.subInfos.size>0) info.subInfos[0] else null)
                ?.apply{
                    if(styleType==2){
                        return true
                    }
                }
        }
        return false
    }
    override fun onSaveInstanceState(outState: Bundle) {
        // Drop all saved state so nothing is restored from it
        outState.clear()
        Log.d("PrMainActivity", "onSaveInstanceState")
    }
    companion object {
        @JvmField
        var isDetectFaceEnabled = false
    }
}
