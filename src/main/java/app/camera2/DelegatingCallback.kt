package app.camera2

import android.content.Context
import android.util.Log
import android.view.View
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.os.CancellationSignal
import app.camera.ExportMediaSheet
import item.FilterItem
import app.filter2.FilterFragment
import common.LazyValue
import com.valtelin.client.cartoon.profile.cn.R
import io.reactivex.rxjava3.functions.Consumer
import java.util.function.Supplier
import lanmevan.LanmeVanTracker

/**
 * One object serves several callback interfaces. Each method casts target to the type its
 * interface needs, so target must match the interface the object was created for. Only
 * attachCompleter reads kind.
 */
class DelegatingCallback(val kind: Int, val target: Any?) :
    CallbackToFutureAdapter.Resolver<Void>,
    CancellationSignal.OnCancelListener,
    Consumer<Throwable>,
    LanmeVanTracker.ItemMatcher<FilterItem>,
    Supplier<Any?>,
    LazyValue.ValueFactory<Any?, Any?> {
    override fun onCancel() {
        // fragment's SpecialEffectsController.Operation.cancel(): a library internal (package-private
        // in fragment 1.3.6); the library runs its own listener.
        throw UnsupportedOperationException("fragment SpecialEffectsController operation cancel")
    }

    override fun accept(o: Throwable) {
        val listener = target as ExportMediaSheet.ExportResultListener
        Log.e("SaveMediaSheet", "export error", o)
        val sheet = listener.sheet as ExportMediaSheet

        val errorMsg = sheet.requireContext().getString(R.string.msg_tpl_export_error, o.message)
        val binding = sheet.binding
        binding.successText.text = errorMsg
        binding.title.setText(R.string.title_export_error)
        binding.loadingGroup.visibility = View.INVISIBLE
        binding.successGroup.visibility = View.INVISIBLE
        binding.grantGroup.visibility = View.INVISIBLE
        binding.errorGroup.visibility = View.VISIBLE
        // Marks the sheet as failed and makes it cancelable, then records the failure in saved
        // state under KEY_EXPORT_FAILED_EVENT.
        sheet.isCancelable = true
        sheet.dialog?.setCancelable(true)
        sheet.viewModel.savedState.set("KEY_EXPORT_FAILED_EVENT", true)
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Void>): Any {
        // Kinds 0-2 were CameraX internals (Camera2CameraControlImpl "updateSessionConfigAsync",
        // DeferrableSurface termination, the video encoder's "fetchData"), which the CameraX
        // replacement doesn't expose; nothing in the app attaches these completers.
        throw UnsupportedOperationException("CameraX internal completer, kind $kind")
    }

    override fun matches(o: FilterItem): Boolean {
        val key = target as String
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
