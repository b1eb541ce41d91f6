/*
 * One Observer class reacts to LiveData changes for four screens, with kind picking the branch and
 * the meaning of data. Kind 0 relays a string to another LiveData, and kind 1 starts a background
 * crop task when a flag turns true. Kind 2 rebinds a preview pager and syncs a shape toggle. The
 * default kind rebuilds a MediaStore cursor for the chosen album, optionally wraps it for face
 * filtering, hands it to a grid adapter and restores the clicked scroll position, in that order on
 * each change.
 */
package app.profile.listeners;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.valtelin.client.cartoon.profile.FirstFragment;
import com.valtelin.client.cartoon.profile.PrCropFragment;
import com.valtelin.client.cartoon.profile.PrItemPreviewFragment;
import com.valtelin.client.component.fragment.FaceCursor;
import com.valtelin.client.component.fragment.PickPhotoFragment;

import java.util.concurrent.TimeUnit;

import app.camera.EmptyCursor;
import app.camera.ScrollToPositionListener;
import app.camera2.HandlerTask;
import app.camera2.RunnableTask;
import app.camera3.MultiCallback;
import com.google.common.collect.BiMap;
import app.model.CropEffectModel;
import picker.ui.PickPhotoModel;

public final class FragmentDataObserver implements Observer {
    public final int kind;
    public final Fragment fragment;
    /**
     * Extra object whose type depends on kind: a MutableLiveData for kind 0, a Context for kind 1,
     * a BiMap for kind 2 and a grid adapter otherwise.
     */
    public final Object data;

