package com.valtelin.client.cartoon.profile

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.Pair
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.valtelin.client.cartoon.profile.cn.R
import model.BasePreferenceModel
import observer.PreferenceObserver
import picker.ui.PickPhotoModel
import sd.`c_2$a`
import sd.h
import sd.k_2
import sd.m_2
import ui.PickPhotoEventObserver
import ui.PrPreferenceModel
import ui.RequestEventObserver
import ui.RequestingModel
import v2.f0_2
import v2.i_2
import v2.j0_2
import v2.k0_2
import v2.m0_2
import viewmodel.ViewModelScopes

open class PrMainActivity : e.d() {
    lateinit var pickPhotoModel: PickPhotoModel
    lateinit var requestingModel: RequestingModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
        // Inflated without a parent. The root must be a CoordinatorLayout, otherwise the cast
        // fails.
        val binding = layoutInflater.inflate(R.layout.activity_pr_main, null,false)
            ?: throw NullPointerException("rootView")
        setContentView(binding as CoordinatorLayout)
        val preferenceModel: BasePreferenceModel =
            ViewModelScopes.forActivity(this, Bundle()).a(PrPreferenceModel::class.java)
        Log.d("PrMainActivity", "preferenceModel:$preferenceModel")
        // A separate forActivity call with a fresh Bundle from the one used for preferenceModel.
        val activityViewModelProvider = ViewModelScopes.forActivity(this, Bundle())
        pickPhotoModel = activityViewModelProvider.a(PickPhotoModel::class.java)
        requestingModel = activityViewModelProvider.a(RequestingModel::class.java)
        // Set to true on every onCreate, including recreation.
        pickPhotoModel.savedState.e("PickPhotoModel.ARG_PARAM_ENABLE_DETECT_FACE", true)
        // Both branches must yield the nav host view. The older-API branch throws if the id is not
        // found.
        val navHost: View = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            o1.a_2.c_2.a(this, R.id.nav_host_fragment_content_pr_home)
        } else {
            findViewById<View>(R.id.nav_host_fragment_content_pr_home)
                ?: throw IllegalArgumentException(
                    "ID does not reference a View inside this Activity")
        }
        // Walk up from the nav host view to the first view that carries a NavController
        val viewControllers = k_2.T(m_2(h.S(navHost, j0_2.f), k0_2.f))
        val iterator = `c_2$a`(viewControllers)
        // Only the first controller found is used. If none is found, IllegalStateException is
        // thrown.
        val navController = (if (!iterator.hasNext()) null else iterator.next()) as i_2?
            ?: throw IllegalStateException(
                "Activity " + this + " does not have a NavController set on 2131362345")
        val navGraph = navController.k().b(R.navigation.nav_graph)
        // The start destination is replaced before the graph is applied, so navigation opens at
        // PrivacyPromptFragment.
        navGraph.z(R.id.PrivacyPromptFragment)
        navController.v(navGraph, null)
        val arguments = Bundle()
        // The same Bundle instance is handed to both event observers below.
        arguments.putString("KEY_VIEW_MODEL_STORE_OWNER", "ACTIVITY")
        pickPhotoModel.navigationEvent.e(this, PickPhotoEventObserver(this, navController, arguments))
        //add observer
        requestingModel.savedState.c("RequestingModel.KEY_EVENT", 0)
            .e(this, RequestEventObserver(this, navController, arguments))

        preferenceModel.observeEnabled(this, PreferenceObserver(this, 9, preferenceModel))
        window.setTransitionBackgroundFadeDuration(400)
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
    : Pair<m0_2.a_2?,f0_2?>{
        // Extras stay null for a null or empty list. The second member of the pair is always null.
        var extras: androidx.navigation.fragment.a_2.c_2?=null
        if (transitions!=null && transitions.size>0){
            val extraMap = mutableMapOf<View,String>()
            for (p in transitions) {
                Log.d("PrMainActivity", "transition:$p name:${p.second} view:${p.first}")
                // A view listed twice keeps its last name, e.g. (v,"a") then (v,"b") maps v to
                // "b".
                extraMap[p.first] = p.second
            }
            extras = androidx.navigation.fragment.a_2.c_2(extraMap)
        }
        return Pair(extras,null)
    }

    /*
    * check style type
    *
    * */
    fun isStyleTypeTwo():Boolean{
        // Returns true only when the first subInfo has styleType 2. A null styleInfo or empty
        // subInfos gives false.
        val info = requestingModel.styleInfo.d()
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
