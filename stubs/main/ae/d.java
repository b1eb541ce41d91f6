// Stand-in for OkHttp 3's Util (R8-minified ae.d), whose closeQuietly the connection-pool clean-up
// loop merged into app.camera2.WorkerRunnable calls.
package ae;

import java.net.Socket;

public final class d {
    private d() {
    }

    /** Closes the socket, ignoring any failure. */
    public static void d(Socket socket) {
        if (socket != null) {
            try {
                socket.close();
            } catch (java.io.IOException | RuntimeException ignored) {
                // nothing to do: the connection is gone either way
            }
        }
    }
}
