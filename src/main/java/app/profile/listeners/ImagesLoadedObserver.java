/*
 * Tracks style images as they arrive for the requesting screen. Each update counts the non-null
 * images, logs the response time, moves the smooth progress to that count's step and hands the
 * list to the load callback once enough images are in.
 */
package app.profile.listeners;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.valtelin.cartoonface.wire.StyleImage;
import com.valtelin.client.cartoon.animation.SmoothProgress;

import callbacks.LoadCallback;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public final class ImagesLoadedObserver implements Observer<StyleImage[]> {

    public final AbstractRequestingFragment fragment;
    public final long startTime;
    public final float progressStep;
    public final int[] counts;
    public final List images;
    public final LoadCallback onLoaded;

    public ImagesLoadedObserver(AbstractRequestingFragment fragment, long startTime, float progressStep, int[] counts, List images, LoadCallback onLoaded) {
        this.fragment = fragment;
        this.startTime = startTime;
        this.progressStep = progressStep;
        this.counts = counts;
        this.images = images;
        this.onLoaded = onLoaded;
    }

    @Override
    public void onChanged(StyleImage[] images) {

        List list = Arrays.stream(images).filter(Objects::nonNull).collect(Collectors.toList());

        int size = list.size();

        Log.d("AbstractRequestingFragment", "resp time: " + (System.currentTimeMillis() - startTime) / 1000.f+"s "+size);
        // For example, 2 images with a step of 0.25 give progress 0.5 and a target of 0.74, just
        // short of the next step at 0.75.
        float progress = size * progressStep;

        SmoothProgress smoothProgress=fragment.progress;
        smoothProgress.current = progress;
        smoothProgress.target = progress + progressStep - 0.01f;
        smoothProgress.progressLiveData.postValue(progress);
        smoothProgress.elapsed = System.currentTimeMillis();

        // Here this.images is the expected list, not the parameter. With 4 expected, 3 arrived and
        // counts[0] at 1, 4 >= 4 holds and onLoaded runs. It runs again on every later update that
        // still meets the bound.
        if (size + counts[0] >= this.images.size()) {
            onLoaded.onResult(list);
        }
    }
}
