// Stand-in for the analytics log server that takes the Umeng SDK's envelopes, run locally on
// 127.0.0.1.
package app.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Local replacement of the analytics log server, on 127.0.0.1: it takes the envelopes the app's
 * sender posts (POST /envelopes, a JSON object with a "header" and a "content" object) and keeps
 * them in arrival order. It answers 200 with no server settings ({}), or 400 to any other body.
 */
public final class LogServer {
    public final HttpServer server;
    private final List<JSONObject> envelopes = new ArrayList<>();

    private LogServer(HttpServer server) {
        this.server = server;
    }

    /** Starts on the port (0 = any free port). */
    public static LogServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        LogServer logServer = new LogServer(server);
        server.createContext("/", logServer::handle);
        server.start();
        return logServer;
    }

    /** The address the sender posts envelopes to. */
    public String uploadUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/envelopes";
    }

    public void stop() {
        server.stop(0);
    }

    /** The envelopes received so far. */
    public synchronized List<JSONObject> envelopes() {
        return new ArrayList<>(envelopes);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] reply = new byte[0];
        int status = 404;
        if ("POST".equals(exchange.getRequestMethod()) && exchange.getRequestURI().getPath().equals("/envelopes")) {
            try {
                JSONObject envelope = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
                envelope.getJSONObject("header");
                envelope.getJSONObject("content");
                synchronized (this) {
                    envelopes.add(envelope);
                }
                status = 200;
                reply = "{}".getBytes("UTF-8");
            } catch (JSONException e) {
                status = 400;
            }
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }
}
