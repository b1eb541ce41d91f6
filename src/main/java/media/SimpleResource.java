/*
 * Glide resource that wraps either a non-null object or a byte array. The type field picks whether
 * the class, value and size come from the object itself or are read as an array.
 */
package media;

import com.bumptech.glide.load.engine.Resource;

import util.AgentLog;

public class SimpleResource implements Resource {
    // 0 wraps any object, 1 wraps a byte array
    public final int type;
    public final Object t;

    public SimpleResource(Object data) {
        type = 0;
        AgentLog.checkNotNull(data);
        this.t = data;
    }

    @Override
    public final void recycle() {
    }

    @Override
    public final Class getResourceClass() {
        switch (type) {
            case 0:
                return this.t.getClass();
            default:
                return byte[].class;
        }
    }

    @Override
    public final Object get() {
        switch (type) {
            case 0:
                return this.t;
            default:
                return (byte[]) this.t;
        }
    }

    @Override
    public final int getSize() {
        // Any plain object counts as size 1, while an array reports its length; for example, 2048
        // bytes gives 2048.
        switch (type) {
            case 0:
                return 1;
            default:
                return ((byte[]) this.t).length;
        }
    }

    public SimpleResource(byte[] bytes) {
        type = 1;
        AgentLog.checkNotNull(bytes);
        this.t = bytes;
    }
}
