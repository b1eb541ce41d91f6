/*
 * Joins the editor's two image loads. Each branch calls invoke when it is done, and after both
 * have reported, a task over the original input is posted to the fragment's worker handler.
 */
package app.profile.listeners;

import android.util.Log;

import kotlin.jvm.functions.Function0;
import app.camera2.CallbackTask;
import app.camera2.PostedRunnable;
import app.effect.BackgroundDrawableProvider;

import com.valtelin.client.cartoon.profile.PrEditorFragment;

public final class BranchCompletionCallback implements Function0 {

    public int count;
    public final PrEditorFragment fragment;

    public BranchCompletionCallback(PrEditorFragment fragment) {
        count = 0;
        this.fragment=fragment;
    }

    @Override
    public Object invoke() {
        count++;
        // The count is never reset, so a third call posts nothing. The order in which the two
        // branches finish does not matter.
        if(count==2){//two branch done
            Log.d("PrEditorFragment","branch1 marke and apply");
            fragment.workerHandler.post(new PostedRunnable(fragment.originInput, fragment.mainHandler, BackgroundDrawableProvider.DEFAULT_CONFIG, new CallbackTask(3, this), 2));
        }
        return null;
    }
}
