// Local replacement for the maker's servers (update check, referrer upload, events, promotion
// "business_data" and its images): a small HTTP server on this machine that answers each path with
// what it is given and records every request. start() points the app at it through the
// "cleaner.server.url" setting (see HttpHelper.serverUrl).
package apps.arcapps.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocalServer implements HttpHandler {

    private final HttpServer server;
    private final Map<String, byte[]> bodies = new ConcurrentHashMap<>();
    private final Map<String, String> types = new ConcurrentHashMap<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();

    private LocalServer(HttpServer server) {
        this.server = server;
    }

    /** Starts on a free port of the loopback address and sets the app's server setting to it. */
    public static LocalServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        LocalServer local = new LocalServer(server);
        server.createContext("/", local);
        server.start();
        System.setProperty("cleaner.server.url", local.url());
        return local;
    }

    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    /** Answers GETs of path (without query) with body. */
    public void answer(String path, String contentType, byte[] body) {
        types.put(path, contentType);
        bodies.put(path, body);
    }

    public void answer(String path, String json) {
        answer(path, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    /** Every request so far, as path?query. */
    public List<String> requests() {
        return requests;
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("cleaner.server.url");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        requests.add(query == null ? path : path + "?" + query);
        byte[] body = bodies.get(path);
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", types.get(path));
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
        exchange.close();
    }
}
