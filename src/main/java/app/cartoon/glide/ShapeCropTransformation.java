/*
 * Glide transformation that first places the source bitmap on a canvas through a 3x3 matrix, then
 * clips the result to an oval or a rectangle. The first pass renders a CropDrawable to a bitmap of
 * the requested size. The second pass paints that bitmap through a BitmapShader into a
 * ShapeDrawable of the same size. The shape type and the matrix values decide equality, the hash
 * and the disk cache key, so Glide caches each crop and shape separately.
 */
package app.cartoon.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.Shape;
import android.util.Size;
import android.util.SizeF;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import app.drawable.CropDrawable;
import app.media.DrawableBitmapConverter;
import transform.ImageTransformation;

import java.security.MessageDigest;
import java.util.Arrays;

public final class ShapeCropTransformation extends ImageTransformation {
    /**
     * Fixed prefix written first into every disk cache key of this transformation.
     */
    public static final byte[] ID_BYTES = ("com.valtelin.client.cartoon.profile.glide." +
            "SquareCenterCrop").getBytes(Key.CHARSET);

    public final int shapeType;
    /**
     * Entries 0 to 8 are passed to Matrix.setValues and entries 9 and 10 give the canvas size, so
     * any nonzero shape type needs at least eleven values or transform throws
     * ArrayIndexOutOfBoundsException.
     */
    public final float[] matrixValues;
    public final Context context;

    public ShapeCropTransformation(Context context, float[] matrixValues, int shapeType) {
        super();
        this.context = context;
        this.matrixValues = matrixValues;
        this.shapeType = shapeType;
    }

    @Override
    public final Bitmap transform(BitmapPool pool, Bitmap bitmap, int width, int height) {
        // Shape type 0 returns the input unchanged and never reads the matrix values.
        if (shapeType == 0) return bitmap;

        Matrix matrix = new Matrix();
        // the two values after the nine matrix entries hold the canvas size
        SizeF canvasSize =
                new SizeF(
                        matrixValues[9],
                        matrixValues[10]
                );

        matrix.setValues(matrixValues);
        Drawable drawable =
                new CropDrawable(new BitmapDrawable(context.getResources(), bitmap), matrix, canvasSize);
        // The bitmap variable is replaced by the cropped render, which is exactly width by height
        // in ARGB_8888.
        bitmap = DrawableBitmapConverter.drawToBitmap(
                drawable,
                Bitmap.Config.ARGB_8888,
                new Size(width, height)
        );
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        Shape shape;
        // Type 1 gives an oval; every other nonzero type gives a rectangle.
        if (shapeType == 1) shape = new OvalShape();
        else shape = new RectShape();
        shapeDrawable.setShape(shape);
        shapeDrawable.setIntrinsicHeight(bitmap.getHeight());
        shapeDrawable.setIntrinsicWidth(bitmap.getWidth());

        // The shader fills the shape with the cropped bitmap, and the shape has the bitmap's size,
        // so the clip follows the crop one to one.
        ShapeDrawable.ShaderFactory factory = new BitmapShaderFactory(bitmap);
        shapeDrawable.setShaderFactory(factory);

        return DrawableBitmapConverter.drawToBitmap(
                shapeDrawable,
                Bitmap.Config.ARGB_8888,
                new Size(width, height)
        );
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The shape and the matrix are part of the key, so each crop and shape is cached apart.
        messageDigest.update(ID_BYTES);
        // For example, shape type 1 gives the text "1" followed by the bracketed list of matrix
        // values, so any change to a value yields a different key.
        messageDigest.update((shapeType + Arrays.toString(matrixValues)).getBytes(Key.CHARSET));
    }

    @Override
    public boolean equals(Object obj) {
        // Only the fields that feed the cache key are compared; the context is ignored.
        return obj instanceof ShapeCropTransformation && ((ShapeCropTransformation) obj).shapeType == shapeType
                && Arrays.equals(((ShapeCropTransformation) obj).matrixValues, matrixValues);
    }

    @Override
    public int hashCode() {
        // The hash combines the same two fields as equals, so equal instances always hash alike.
        return 110066328 + 31 * shapeType + Arrays.hashCode(matrixValues);
    }

    private static final class BitmapShaderFactory extends ShapeDrawable.ShaderFactory {
        private final Bitmap bitmap;

        public BitmapShaderFactory(Bitmap bitmap) {
            super();
            this.bitmap = bitmap;
        }

        @Override
        public final Shader resize(int width, int height) {
            // The requested width and height are ignored; the shader uses the bitmap at its own
            // scale, repeating it outside its bounds.
            return new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        }
    }
}
