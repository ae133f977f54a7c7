// Replacement for the video-list API the app calls (RetrofitClient: https://api.dailymotion.com/, GET videos?limit=&search=).
// It lists videos from a local catalogue file (default stubs/replacement/videolist/catalogue.tsv, or the one given to
// start): a video matches when every word of `search` occurs in its title, channel or tags (case-insensitive); no
// search lists all; the first `limit` matches are returned (default 10, at most 100), in the reply shape
// DailymotionData/Listdaily read. The app's URL stays as it is: -Djdk.net.hosts.file=src/test/resources/replacement/hosts
// maps api.dailymotion.com to 127.0.0.1 (port 443), and -Djavax.net.ssl.trustStore=src/test/resources/replacement/
// test-keystore.p12 (PKCS12, changeit) makes the JVM trust this server's certificate (see replacement.ReplacementHttps);
// under Robolectric, conscryptMode=OFF keeps the JDK's own TLS working. Start: VideoListServer.start().
package replacement.videolist;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import replacement.ReplacementHttps;

/**
 * Answers from a local catalogue file rather than from Dailymotion's own data, and only ever
 * returns the first page of matches.
 */
public final class VideoListServer {

    /** Starts the server once per JVM (Robolectric loads this class again in each sandbox, so the marker is a
     *  system property); every call sets the catalogue file the running server reads on each request. */
    public static void start() throws Exception {
        start(Paths.get("stubs/replacement/videolist/catalogue.tsv"));
    }

    public static synchronized void start(Path catalogueFile) throws Exception {
        System.setProperty("replacement.videolist.catalogue", catalogueFile.toAbsolutePath().toString());
        if (System.getProperty("replacement.videolist.running") == null) {
            HttpsServer server;
            try {
                server = ReplacementHttps.create("api.dailymotion.com");
            } catch (BindException e) {
                // Another JVM on this machine (a parallel run) already serves the address: use that one.
                System.err.println("video-list replacement: 127.0.0.1:443 is taken, using the server already running");
                return;
            }
            server.createContext("/videos", VideoListServer::videos);
            server.start();
            System.setProperty("replacement.videolist.running", "true");
        }
    }

    static void videos(HttpExchange exchange) throws IOException {
        Map<String, String> query = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        int limit = query.containsKey("limit") ? Math.max(1, Math.min(100, Integer.parseInt(query.get("limit")))) : 10;
        String[] words = query.getOrDefault("search", "").toLowerCase(Locale.ROOT).trim().split("\\s+");
        List<Map<String, String>> matches = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("replacement.videolist.catalogue")), StandardCharsets.UTF_8)) {
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] row = line.split("\t");
            String text = (row[3] + " " + row[1] + " " + (row.length > 4 ? row[4] : "")).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String word : words) all &= text.contains(word);
            if (!all) continue;
            Map<String, String> video = new LinkedHashMap<>();
            video.put("id", row[0]);
            video.put("title", row[3]);
            video.put("channel", row[1]);
            video.put("owner", row[2]);
            matches.add(video);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        // Always 1 and any page parameter is ignored, unlike the Dailymotion API, which serves
        // later pages when asked.
        reply.put("page", 1);
        reply.put("limit", limit);
        reply.put("explicit", false);
        reply.put("total", matches.size());
        reply.put("has_more", matches.size() > limit);
        reply.put("list", matches.subList(0, Math.min(limit, matches.size())));
        byte[] body = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
