package app.camera;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.valtelin.client.component.fragment.PickPhotoFragment;

import viewmodel.FragmentViewModelLookup;

import java.util.function.Function;

public final class ImagePickFragmentFactory implements Function<Void, Fragment> {
    public final FragmentViewModelLookup.Owner owner;

    public ImagePickFragmentFactory(FragmentViewModelLookup.Owner owner) {
        this.owner = owner;
    }

    @Override
    public final Fragment apply(Void v) {
        PickPhotoFragment pickPhotoFragment = new PickPhotoFragment();
        FragmentViewModelLookup.Owner owner = this.owner;
        Log.d("CFPickFragment2", "new instance owner:" + owner);
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_MEDIA_TYPE", 1);
        // Arguments carry media type 1 (the grids' index: 0 video, 1 image) and the owner key. The key goes in as a string so it can
        // live in the argument bundle.
        bundle.putString("KEY_VIEW_MODEL_STORE_OWNER", owner.key);
        pickPhotoFragment.setArguments(bundle);
        return pickPhotoFragment;
    }
}
