// Stand-in for a CameraX surface task that R8 merged under androidx.activity.m_2 (kind 7: release a
// surface holder), posted by kind 2 of the merged app.camera3.ActionRunnable.
package androidx.activity;

import session.SurfaceHolderRef;

public final class m_2 implements Runnable {
    public final int kind;
    public final Object target;

    public m_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        ((SurfaceHolderRef) target).release();
    }
}
