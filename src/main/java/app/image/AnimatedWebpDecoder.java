/*
 * Decodes animated WebP images with the platform ImageDecoder into an AnimatedImageDrawable
 * wrapped as a DecodedResource. Two nested Decoder adapters accept a ByteBuffer or an InputStream;
 * each handles call tests the header with the shared parser list and accepts only ANIMATED_WEBP,
 * and each decode call builds an ImageDecoder source and passes it with the target size and
 * options to the static decode. ImageDecoder exists only from API 28, so this path needs at least
 * that level.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import decode.SizingHeaderListener;

import engine.DecodedResource;

import load.DecodeOptions;
import load.Decoder;

import pool.BytePool;

import streams.Buffers;

public final class AnimatedWebpDecoder {
    public final BytePool arrayPool;
    public final List<ImageHeaderParser> parsers;

    public static final class AnimatedDrawableResource implements DecodedResource {
        public final AnimatedImageDrawable drawable;

        public AnimatedDrawableResource(AnimatedImageDrawable animatedImageDrawable) {
            this.drawable = animatedImageDrawable;
        }

        @Override
        public Object get() {
            // Returns the same drawable instance on every call, not a copy.
            return this.drawable;
        }

        @Override
        public Class<Drawable> getResourceClass() {
            return Drawable.class;
        }

        @Override
        public void recycle() {
            // Stopping the animation and dropping its callbacks on recycle leaves the drawable
            // inert, so it does not keep running or notifying listeners after release.
            this.drawable.stop();
            this.drawable.clearAnimationCallbacks();
        }

        @Override
        public int getSize() {
            int pixels = this.drawable.getIntrinsicHeight() * this.drawable.getIntrinsicWidth();
            // The config is fixed at ARGB_8888, so the switch always yields 4 bytes per pixel.
            Bitmap.Config config = Bitmap.Config.ARGB_8888;
            int bytesPerPixel;
            switch (config) {
                case ALPHA_8:
                    bytesPerPixel = 1;
                    break;
                case RGB_565:
                case ARGB_4444:
                    bytesPerPixel = 2;
                    break;
                case RGBA_F16:
                    bytesPerPixel = 8;
                    break;
                default:
                    bytesPerPixel = 4;
                    break;
            }
            // Size is pixels times 4 times 2. Example: a 200 by 100 drawable gives 20000 pixels
            // and 160000 bytes.
            return bytesPerPixel * pixels * 2;
        }
    }

    public static final class ByteBufferDecoder implements Decoder {
        public final AnimatedWebpDecoder decoder;

        public ByteBufferDecoder(AnimatedWebpDecoder animatedWebpDecoder) {
            this.decoder = animatedWebpDecoder;
        }

        @Override
        public DecodedResource decode(Object obj, int i, int i2, DecodeOptions options) throws IOException {
            return AnimatedWebpDecoder.decode(ImageDecoder.createSource((ByteBuffer) obj), i, i2, options);
        }

        @Override
        public boolean handles(Object obj, DecodeOptions options) throws IOException {
            AnimatedWebpDecoder animatedWebpDecoder = this.decoder;
            ByteBuffer byteBuffer = (ByteBuffer) obj;
            // Only an ANIMATED_WEBP result accepts the buffer; any other type, static WebP
            // included, makes this decoder decline.
            return ImageHeaderParserUtils.b(animatedWebpDecoder.parsers, byteBuffer) == ImageHeaderParser.ImageType.ANIMATED_WEBP;
        }
    }

    public static final class StreamDecoder implements Decoder {
        public final AnimatedWebpDecoder decoder;

        public StreamDecoder(AnimatedWebpDecoder animatedWebpDecoder) {
            this.decoder = animatedWebpDecoder;
        }

        @Override
        public DecodedResource decode(Object obj, int i, int i2, DecodeOptions options) throws IOException {
            // The stream contents go through Buffers.readFully before a source is made, since
            // ImageDecoder has no InputStream source.
            return AnimatedWebpDecoder.decode(ImageDecoder.createSource(Buffers.readFully((InputStream) obj)), i, i2, options);
        }

        @Override
        public boolean handles(Object obj, DecodeOptions options) throws IOException {
            AnimatedWebpDecoder animatedWebpDecoder = this.decoder;
            InputStream inputStream = (InputStream) obj;
            BytePool pool = animatedWebpDecoder.arrayPool;
            List<ImageHeaderParser> list = animatedWebpDecoder.parsers;
            // Same test for streams, with the byte pool handed to the header check alongside the
            // parsers.
            return ImageHeaderParserUtils.c(pool, inputStream, list) == ImageHeaderParser.ImageType.ANIMATED_WEBP;
        }
    }

    public AnimatedWebpDecoder(List<ImageHeaderParser> list, BytePool pool) {
        this.parsers = list;
        this.arrayPool = pool;
    }

    public static AnimatedDrawableResource decode(ImageDecoder.Source source, int i, int i2, DecodeOptions options) throws IOException {
        // SizingHeaderListener is the header-decoded listener, so it gets the target width, height
        // and options before the pixels are decoded.
        Drawable decodeDrawable = ImageDecoder.decodeDrawable(source, new SizingHeaderListener(i, i2, options));
        // decodeDrawable gives an AnimatedImageDrawable only for animated content; any other
        // drawable, such as a BitmapDrawable for a single frame, fails the decode with an
        // IOException.
        if (decodeDrawable instanceof AnimatedImageDrawable) {
            return new AnimatedDrawableResource((AnimatedImageDrawable) decodeDrawable);
        }
        throw new IOException("Received unexpected drawable type for animated webp, failing: " + decodeDrawable);
    }
}
