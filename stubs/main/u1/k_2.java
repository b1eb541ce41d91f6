// Stand-in for TraceCompat, an internal of androidx.core (the a_2 holder of beginSection/endSection)
// that the library doesn't expose (R8-minified u1.k_2); the R8-merged library branches of
// app.camera2.WorkerRunnable call it. Only the members they use, plainly.
package u1;

import androidx.core.os.TraceCompat;

public final class k_2 {
    private k_2() {
    }

    public static final class a_2 {
        private a_2() {
        }

        public static void a(String section) {
            TraceCompat.beginSection(section);
        }

        public static void b() {
            TraceCompat.endSection();
        }
    }
}
