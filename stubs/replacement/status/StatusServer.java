// Replacement for the status page of the main screen's connectivity check (common/NoClickListener.ConnectionCheckTask,
// https://status.example/check.html): answers /check.html with 200. The host reaches it through the JVM hosts file
// (see replacement.ReplacementHttps). Start: StatusServer.start().
package replacement.status;

import com.sun.net.httpserver.HttpsServer;

import java.net.BindException;
import java.nio.charset.StandardCharsets;

import replacement.ReplacementHttps;

public final class StatusServer {

    /** Starts the server unless one already listens (started by another test class or process). */
    public static void start() throws Exception {
        HttpsServer server;
        try {
            server = ReplacementHttps.create("status.example");
        } catch (BindException running) {
            return;
        }
        server.createContext("/check.html", exchange -> {
            byte[] body = "<html><body>ok</body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }
}
