package refresh;

import android.content.Context;
import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valtelin.client.cartoon.profile.PrHistoryListFragment;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import app.profile.listeners.FilePathMapper;
import app.profile.listeners.PngFileFilter;

/**
 * Refresh of a list screen, chosen by kind. Kind 4 (history): lists the PNG pictures the app has
 * exported into its "exported" folder, newest name first, and hands their paths to the history
 * model; a failure goes to the model's error.
 */
public final class IntTargetCallback implements SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final Object target;

    public IntTargetCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onRefresh() {
        switch (kind) {
            case 4: {
                PrHistoryListFragment fragment = (PrHistoryListFragment) target;
                Context context = fragment.requireContext();
                File directory = new File(context.getFilesDir(), "exported");
                try {
                    String[] names = directory.list();
                    List<String> paths = names == null ? Collections.emptyList() : (List<String>) Arrays.stream(names)
                            .filter(new PngFileFilter())
                            .sorted(Collections.reverseOrder())
                            .map(new FilePathMapper(directory))
                            .collect(Collectors.toList());
                    Log.d("PrHistoryListFragment", "refresh " + directory + " files:" + paths.size());
                    fragment.viewModel.styles.setValue(paths);
                } catch (RuntimeException e) {
                    fragment.viewModel.error.setValue(e);
                }
                break;
            }
            default:
                break;
        }
    }
}
