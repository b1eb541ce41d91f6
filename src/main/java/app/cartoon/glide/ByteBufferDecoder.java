package app.cartoon.glide;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.util.ByteBufferUtil;

import java.nio.ByteBuffer;

/**
 * Lets `as(ByteBuffer.class)` load a model's bytes as they are: the resource is an array-backed
 * buffer (a copy when the data comes as a mapped cache file), since its users call array().
 */
public final class ByteBufferDecoder implements ResourceDecoder<ByteBuffer, ByteBuffer> {
    @Override
    public boolean handles(ByteBuffer source, Options options) {
        return true;
    }

    @Override
    public Resource<ByteBuffer> decode(ByteBuffer source, int width, int height, Options options) {
        return new SimpleResource<>(ByteBuffer.wrap(ByteBufferUtil.toBytes(source)));
    }
}
