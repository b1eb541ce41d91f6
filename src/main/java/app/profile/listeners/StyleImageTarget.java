/*
 * Receives the loaded photo bytes for one style request. On success it uses the CropRequest
 * geometry to work out a square crop around the face and normalized landmark points. It publishes
 * the crop values to the owner's view model, then builds a signed ImgServerRequest with the photo,
 * style, user and, when usable, the landmarks. The request passes through ToonFaceApiProtector, is
 * submitted through the owner's requestOptions, and is enqueued with an ImgServerCallback only
 * while the owner fragment is added. A load failure is reported to progressListener as an
 * exception.
 */
package app.profile.listeners;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.util.SizeF;

import com.valtelin.cartoonface.wire.Coordinate;
import com.valtelin.cartoonface.wire.ImgServerRequest;
import com.valtelin.cartoonface.wire.ImgServerResponse;
import com.valtelin.client.net_toonface.ToonFaceApiProtector;

import callbacks.LoadCallback;
import app.cartoon.glide.CropRequest;
import app.crop.CropGeometry;
import app.image.ImageLoadCallback;
import okio.ByteString;
import retrofit2.Call;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class StyleImageTarget
        extends ImageLoadCallback<ByteBuffer>
{
    public final AbstractRequestingFragment owner;
    public final CropRequest                config;
    public final String                     styleId;
    public final String                     userId;
    /**
     * Load failures reach this listener as an exception; the constructor accepts only a
     * RetryCountingCallback here.
     */
    public final LoadCallback               progressListener;
    public final LoadCallback               errorListener;

    public StyleImageTarget(
            AbstractRequestingFragment       owner,
            CropRequest                   config,
            String                        styleId,
            String                        userId,
            RetryCountingCallback progressListener,
            LoadCallback         errorListener)
    {
        this.owner = owner;
        this.config = config;
        this.styleId = styleId;
        this.userId = userId;
        this.progressListener = progressListener;
        this.errorListener = errorListener;
    }

    // A photo that fails to load counts as a failed request, so the screen does not wait for it.
    @Override
    public final void onLoadFailed(Drawable errorDrawable)
    {
        progressListener.onResult(new IllegalStateException("photo load failed styleId:" + styleId));
    }

    @Override
    public final void onLoadCleared(Drawable placeholder)
    {
    }

    @Override
    public final void onResourceReady(ByteBuffer bytes)
    {
        // bytes.array() needs a heap buffer with an accessible backing array, and the whole array
        // is used regardless of position or limit.
        ByteString photo  = ByteString.of(bytes.array());
        int    delta  = AbstractRequestingFragment.DEFAULT_VALUE;
        AbstractRequestingFragment owner = this.owner;
        CropRequest config = this.config;
        int cropType = config.cropType;
        Matrix matrix = new Matrix();
        SizeF size = new SizeF(1.0F, 1.0F);
        CropGeometry geometry = config.geometry;
        // cropType 0 uses the geometry's own matrix and size, and 1 builds both from the
        // configured top, bottom, left and right; any other value keeps the identity matrix and a
        // 1 by 1 size.
        if (cropType == 0)
        {
            matrix = geometry.toMatrix();
            size = new SizeF((float) geometry.width, (float) geometry.height);
        }
        else if (cropType == 1)
        {
            Pair pair = geometry.cropMatrix(config.top, config.bottom, config.left, config.right);
            matrix = (Matrix) pair.first;
            size = (SizeF) pair.second;
        }
        // Scale the translation part of the matrix to the image scale
        double scaleX = geometry.scaleX;
        float[] values = new float[9];
        matrix.getValues(values);
        // Indices 2 and 5 hold the x and y translation in the 3x3 values; for example, a
        // translation of 10 with scaleX 2 becomes 20.
        values[2] = (float) (values[2] * scaleX);
        double translateY = values[5];
        double scaleY = geometry.scaleY;
        values[5] = (float) (translateY * scaleY);
        matrix.setValues(values);
        float[] center = new float[2];
        double[] faceCenter = geometry.center;
        int index = 0;
        // The face center is scaled the same way before mapping, so it ends up in the same space
        // as the landmarks.
        center[0] = (float) (faceCenter[0] * scaleX);
        center[1] = (float) (faceCenter[1] * scaleY);
        float[] mappedCenter = new float[2];
        matrix.mapPoints(mappedCenter, center);
        double[] points = geometry.landmarks;
        int length = points.length;
        float[] scaledPoints = new float[length];
        // The landmarks must be interleaved x,y pairs, so their length must be even.
        for (int k = 0; k < length; k += 2)
        {
            scaledPoints[k] = (float) (points[k] * scaleX);
            int next = k + 1;
            scaledPoints[next] = (float) (points[next] * scaleY);
        }
        int mappedLength = points.length;
        float[] mappedPoints = new float[mappedLength];
        matrix.mapPoints(mappedPoints, scaledPoints);
        // Square crop around the face center, kept inside the image
        float width = (float) (scaleX * size.getWidth());
        float height = (float) (scaleY * size.getHeight());
        float side = Math.min(width, height);
        float centerX = mappedCenter[0];
        float half = side / 2.0F;
        float top = 0.0F;
        float left;
        // For width 100, height 80, side 80 and half 40: centerX 30 gives left 0, centerX 50 gives
        // 10, and centerX 90 would reach 130, so it gives 100 - 80 = 20.
        if (!(side >= width) && !((left = centerX - half) < 0.0F))
        {
            if (centerX + half > width)
            {
                left = width - side;
            }
        }
        else
        {
            left = 0.0F;
        }
        float centerY = mappedCenter[1];
        // The vertical axis follows the same rule; in the example, side equals the height, so top
        // stays 0.
        if (!(side >= height))
        {
            float candidate = centerY - half;
            if (!(candidate < 0.0F))
            {
                top = centerY + half > height ? height - side : candidate;
            }
        }
        Matrix cropMatrix = new Matrix();
        // The translation is normalized by dividing by width and height.
        cropMatrix.setTranslate(-left / width, -top / height);
        // Two extra slots follow the nine matrix values: slot 9 holds side/width and slot 10
        // side/height, which are 0.8 and 1 in the example.
        float[] cropValues = new float[11];
        cropMatrix.getValues(cropValues);
        cropValues[9] = side / width;
        cropValues[10] = side / height;
        float[] normalized = new float[mappedLength];
        // Landmarks use the same normalization, so a point at (50, 40) with size 100 by 80 becomes
        // (0.5, 0.5).
        for (int k = 0; k < mappedLength; k += 2)
        {
            normalized[k] = mappedPoints[k] / width;
            int next = k + 1;
            normalized[next] = mappedPoints[next] / height;
        }
        Pair pair = new Pair<>(cropValues, normalized);
        float[] first = (float[]) pair.first;
        float[] landmarks = (float[]) pair.second;
        // The crop values are published before the owner is checked, so they are set even when no
        // request is enqueued.
        owner.viewModel.shapes.setValue(first);
        // req_id is a random whole number from 0 to 65535.
        ImgServerRequest.Builder builder =
                new ImgServerRequest.Builder()
                        .req_id(Math.round((float) Math.random() * 65535.0F))
                        .image(photo);
        String styleId = this.styleId;
        ImgServerRequest.Builder signedBuilder = builder
                .style_id(styleId)
                .timestamp(System.currentTimeMillis())
                .mimetype("image")
                .user_id(userId)
                .sign("YOUR_SIGN_KEY");
        // Landmarks are attached only when there is at least one complete pair, and never for
        // cropType 2.
        if (landmarks != null && (landmarks.length > 0 && landmarks.length % 2 == 0))
        {
            ArrayList<Coordinate> list = new ArrayList<>();
            // index is still 0 from its declaration above.
            for (; index < landmarks.length; index += 2)
            {
                list.add(new Coordinate(landmarks[index], landmarks[index + 1]));
            }
            if (config.cropType != 2)
            {
                signedBuilder.landmarks(list);
            }
        }
        // This runs after every field is set and before build().
        ToonFaceApiProtector.getInstance().protect(signedBuilder);
        ImgServerRequest request = signedBuilder.build();
        Call<ImgServerResponse> call = owner.requestOptions.submit(styleId, request);
        // If the owner is no longer added, the call is created but is neither tracked nor
        // enqueued.
        if (owner.isAdded())
        {
            long startLoadTime = System.currentTimeMillis();
            // The call is tracked in pendingRequests before it is enqueued, and the callback gets
            // this target and the start time.
            owner.pendingRequests.add(call);
            call.enqueue(new ImgServerCallback(this, startLoadTime));
        }
    }
}
