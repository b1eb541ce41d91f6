// Stand-in for RealConnection, an internal of OkHttp 3 (R8-minified ce.e_2), whose connection-pool
// clean-up loop R8 merged into app.camera2.WorkerRunnable. Only the members that loop uses, plainly.
package ce;

import java.lang.ref.Reference;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/** A pooled connection: its socket (e), its live allocations and since when it is idle (q, ns). */
public final class e_2 {
    public final Socket e;
    public final List<Reference<Object>> allocations = new ArrayList<>();
    public long q = Long.MAX_VALUE;

    public e_2(Socket socket) {
        this.e = socket;
    }
}
