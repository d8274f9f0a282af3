// Shared base of the local stand-in servers below (it stands in for no outside library itself): a JDK HttpServer
// on 127.0.0.1 with the start/stop and request/response helpers the stand-ins use.
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public abstract class LocalServer {

    private HttpServer server;

    /** Binds 127.0.0.1 at the given port (0: any free port), registers the handlers and starts. */
    protected void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        register(server);
        server.start();
    }

    protected abstract void register(HttpServer server);

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The address a setting points the app at, e.g. http://127.0.0.1:41234 (no trailing slash). */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Wraps a handler: other methods get 405, what it throws gets 500, the exchange is always closed. */
    protected static HttpHandler only(final String method, final HttpHandler handler) {
        return new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                try {
                    if (!method.equalsIgnoreCase(ex.getRequestMethod())) {
                        respond(ex, 405, "text/plain", "method not allowed");
                    } else {
                        handler.handle(ex);
                    }
                } catch (RuntimeException e) {
                    respond(ex, 500, "text/plain", String.valueOf(e));
                } finally {
                    ex.close();
                }
            }
        };
    }

    protected static byte[] readBody(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    protected static String readText(HttpExchange ex) throws IOException {
        return new String(readBody(ex), StandardCharsets.UTF_8);
    }

    protected static void respond(HttpExchange ex, int status, String type, String text) throws IOException {
        respond(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    protected static void respond(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }
}
