/*
 * Fills the background picker with a fixed set of bundled background images. On creation it builds
 * one item per asset file, pairs each with the title string at the same index, and publishes them
 * through itemsLiveData after a leading item from itemRegistry. The two static arrays run in
 * parallel, and the loop reads both with one counter. Picking your own photo is turned off here:
 * showPickPhotoSheet does nothing and the pick entry shows a none icon.
 */
package app.profile.listeners;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtelin.client.cartoon.profile.cn.R;
import item.FilterItem;
import item.ItemIcon;
import item.PickedImageItem;
import ui.background.BackgroundFragment;
import viewmodel.FragmentViewModelLookup;

import java.util.ArrayList;
import java.util.List;

public final class BottomBackgroundFragment extends BackgroundFragment {

    /**
     * Title resources, one for each entry of backgroundFileNames at the same position. Adding a
     * background means adding to both arrays in the same order, or the loop reads past the end of
     * this array.
     */
    public static final int[] backgroundTitleIds = {
            R.string.fe_bg_beach,
            R.string.fe_bg_city,
            R.string.fe_bg_coast2,
            R.string.fe_bg_coast3,
            R.string.fe_bg_coast,
            R.string.fe_bg_coconut,
            R.string.fe_bg_coffee,
            R.string.fe_bg_cut,
            R.string.fe_bg_forest2,
            R.string.fe_bg_forest,
            R.string.fe_bg_haze,
            R.string.fe_bg_hill,
            R.string.fe_bg_ice,
            R.string.fe_bg_kitchen,
            R.string.fe_bg_lollipop,
            R.string.fe_bg_manhattan,
            R.string.fe_bg_marina,
            R.string.fe_bg_moura,
            R.string.fe_bg_neon,
            R.string.fe_bg_night,
            R.string.fe_bg_park,
            R.string.fe_bg_paunovic,
            R.string.fe_bg_pink,
            R.string.fe_bg_pool,
            R.string.fe_bg_room,
            R.string.fe_bg_seashore,
            R.string.fe_bg_sparkle,
            R.string.fe_bg_stairs,
            R.string.fe_bg_starry,
            R.string.fe_bg_street,
            R.string.fe_bg_studio,
            R.string.fe_bg_sunrise,
            R.string.fe_bg_sunset,
            R.string.fe_bg_tropical,
            R.string.fe_bg_wall2,
            R.string.fe_bg_wall3,
            R.string.fe_bg_wall,
            R.string.fe_bg_white,
    };
    /**
     * Asset file names under the background folder. The length of this array bounds the loop, so
     * it sets how many items are built: 38 here. Index 0 pairs fe_bg_beach.jpg with the
     * fe_bg_beach title.
     */
    public static final String[] backgroundFileNames = {
            "fe_bg_beach.jpg",
            "fe_bg_city.jpg",
            "fe_bg_coast2.jpg",
            "fe_bg_coast3.jpg",
            "fe_bg_coast.jpg",
            "fe_bg_coconut.jpg",
            "fe_bg_coffee.jpg",
            "fe_bg_cut.jpg",
            "fe_bg_forest2.jpg",
            "fe_bg_forest.jpg",
            "fe_bg_haze.jpg",
            "fe_bg_hill.jpg",
            "fe_bg_ice.jpg",
            "fe_bg_kitchen.jpg",
            "fe_bg_lollipop.jpg",
            "fe_bg_manhattan.jpg",
            "fe_bg_marina.jpg",
            "fe_bg_moura.jpg",
            "fe_bg_neon.jpg",
            "fe_bg_night.jpg",
            "fe_bg_park.jpg",
            "fe_bg_paunovic.jpg",
            "fe_bg_pink.jpg",
            "fe_bg_pool.jpg",
            "fe_bg_room.jpg",
            "fe_bg_seashore.jpg",
            "fe_bg_sparkle.jpg",
            "fe_bg_stairs.jpg",
            "fe_bg_starry.jpg",
            "fe_bg_street.jpg",
            "fe_bg_studio.jpg",
            "fe_bg_sunrise.jpg",
            "fe_bg_sunset.jpg",
            "fe_bg_tropical.jpg",
            "fe_bg_wall2.jpg",
            "fe_bg_wall3.jpg",
            "fe_bg_wall.jpg",
            "fe_bg_white.jpg",
    };

    /**
     * Both constructors only forward to BackgroundFragment. The no-argument form is the one the
     * fragment framework needs when it recreates the fragment.
     */
    public BottomBackgroundFragment(@NonNull FragmentViewModelLookup.Owner lookup) {
        super(lookup);
    }

    public BottomBackgroundFragment() {
        super();
    }

    /**
     * Overrides the base behaviour with an empty body, so calls to it have no effect in this
     * fragment.
     */
    @Override
    public final void showPickPhotoSheet() {
    }

    @NonNull
    @Override
    public final ItemIcon createPickIcon() {
        return new ItemIcon(R.drawable.toon_ic_none);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<PickedImageItem> backgrounds = new ArrayList();
        Context c = requireContext();
        int i = 0;
        for (; i < backgroundFileNames.length; i++) {
            // Each file name is appended after the app's background/ assets folder. For example,
            // "fe_bg_beach.jpg" becomes the path /android_asset/background/fe_bg_beach.jpg.
            Uri uri = Uri.parse("file:///android_asset/background/" + backgroundFileNames[i]);
            // Writes a debug log of each parsed URI's host and path, once for each background.
            Log.d("BottomBgFragment", "parse uri host:" + uri.getHost() + " path:" + uri.getPath());
            // The item gets the URI both as a string and as a Uri, together with the title found
            // at the same index i.
            PickedImageItem item = new PickedImageItem(c,
                    uri.toString(),
                    backgroundTitleIds[i], uri);
            backgrounds.add(item);
        }
        Context c1 = requireContext();
        List<FilterItem> values = new ArrayList();
        // The registry's item for this context goes first, so it comes before every bundled
        // background. The cast assumes the registry returns a FilterItem.
        FilterItem background = (FilterItem) itemRegistry.get(c1);
        values.add(background);
        values.addAll(backgrounds);
        // onCreate runs on the main thread, which setValue needs. Observers then get 39 items: the
        // registry item followed by the 38 backgrounds.
        itemsLiveData.setValue(values);
    }
}