    /**
     * Arguments come in the order fragment, data, kind, unlike the kind-first constructors of the
     * other listeners here.
     */
    public FragmentDataObserver(Fragment fragment, Object data, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: {
                var fragment = (FirstFragment) this.fragment;
                var liveData = (MutableLiveData<String>) data;
                var value1 = (String) value;
                if (value1 == null) {
                    String[] permissions = FirstFragment.DEMO_PATHS;
                    fragment.getClass();
                } else if (fragment.useNavigation) {
                    liveData.setValue(value1);
                }
                break;
            }
            case 1: {
                var fragment = (PrCropFragment) this.fragment;
                var context = (Context) data;
                var flag = (Boolean) value;
                int noFlags = PrCropFragment.NO_FLAGS;

                fragment.getClass();
                // flag is unboxed, so the observed LiveData must not hold null here.
                if (flag) {
                    Log.d("PrCropFragment", "flag:" + flag);
                    CropEffectModel model = fragment.sharedViewModel;
                    Handler handler = fragment.mainHandler;

                    var provider = new RunnableTask(fragment, 7, context);
                    model.getClass();
                    // The work starts on a fresh thread with the fragment's main handler passed
                    // in, and pendingRequest is reset to false right after the start, without
                    // waiting for the work to finish.
                    new Thread(new HandlerTask(model, handler, provider, 4)).start();
                    fragment.sharedViewModel.pendingRequest.setValue(false);
                }
                break;
            }
            case 2: {
                var fragment = (PrItemPreviewFragment) this.fragment;
                var data = (BiMap) this.data;
                var shape = (Integer) value;

                // Every current item is rebound over the range 0 to count, and the null payload
                // asks for a full rebind of each page.
                RecyclerView.Adapter adapter = fragment.binding.viewpager.getAdapter();
                if (adapter != null) {
                    int count = adapter.getItemCount();
                    adapter.notifyItemRangeChanged(0, count, null);
                }

                Log.d("PrItemPreviewFragment", "shape:" + shape + " model:" + fragment.viewModel);

                // The BiMap maps a shape value to a toggle button id; a shape with no entry leaves
                // the toggle untouched.
                Integer idx = (Integer) data.get(shape);
                if (idx != null) {
                    fragment.binding.fabShapeToggle.check(idx);
                }
                break;
            }
            default: {
                var fragment = (PickPhotoFragment) this.fragment;
                var data = (PickPhotoFragment.GridAdapter) this.data;
                var bucketId = (String) value;
                int zeroOffset = PickPhotoFragment.ZERO_OFFSET;
                fragment.getClass();
                Log.d("CFPickFragment2", "selected bucket: " + bucketId);

                Cursor cursor;
                Context context = fragment.getContext();
                // Without an attached context an EmptyCursor is used, so the adapter still
                // receives a cursor rather than null.
                if (context == null) {
                    cursor = new EmptyCursor();
                } else {
                    Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    // mediaType 1 switches to video, with the video content URI and a column list
                    // that drops ORIENTATION and adds DURATION; any other value queries images.
                    if (fragment.mediaType == 1) {
                        uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    }
                    String[] columns = new String[]{
                            MediaStore.MediaColumns._ID,
                            MediaStore.MediaColumns.BUCKET_ID,
                            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
                            MediaStore.MediaColumns.DATA,
                            MediaStore.MediaColumns.SIZE,
                            MediaStore.MediaColumns.ORIENTATION,
                            MediaStore.MediaColumns.MIME_TYPE,
                            MediaStore.MediaColumns.DATE_ADDED
                    };
                    if(fragment.mediaType == 1) {
                        columns = new String[]{
                                MediaStore.MediaColumns._ID,
                                MediaStore.MediaColumns.BUCKET_ID,
                                MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
                                MediaStore.MediaColumns.DATA,
                                MediaStore.MediaColumns.SIZE,
                                MediaStore.MediaColumns.MIME_TYPE,
                                MediaStore.MediaColumns.DATE_ADDED,
                                MediaStore.Video.VideoColumns.DURATION
                        };
                    }

                    String selection = null;
                    String[] args = null;
                    // A null bucket or the "BUCKET_ID_ALL_ALBUM" value lists every album, and any
                    // other id filters on BUCKET_ID.
                    if (bucketId != null && !"BUCKET_ID_ALL_ALBUM".equals(bucketId)) {
                        args = new String[]{bucketId};
                        selection = MediaStore.MediaColumns.BUCKET_ID + " = ?";
                    }
                    // For video a duration filter is added to any album filter, so only rows with
                    // duration above 0 are listed.
                    if (fragment.mediaType == 1) {
                        // Example: bucket "7" with mediaType 1 gives selection "bucket_id = ? AND
                        // duration > ?" and args {"7", "0"}; with no bucket it gives "duration >
                        // ?" and {"0"}.
                        args = selection == null ? new String[]{"0"} : new String[]{bucketId, "0"};
                        selection = (selection == null ? "" : selection + " AND ") + MediaStore.Video.VideoColumns.DURATION + " > ?";
                    }

                    PickPhotoModel model = fragment.viewModel;
                    Boolean defValue = false;
                    // The face-only flag is read from saved state with default false, so a missing
                    // key keeps the plain cursor.
                    boolean faceOnly = model.savedState.getLiveData("PickPhotoModel.ARG_PARAM_WITH_FACE_ONLY", defValue).getValue();

                    // Rows come newest first, sorted by DATE_ADDED descending.
                    Cursor baseCursor = context.getContentResolver().query(uri, columns, selection, args, MediaStore.MediaColumns.DATE_ADDED + " desc");
                    cursor = baseCursor;
                    if (faceOnly) {
                        Cursor faceCursor = context.getContentResolver().query(uri, columns, selection, args, MediaStore.MediaColumns.DATE_ADDED + " desc");
                        // In face-only mode a second, identical query is wrapped together with the
                        // base cursor, and start() runs before the count is read below.
                        FaceCursor wrapped = new FaceCursor(context, baseCursor, faceCursor);
                        cursor = wrapped;
                        wrapped.start();
                        // If an earlier clicked position lies at or beyond the rows counted so
                        // far, consumedCount is raised to it; for example, clickPosition 30 with a
                        // count of 12 sets consumedCount to 30.
                        if (fragment.clickPosition != null && wrapped.getCount() <= fragment.clickPosition) {
                            wrapped.consumedCount = fragment.clickPosition;
                        }
                        wrapped.listener = new MultiCallback(fragment, 2, cursor);
                        // The new wrapper is stored before the old one is closed, so
                        // fragment.cursor never points at a closed cursor.
                        FaceCursor old = fragment.cursor;
                        fragment.cursor = wrapped;
                        if (old != null) {
                            old.close();
                        }
                    }
                }
                // Only the face wrapper is kept in fragment.cursor; a plain or empty cursor goes
                // to the adapter through swapCursor alone.
                data.swapCursor(cursor);

                Log.d("CFPickFragment2", "before invalidate");
                data.notifyDataSetChanged();

                PickPhotoModel model1 = fragment.viewModel;
                Boolean defValue1 = false;
                boolean faceOnly1 = model1.savedState.getLiveData("PickPhotoModel.ARG_PARAM_WITH_FACE_ONLY", defValue1).getValue();
                // viewReady makes this run once per fragment, and only when a clicked position
                // exists. The fragment must have a parent here, because getParentFragment() is
                // used without a check.
                if (fragment.clickPosition != null && !fragment.viewReady) {
                    fragment.viewReady = true;
                    Fragment root = fragment.getParentFragment();
                    int timeout = 500;
                    TimeUnit unit = TimeUnit.MILLISECONDS;

                    // With a timeout, the postponed enter transition starts by itself after 500 ms
                    // if nothing resumes it sooner.
                    root.postponeEnterTransition(timeout, unit);

                    int position = fragment.clickPosition;
                    // The listener gets the clicked position captured now, so later changes to
                    // clickPosition do not affect it.
                    fragment.recyclerView.addOnLayoutChangeListener(new ScrollToPositionListener(fragment, position));
                }
                break;
            }
        }
    }
}
