package item;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import app.view.ViewBinder;

/**
 * An entry showing a picture from a Uri (a picked photo or a preset background); the Uri is its
 * data.
 */
public class PickedImageItem extends FilterItem {
    public PickedImageItem(Context context, String key, int titleRes, Uri uri) {
        super(key, titleRes, new UriIcon(uri), uri);
    }

    public static final class UriIcon implements ViewBinder {
        public final Uri uri;

        public UriIcon(Uri uri) {
            this.uri = uri;
        }

        @Override
        public void bindView(ImageView view) {
            Glide.with(view).load(uri).centerCrop().into(view);
        }
    }
}
