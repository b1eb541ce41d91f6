// AndroidX TransitionInflater under its shortened name: c(id) inflates a transition.
package m3

import android.content.Context
import androidx.transition.Transition
import androidx.transition.TransitionInflater

class j0_2(val context: Context) {
    fun c(id: Int): Transition = TransitionInflater.from(context).inflateTransition(id)
}
