/*
 * Grid adapter listing media albums: position 0 is an all-albums entry, and each later position
 * maps to one row of the grouped album cursor. Binding turns the row into a bucket ID, then takes
 * the album's name, item count and cover from a shared cache, running a per-album media query on
 * the first miss. The selected bucket is drawn with its mask shown and its title background
 * hidden, other buckets the reverse, and each image click goes to an ActionClickListener carrying
 * the album.
 */
package picker.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.y_2;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.valtelin.client.cartoon.profile.cn.R;

import app.ui.binding.ItemCardBinding;
import app.camera.ActionClickListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AlbumAdapter extends RecyclerView.Adapter {
  public final AlbumSelectSheet sheet;
  public final LayoutInflater inflater;
  public final Cursor cursor;
  public final int bucketIdColumn;
  /**
   * Maps a bucket ID to its AlbumInfo; the keys are cursor bucket IDs as decimal strings plus
   * BUCKET_ID_ALL_ALBUM for row 0.
   */
  public final Map albumCache;
  public final Context context;
  public final Uri contentUri;
  public final String[] projection;
  public final int bucketNameColumn;
  /**
   * Compared with equals against each bound album's bucket ID to choose which item shows the
   * selected mask.
   */
  public final String selectedBucketId;

  /**
   * Row 0 has no cursor row of its own, so position p above 0 reads cursor row p - 1; for example,
   * with albums A, B and C, position 3 reads row 2 (C).
   */
  @SuppressLint({"DefaultLocale"})
  @Override
  public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
    AlbumSelectSheet.AlbumViewHolder viewHolder = (AlbumSelectSheet.AlbumViewHolder) holder;
    String bucketId;
    if (position == 0) {
      bucketId = "BUCKET_ID_ALL_ALBUM";
    } else {
      // Moves the shared album cursor; the name read later inside the synchronized block depends
      // on this position being set earlier in the same call.
      this.cursor.moveToPosition(position - 1);
      bucketId = Long.toString(this.cursor.getLong(this.bucketIdColumn));
    }
    AlbumSelectSheet.AlbumInfo album = (AlbumSelectSheet.AlbumInfo) this.albumCache.get(bucketId);
    if (album == null) {
      // Cache misses load under the adapter's lock, so concurrent misses query one at a time; each
      // result is stored in the cache before it is drawn.
      synchronized (this) {
        String name;
        Cursor cursor;
        Uri coverUri;
        if (position == 0) {
          name = this.context.getString(R.string.title_all_album);
          // The all-albums row uses no selection, so its count and cover span every item under
          // contentUri.
          cursor = this.context.getContentResolver().query(this.contentUri, this.projection, null, null, "date_modified DESC");
        } else {
          name = this.cursor.getString(this.bucketNameColumn);
          // bucketId goes in as a selection argument bound to the placeholder rather than being
          // spliced into the SQL text.
          cursor = this.context
              .getContentResolver()
              .query(this.contentUri, this.projection, "bucket_id = ?",
                  new String[] {bucketId}, "date_modified DESC");
        }

        // Rows come sorted newest-modified first, so the first row's _id names the cover; an empty
        // result leaves coverUri null, and a name of Camera with count 0 is titled Camera (0) with
        // no cover.
        cursor.moveToFirst();
        int count = cursor.getCount();
        if (count > 0) {
           coverUri = Uri.withAppendedPath(this.contentUri, Integer.toString(cursor.getInt(cursor.getColumnIndex("_id"))));
        } else {
           coverUri = null;
        }
        // Closed straight after reading the count and cover, so only the AlbumInfo outlives this
        // block.
        cursor.close();

        AlbumSelectSheet.AlbumInfo loaded = new AlbumSelectSheet.AlbumInfo(bucketId, count, name, coverUri);
        this.albumCache.put(bucketId, loaded);
        album = loaded;
      }
    }

    // Title joins name and count; for example, Camera with 42 items shows Camera (42).
    viewHolder.binding.title.setText(String.format("%s (%d)", album.name, album.count));
    ((RequestBuilder) Glide.with((AppCompatImageView) viewHolder.binding.image).load(album.coverUri).centerCrop())
        .into((AppCompatImageView) viewHolder.binding.image);
    View shown;
    // Both branches set each visibility explicitly because a recycled holder may still carry
    // another album's mask or background state.
    if (album.bucketId.equals(this.selectedBucketId)) {
      viewHolder.binding.titleBg.setVisibility(View.GONE);
      shown = (RelativeLayout) viewHolder.binding.selectedMask;
    } else {
      ((RelativeLayout) viewHolder.binding.selectedMask).setVisibility(View.GONE);
      shown = viewHolder.binding.titleBg;
    }

    shown.setVisibility(View.VISIBLE);
    ((AppCompatImageView) viewHolder.binding.image).setOnClickListener(new ActionClickListener(this, 1, album));
  }

  /**
   * Each required child ID is checked in turn; id keeps the last one tried, so a null result skips
   * the remaining checks and the exception names that ID.
   */
  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
    View v = this.inflater.inflate(R.layout.album_item, parent, false);
    int id = R.id.image;
    AppCompatImageView image = (AppCompatImageView) y_2.q(v, id);

    if (image != null) {
      id = R.id.selected_mask;
      RelativeLayout selectMask = (RelativeLayout) y_2.q(v, id);

      if (selectMask != null) {
        id = R.id.title;
        TextView title = (TextView) y_2.q(v, id);

        if (title != null) {
          id = R.id.title_bg;
          View titleBg = y_2.q(v, id);

          if (titleBg != null) {
            ItemCardBinding binding = new ItemCardBinding((ConstraintLayout) v, image, selectMask, title, titleBg);
            return this.sheet.new AlbumViewHolder(binding);
          }

        }
      }

    }

    String missingId = v.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final int getItemCount() {
    // Adds one item for the all-albums row ahead of the cursor rows, so an empty cursor still
    // yields one item.
    return this.cursor.getCount() + 1;
  }

  /**
   * The cursor must stay open while the adapter is attached, because every bind reads from it.
   */
  public AlbumAdapter(
          AlbumSelectSheet sheet,
          LayoutInflater inflater,
          Cursor cursor,
          int bucketIdColumn,
          ConcurrentHashMap albumCache,
          Context context,
          Uri contentUri,
          String[] projection,
          int bucketNameColumn,
          String selectedBucketId) {
    super();
    this.sheet = sheet;
    this.inflater = inflater;
    this.cursor = cursor;
    this.bucketIdColumn = bucketIdColumn;
    this.albumCache = albumCache;
    this.context = context;
    this.contentUri = contentUri;
    this.projection = projection;
    this.bucketNameColumn = bucketNameColumn;
    this.selectedBucketId = selectedBucketId;
  }
}
