// Replacement for the conversion service the app calls (conversion.ConversionClient, https://conversion.videoapi.example/:
// POST api/start-conversion/ {"url": <video page>, "format": "sd"|"hd"} -> {"task_id"}) and for its status socket
// (wss://socket-host.example/ws/check-status/<task id>/). It finds the page's media of that quality (the video-info
// replacement's describe), copies it into a local file while counting the bytes, and sends {"progress": <percent>}
// over the socket until done, then {"progress": 100, "url": <where it serves the result>}. The hosts reach it through
// the JVM hosts file (see replacement.ReplacementHttps). Start: ConversionServer.start().
package replacement.conversion;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;


import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.DefaultSSLWebSocketServerFactory;
import org.java_websocket.server.WebSocketServer;

import replacement.ReplacementHttps;
import replacement.videoinfo.VideoInfoServer;

public final class ConversionServer {

    static final class Task {
        volatile int progress;
        volatile File result;
        volatile boolean failed;
    }

    static final Map<String, Task> TASKS = new ConcurrentHashMap<>();

    /** Starts both servers once per JVM (Robolectric loads this class again in each sandbox). */
    public static synchronized void start() throws Exception {
        if (System.getProperty("replacement.conversion.running") != null) return;
        HttpsServer http = ReplacementHttps.create("conversion.videoapi.example");
        http.createContext("/api/start-conversion/", ConversionServer::startConversion);
        http.createContext("/files/", ConversionServer::file);
        http.start();
        StatusSocket status = new StatusSocket(new InetSocketAddress(InetAddress.getByName("socket-host.example"), 443));
        status.setWebSocketFactory(new DefaultSSLWebSocketServerFactory(ReplacementHttps.ssl()));
        status.setReuseAddr(true);
        status.start();
        System.setProperty("replacement.conversion.running", "true");
    }

    private static void startConversion(HttpExchange exchange) throws IOException {
        JsonObject request;
        try (InputStream in = exchange.getRequestBody()) {
            request = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        }
        JsonObject links = VideoInfoServer.describe(request.get("url").getAsString()).getAsJsonObject("links");
        String quality = request.has("format") ? request.get("format").getAsString() : "sd";
        String source = links.has(quality + "_url") ? links.get(quality + "_url").getAsString() : null;
        if (source == null) {
            reply(exchange, 404, "{}");
            return;
        }
        String id = UUID.randomUUID().toString().replace("-", "");
        Task task = new Task();
        TASKS.put(id, task);
        new Thread(() -> convert(source, task)).start();
        JsonObject body = new JsonObject();
        body.addProperty("task_id", id);
        reply(exchange, 200, body.toString());
    }

    /** Copies the source media into a local file, keeping the percent of bytes copied. */
    private static void convert(String source, Task task) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
            long total = connection.getContentLengthLong();
            File out = File.createTempFile("converted", ".mp4");
            try (InputStream in = connection.getInputStream(); OutputStream file = new FileOutputStream(out)) {
                byte[] buffer = new byte[4096];
                long done = 0;
                for (int n; (n = in.read(buffer)) > 0; ) {
                    file.write(buffer, 0, n);
                    done += n;
                    task.progress = total > 0 ? (int) Math.min(99, done * 100 / total) : 50;
                }
            }
            task.result = out;
            task.progress = 100;
        } catch (IOException e) {
            task.failed = true;
        }
    }

    private static void file(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        Task task = TASKS.get(name.replace(".mp4", ""));
        if (task == null || task.result == null) {
            reply(exchange, 404, "");
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "video/mp4");
        exchange.sendResponseHeaders(200, task.result.length());
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(task.result.toPath(), out);
        }
    }

    private static void reply(HttpExchange exchange, int code, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Sends the task's percent about every 50 ms, and the result's URL once it is done. */
    static final class StatusSocket extends WebSocketServer {
        StatusSocket(InetSocketAddress address) {
            super(address);
        }

        @Override
        public void onOpen(WebSocket socket, ClientHandshake handshake) {
            String[] parts = handshake.getResourceDescriptor().split("/");
            Task task = TASKS.get(parts[parts.length - 1]);
            if (task == null) {
                socket.close(1008, "unknown task");
                return;
            }
            new Thread(() -> {
                try {
                    while (socket.isOpen() && !task.failed) {
                        JsonObject status = new JsonObject();
                        status.addProperty("progress", task.progress);
                        if (task.result != null) {
                            status.addProperty("url", "https://conversion.videoapi.example/files/" + parts[parts.length - 1] + ".mp4");
                            socket.send(status.toString());
                            return;
                        }
                        socket.send(status.toString());
                        Thread.sleep(50);
                    }
                } catch (Exception closed) {
                    // the client went away
                }
            }).start();
        }

        @Override
        public void onClose(WebSocket socket, int code, String reason, boolean remote) {
        }

        @Override
        public void onMessage(WebSocket socket, String message) {
        }

        @Override
        public void onError(WebSocket socket, Exception ex) {
        }

        @Override
        public void onStart() {
        }
    }
}
