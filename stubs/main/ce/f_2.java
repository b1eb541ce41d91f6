// Stand-in for ConnectionPool, an internal of OkHttp 3 (R8-minified ce.f_2), whose connection-pool
// clean-up loop R8 merged into app.camera2.WorkerRunnable. Only the members that loop uses, plainly.
package ce;

import java.lang.ref.Reference;
import java.util.ArrayDeque;
import java.util.Iterator;

/**
 * Idle connections beyond a (maxIdleConnections) or idle for b ns (keepAliveDurationNs) are evicted;
 * d_3 holds the connections, f is set while a clean-up runs.
 */
public final class f_2 {
    public final int a;
    public final long b;
    public final ArrayDeque<e_2> d_3 = new ArrayDeque<>();
    public boolean f;

    public f_2(int maxIdleConnections, long keepAliveDurationNs) {
        this.a = maxIdleConnections;
        this.b = keepAliveDurationNs;
    }

    /**
     * pruneAndGetAllocationCount: drops the connection's allocations that were collected and
     * returns how many are left; a connection left with none has been idle since a keep-alive ago.
     */
    public int b(e_2 connection, long now) {
        for (Iterator<Reference<Object>> it = connection.allocations.iterator(); it.hasNext(); ) {
            if (it.next().get() == null) {
                it.remove();
                if (connection.allocations.isEmpty()) {
                    connection.q = now - b;
                    return 0;
                }
            }
        }
        return connection.allocations.size();
    }
}
