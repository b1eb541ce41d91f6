// The R8-shortened names under which this package's Kotlin code calls AndroidX, Glide and okio, and
// the app's own members it reads under other names. Each one hands on to the real call, so the
// calling lines stay as they were.
package com.valtelin.client.cartoon.profile

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.core.app.SharedElementCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import analytics.EventBuilder
import app.profile.listeners.RequestingViewModel
import app.profile.listeners.SettingsPreferenceModel
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.RequestListener
import com.google.android.material.button.MaterialButtonToggleGroup
import okio.ByteString

// Fragment
val Fragment.k: Bundle? get() = arguments
fun Fragment.a0() = requireContext()
fun Fragment.n() = context
fun Fragment.w() = viewLifecycleOwner
fun Fragment.Y() = requireActivity()
fun Fragment.X() = postponeEnterTransition()
fun Fragment.j0() = startPostponedEnterTransition()
fun Fragment.g0(transition: Any?) = setSharedElementEnterTransition(transition)
fun Fragment.f0(callback: SharedElementCallback?) = setEnterSharedElementCallback(callback)
fun Fragment.j() = ExitCallbackSlot(this)

/** The fragment's exit shared-element callback, set through `o`. */
class ExitCallbackSlot(val fragment: Fragment) {
    var o: SharedElementCallback? = null
        set(value) {
            field = value
            fragment.setExitSharedElementCallback(value)
        }
}

// Activity and back presses
fun ComponentActivity.a(): OnBackPressedDispatcher = onBackPressedDispatcher
fun OnBackPressedDispatcher.c(callback: OnBackPressedCallback) = addCallback(callback)

// Lifecycle and LiveData
fun LifecycleOwner.e(): Lifecycle = lifecycle
val LifecycleOwner.i: Lifecycle get() = lifecycle
val Lifecycle.c: Lifecycle.State get() = currentState
fun <T> LiveData<T>.d(): T? = value
fun <T> LiveData<T>.e(owner: LifecycleOwner, observer: Observer<in T>) = observe(owner, observer)
fun <T : ViewModel> ViewModelProvider.a(modelClass: Class<T>): T = get(modelClass)

// The app's models, read under the names of this package
fun RequestingViewModel.shape(): MutableLiveData<*> = getShape()
fun RequestingViewModel.pickedIndex(): LiveData<Int> = getPickedIndex()
val RequestingViewModel.originImage get() = params
val RequestingViewModel.shapeStyle get() = shapes
fun SettingsPreferenceModel.themeAppsConfig() = getThemeAppsConfig()
fun SettingsPreferenceModel.preference(key: String): MutableLiveData<*> = getPreference(key)
fun SettingsPreferenceModel.observeEnabled(owner: LifecycleOwner, observer: Observer<Boolean>) = observeReady(owner, observer)
fun EventBuilder.commit() = send()
val analytics.Analytics.tracker: EventBuilder.EventBuilderFactory get() = eventFactory
fun EventBuilder.EventBuilderFactory.newEvent(context: android.content.Context?, eventId: String): EventBuilder = newEventBuilder(context, eventId)

// okio
fun ByteString.k() = size
fun ByteString.d(offset: Int, targetOffset: Int, byteCount: Int, target: ByteArray) = copyInto(offset, target, targetOffset, byteCount)

// Glide
fun RequestManager.g(): RequestBuilder<Bitmap> = asBitmap()
fun <T> RequestBuilder<T>.Y(bytes: ByteArray?): RequestBuilder<T> = load(bytes)
fun <T> RequestBuilder<T>.W(model: Any?): RequestBuilder<T> = load(model)
fun <T> RequestBuilder<T>.H(vararg transformations: Transformation<Bitmap>): RequestBuilder<T> = transform(*transformations)
fun <T> RequestBuilder<T>.F(transformation: Transformation<Bitmap>): RequestBuilder<T> = transform(transformation)
fun <T> RequestBuilder<T>.u(placeholder: Drawable?): RequestBuilder<T> = placeholder(placeholder)
fun <T> RequestBuilder<T>.Q(listener: RequestListener<T>?): RequestBuilder<T> = listener(listener)
fun <T> RequestBuilder<T>.P(view: ImageView) = into(view)

// RecyclerView, Material
/** GridLayoutManager as this package builds it: by span count (the layout manager keeps no context). */
fun GridLayoutManager(spanCount: Int) = androidx.recyclerview.widget.GridLayoutManager(null, spanCount)
fun RecyclerView.G(position: Int) = findViewHolderForAdapterPosition(position)
fun RecyclerView.g(decoration: RecyclerView.ItemDecoration) = addItemDecoration(decoration)
val Map<*, *>.h: Int get() = size
fun MaterialButtonToggleGroup.a(listener: MaterialButtonToggleGroup.OnButtonCheckedListener) = addOnButtonCheckedListener(listener)
