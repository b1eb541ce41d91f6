/*
 * Handles the answer to a style-list request on behalf of a ThemeListViewModel. A successful
 * response whose result code is 200 publishes the body and saves the style array in the saved
 * state; a failed response, a missing body, any other result code, or a call failure each publish
 * an exception and set the failure flag in the saved state. LiveData.setValue is used throughout,
 * so both callbacks must arrive on the main thread.
 */
package app.theme;

import android.util.Log;

import com.valtelin.cartoonface.wire.GetSupportedStyleInfoResponse;
import com.valtelin.cartoonface.wire.StyleInfo;

import java.util.function.Function;

import app.net.ApiCall;
import app.net.ApiResponse;
import app.net.ResponseCallback;

public final class StyleListCallback implements ResponseCallback<GetSupportedStyleInfoResponse> {
    @Override
    public final void onResponse(ApiCall<GetSupportedStyleInfoResponse> call, ApiResponse<GetSupportedStyleInfoResponse> response) {
        ThemeListViewModel viewModel = this.viewModel;
        // The response result is checked first, then the body, then its rlt_code; only all three
        // passing count as success.
        if (response.isSuccessful()) {
            GetSupportedStyleInfoResponse body = response.body;
            if (body != null) {
                int rltCode = body.rlt_code;
                if (rltCode != 200) {
                    Exception e = new IllegalStateException("style list  code " + rltCode);
                    viewModel.failureLiveData.setValue(e);
                    viewModel.savedStateHandle.set("ThemeListModel.KEY_THEME_LIST_FAILED_FLAG", Boolean.TRUE);
                } else {
                    Log.d("ThemeListModel", "success");
                    viewModel.styleListLiveData.setValue(body);
                    // Copies the style list into an array, which both the saved state and
                    // onSuccess receive.
                    StyleInfo[] infos = body.styleInfos.toArray(new StyleInfo[0]);
                    viewModel.savedStateHandle.set("ThemeListModel.KEY_THEME_LIST", infos);
                    Function whenSuccess = this.onSuccess;
                    if (whenSuccess != null) {
                        whenSuccess.apply(infos);
                    }
                }
            } else {
                Log.d("ThemeListModel", "notsuccess body null");
                Exception e = new IllegalStateException("style list  response body null");
                viewModel.failureLiveData.setValue(e);
                viewModel.savedStateHandle.set("ThemeListModel.KEY_THEME_LIST_FAILED_FLAG", Boolean.TRUE);
            }
        } else {
            Log.e("ThemeListModel", "notsuccess " + response.raw.status + " body:" + response.errorBody);
            Exception e = new IllegalStateException("style list  response not successful");
            viewModel.failureLiveData.setValue(e);
            viewModel.savedStateHandle.set("ThemeListModel.KEY_THEME_LIST_FAILED_FLAG", Boolean.TRUE);
        }
    }

    @Override
    public final void onFailure(ApiCall<GetSupportedStyleInfoResponse> call, Throwable throwable) {
        ThemeListViewModel viewModel = this.viewModel;
        Log.e("ThemeListModel", "failed", throwable);
        viewModel.failureLiveData.setValue(throwable);
        // The failure flag is set to TRUE on every failure path and is not cleared here on
        // success.
        viewModel.savedStateHandle.set("ThemeListModel.KEY_THEME_LIST_FAILED_FLAG", Boolean.TRUE);
    }

    public final ThemeListViewModel viewModel;

    public StyleListCallback(ThemeListViewModel viewModel) {
        this.viewModel = viewModel;
        onSuccess = null;
    }

    public final Function onSuccess;
}
