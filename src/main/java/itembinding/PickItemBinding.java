/*
 * Inflates the gallery cell layout without attaching it to the parent and gathers its three child
 * views into final fields. The factory either returns a fully filled binding or throws, so holders
 * never see a partly filled one.
 */
package itembinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.y_2;

import com.valtelin.client.cartoon.profile.cn.R;

/**
 * Holds the views of one gallery cell (cf_pick_item): the thumbnail, the video mark and the label
 * that shows a duration or "Demo".
 */
public final class PickItemBinding {
    public final FrameLayout root;

    public final ImageView thumbnail;

    public final View videoBadge;

    public final TextView label;

    public PickItemBinding(FrameLayout root, ImageView thumbnail, View videoBadge, TextView label) {
        this.root = root;
        this.thumbnail = thumbnail;
        this.videoBadge = videoBadge;
        this.label = label;
    }

    public static PickItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.cf_pick_item, parent, false);
        // id is reassigned before each lookup so that, when y_2.q returns null, the exception
        // below names that view; the nested checks stop at the first one that is missing.
        int id = R.id.cf_item_image;
        ImageView thumbnail = y_2.q(root, id);
        if (thumbnail != null) {
            id = R.id.cf_item_video_group;
            View videoBadge = y_2.q(root, id);
            if (videoBadge != null) {
                id = R.id.cf_item_duration;
                TextView label = y_2.q(root, id);
                if (label != null) {
                    return new PickItemBinding((FrameLayout) root, thumbnail, videoBadge, label);
                }
            }
        }
        // getResourceName turns the int id into its readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
