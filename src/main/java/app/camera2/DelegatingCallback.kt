/*
 * Bundles several single-method callback interfaces into one class whose behavior depends on the
 * target it wraps. Each interface method casts target to the one type it expects, so an instance
 * works only through the interface that matches the target it was built with; any other call fails
 * at the cast. Only attachCompleter reads kind, and it picks among three ways of handing a
 * future's completer to another object or executor, returning a label string.
 */
package app.camera2

import android.content.Context
import android.util.Log
import android.view.View
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.os.CancellationSignal
import androidx.fragment.app.t0_2
import app.camera.ExportMediaSheet
import app.capture.CompleterRunnable
import item.FilterItem
import app.filter2.FilterFragment
import common.LazyValue
import com.valtelin.client.cartoon.profile.cn.R
import java.util.function.Supplier
import lanmevan.LanmeVanTracker

class DelegatingCallback(val kind: Int, val target: Any?) :
    CallbackToFutureAdapter.Resolver<Void>,
    CancellationSignal.OnCancelListener,
    io.reactivex.rxjava3.functions.Consumer<Throwable>,
    LanmeVanTracker.ItemMatcher<FilterItem>,
    Supplier<Any?>,
    LazyValue.ValueFactory<Any?, Any?> {
    override fun onCancel() {
        val controller = target as t0_2.b_2
        controller.a()
    }

    /**
     * Shows a failed export in the sheet. The progress and normal action views become INVISIBLE
     * and the error action appears. The sheet and its dialog, if one exists, become cancelable
     * again.
     */
    override fun accept(o: Throwable) {
        val listener = target as ExportMediaSheet.ExportResultListener
        Log.e("SaveMediaSheet", "export error", o)
        val sheet = listener.sheet as ExportMediaSheet

        val errorMsg = sheet.requireContext().getString(R.string.msg_tpl_export_error, o.message)
        val binding = sheet.binding
        binding.messageView.text = errorMsg
        binding.titleView.setText(R.string.title_export_error)
        binding.progressView.visibility = View.INVISIBLE
        binding.progressLabel.visibility = View.INVISIBLE
        binding.actionView.visibility = View.INVISIBLE
        binding.errorActionView.visibility = View.VISIBLE
        sheet.isCancelable = true
        sheet.dialog?.setCancelable(true)
        // Records the failure in the view model's saved state, so code reading that handle can
        // tell that the export failed.
        sheet.viewModel.savedState.set("KEY_EXPORT_FAILED_EVENT", true)
    }

    /**
     * Returns the label for the future that CallbackToFutureAdapter builds. No branch completes
     * the future here: kinds 0 and 2+ pass the completer to a task on an executor, and kind 1 only
     * stores it.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Void>): Any {
        when (this.kind) {
            0 -> {
                val session = target as s_2
                session.c.execute(StateTransitionRunnable(session, 0, completer))
                return "updateSessionConfigAsync"
            }
            1 -> {
                val surface = target as a0.o0_2
                // Holding surface.a ties the write to d to any other block that locks on that same
                // object.
                synchronized(surface.a) {
                    surface.d = completer
                }
                return "DeferrableSurface-termination($surface)"
            }
            else -> {
                val input = target as v0.u_2.b_2
                input.`this$0`.h.execute(CompleterRunnable(input, 3, completer))
                return "fetchData"
            }
        }
    }

    override fun matches(o: FilterItem): Boolean {
        val key = target as String
        // Exact, case-sensitive comparison of the item's key name with the target string.
        return o.key.name == key
    }

    override fun get(): Any? {
        val value = target as LazyValue<*, Any?>
        return value.get(null)
    }

    override fun create(o: Any?): Any? {
        val fragment = target as FilterFragment
        return fragment.createItems(o as Context)
    }
}
