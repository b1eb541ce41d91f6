// FragmentViewModelLookup under the names the Kotlin screens (PrListPreviewFragment, PrMainActivity)
// call: the activity's store, the arguments' store, and the store named by the given arguments.
package viewmodel

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

object ViewModelScopes {
    @JvmStatic
    fun forActivity(activity: FragmentActivity, args: Bundle?): ViewModelProvider = FragmentViewModelLookup.forActivity(activity, args)

    @JvmStatic
    fun forFragment(fragment: Fragment, args: Bundle?): ViewModelProvider = FragmentViewModelLookup.of(fragment, args)

    @JvmStatic
    fun forParent(fragment: Fragment, args: Bundle?): ViewModelProvider = FragmentViewModelLookup.of(fragment, args)
}
