package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import pickbinding.PickPhotoBinding;

/**
 * The gallery grid page's binding (cf_fragment_pick) under the name the older grid,
 * MediaPickFragment, imports; it is pickbinding.PickPhotoBinding, whose permission tip that grid
 * calls permissionLayout.
 */
public final class MediaPickBinding extends PickPhotoBinding {
    public final RelativeLayout permissionLayout;

    public MediaPickBinding(PickPhotoBinding binding) {
        super(binding.root, binding.recyclerView, binding.permissionTip, binding.grantButton);
        this.permissionLayout = binding.permissionTip;
    }

    public static MediaPickBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new MediaPickBinding(PickPhotoBinding.inflate(inflater, parent));
    }
}
