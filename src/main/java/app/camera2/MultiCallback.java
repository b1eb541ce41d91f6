/*
 * Gathers several unrelated callback interfaces into one class. Each callback method casts target
 * to the type its own use needs, and kind picks a branch only in attachCompleter and
 * onFragmentResult. Whoever registers an instance must pair the target type with the interface it
 * is used under, because a mismatch fails only at the cast when the callback fires.
 */
package app.camera2;

import android.app.Activity;
import android.content.Context;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.valtelin.client.cartoon.profile.PrHistoryItemFragment;
import com.valtelin.client.cartoon.profile.PrThemeListFragment;
import com.valtelin.client.cartoon.profile.cn.R;
import app.camera.FacePickCallback;
import audio.AudioInput;
import app.filter2.AdjustFragment;
import common.LazyValue;
import item.FilterItem;
import app.camera.PickPhotoFragment;
import lanmevan.LanmeVanTracker;

import java.util.concurrent.atomic.AtomicReference;

final public class MultiCallback implements            CallbackToFutureAdapter.Resolver<Object>,            LanmeVanTracker.ViewHolderFactory,            Toolbar.OnMenuItemClickListener,            androidx.fragment.app.FragmentResultListener,            LanmeVanTracker.ItemMatcher,            LazyValue.ValueFactory,            Preference.OnPreferenceClickListener {

    /**
     * Read only by attachCompleter, where 1 differs from every other value, and by
     * onFragmentResult, where 6 differs from every other value. The remaining methods ignore it.
     */
    public final int kind;
    public final Object target;

    public MultiCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 1 hands the completer to a DispatchRunnable with code 3 on the AudioInput's executor.
     * Any other kind stores the completer in an AtomicReference for later completion. The returned
     * string only labels the future for debugging.
     */
    @Override // CallbackToFutureAdapter.Resolver
    public Object attachCompleter(CallbackToFutureAdapter.Completer<Object> state) {
        switch (kind) {
            case 1:
                ((AudioInput)this.target).executor.execute(new DispatchRunnable((AudioInput) this.target, 3, state));
                return "AudioSource-release";
            default:
                ((AtomicReference)target).set(state);
                return "Data closed";
        }
    }

    /**
     * Ignores kind and target and builds a new PreviewBinder over the given view on every call.
     */
    @Override
    public LanmeVanTracker.Binder2 createHolder(View view) {
        return new PrHistoryItemFragment.PreviewBinder(view);
    }

    /**
     * Both recognised menu ids navigate through the theme list fragment's nav controller. Any
     * other id returns false, so the click stays unhandled.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        PrThemeListFragment fragment = (PrThemeListFragment) target;
        NavController controller;
        int action;
        if (item.getItemId() == R.id.menu_pro) {
            controller = NavHostFragment.findNavController(fragment);
            action = R.id.action_goto_buypro;
        } else {
            if (item.getItemId() != R.id.menu_history) {
                return false;
            }
            controller = NavHostFragment.findNavController(fragment);
            action = R.id.action_goto_history;
        }
        controller.navigate(action, null, null, null);
        return true;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        // Kind 6 takes the face picked on the face choice screen; the others relay a video.
        if (kind == 6) {
            ((FacePickCallback) target).invoke(result.getInt("RESULT_KEY_FACE_INDEX"));
            return;
        }
        // Moves the picked video URI from RESULT_KEY_URI to KEY_URI and forwards it to the parent
        // fragment manager, so listeners there receive it under the video result key.
        PickPhotoFragment fragment = (PickPhotoFragment) target;
        Log.d("PickPhotoFragment", "result ++++++++++++++++++++++++++++");
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_URI", result.getParcelable("RESULT_KEY_URI"));
        fragment.getParentFragmentManager().setFragmentResult("PickPhotoFragment.RESULT_VIDEO", bundle);
    }

    /**
     * Compares by key equality, so separate FilterItem objects with equal keys match.
     */
    @Override
    public boolean matches(Object item) {
        return ((FilterItem)item).key.equals(((FilterItem) target).key);
    }

    /**
     * The context argument must be an Android Context. Item creation is left entirely to the
     * adjust fragment.
     */
    @Override
    public Object create(Object context) {
        return ((AdjustFragment) target).createItems((Context) context);
    }

    /**
     * Opens this app's store details page through a VIEW intent built from the package name. If no
     * activity can handle it, the failure is only logged. Returns true either way, so the click
     * always counts as handled.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        Activity activity = ((PreferenceFragmentCompat) target).requireActivity();
        Uri uri = Uri.parse("market://details?id=" + activity.getApplication().getPackageName());
        Log.d("PreferenceUtils", "uri:" + uri);
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        intent.addFlags(268435456);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("PreferenceUtils", "failed got to market page");
        }
        return true;
    }
}
