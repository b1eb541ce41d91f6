/*
 * Copies every string the observed LiveData emits into the given TextView, replacing its text each
 * time.
 */
package com.valtelin.client.component.fragment;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

public final class LoadingTextObserver implements Observer<String> {

    public final TextView textView;

    public LoadingTextObserver(@NonNull TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onChanged(String s) {
        textView.setText(s);
    }

}
