/*
 * Inflates the grid page layout unattached and gathers the grid, the permission tip and its grant
 * button into final fields. The factory either returns a complete binding or throws.
 */
package pickbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.activity.y_2;
import androidx.recyclerview.widget.RecyclerView;

import com.valtelin.client.cartoon.profile.cn.R;

/**
 * Holds the views of a gallery grid page (cf_fragment_pick): the grid, and the permission tip with
 * its grant button.
 */
public class PickPhotoBinding {
    public final FrameLayout root;

    public final RecyclerView recyclerView;

    public final RelativeLayout permissionTip;

    public final Button grantButton;

    public PickPhotoBinding(FrameLayout root, RecyclerView recyclerView, RelativeLayout permissionTip, Button grantButton) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.permissionTip = permissionTip;
        this.grantButton = grantButton;
    }

    public static PickPhotoBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.cf_fragment_pick, parent, false);
        // Before each lookup, id is set to the view being checked, so if y_2.q returns null the
        // message below names that view and no later view is looked up.
        int id = R.id.recycler_view;
        RecyclerView recyclerView = y_2.q(root, id);
        if (recyclerView != null) {
            id = R.id.permission_tip;
            RelativeLayout permissionTip = y_2.q(root, id);
            if (permissionTip != null) {
                id = R.id.grant_button;
                Button grantButton = y_2.q(root, id);
                if (grantButton != null) {
                    // The root is cast to FrameLayout, so the layout's top element must be one or
                    // this throws ClassCastException.
                    return new PickPhotoBinding((FrameLayout) root, recyclerView, permissionTip, grantButton);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
