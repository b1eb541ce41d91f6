// Stand-in for MetadataListReader's metadata list, an internal of emoji2 (a library the app doesn't
// use; R8-minified androidx.emoji2.text.m_2); the R8-merged library branches of
// app.camera2.WorkerRunnable call it. Only the members they use, plainly.
package androidx.emoji2.text;

import java.nio.ByteBuffer;

/** The emoji metadata read from a font file: a(buffer) keeps the buffer's bytes. */
public final class m_2 {
    public final ByteBuffer data;

    private m_2(ByteBuffer data) {
        this.data = data;
    }

    public static m_2 a(ByteBuffer buffer) {
        return new m_2(buffer.asReadOnlyBuffer());
    }
}
