/*
 * Shows a loading screen whose text follows a string kept in a ViewModel shared with the host
 * activity. Any code holding that activity-scoped ViewModel can change the message while the view
 * is alive.
 */
package com.valtelin.client.component.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.valtelin.client.cartoon.profile.cn.R;

public class CFLoadingFragment extends Fragment {
    public LoadingViewModel viewModel;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The provider is scoped to the activity, and the factory seeds a new SavedStateHandle
        // from this fragment's arguments. Once the ViewModel exists for that activity, later
        // instances of this fragment receive it unchanged, and their arguments are not applied.
        ViewModelProvider provider = new ViewModelProvider(
                requireActivity(),
                new SavedStateViewModelFactory(requireActivity().getApplication(), requireActivity(), getArguments())
        );
        viewModel = provider.get(LoadingViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.c_f_loading_fragment, container, false);
        // The text view keeps its layout text until the key first gets a value, since a LiveData
        // without a value notifies no observer.
        TextView textView = root.findViewById(R.id.cf_loading_text);
        // The observer follows the view's lifecycle and is removed when the view is destroyed.
        viewModel.savedStateHandle.<String>getLiveData(
                "CFLoadingViewModel.ARG_LOADING_TEXT"
        ).observe(
                getViewLifecycleOwner(), new LoadingTextObserver(textView)
        );
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Holds the handle seeded by the saved-state factory, from which the loading text is observed.
     */
    public final static class LoadingViewModel extends ViewModel{

        public final SavedStateHandle savedStateHandle;

        public LoadingViewModel(@NonNull SavedStateHandle savedStateHandle){
            this.savedStateHandle = savedStateHandle;
        }
    }
}
