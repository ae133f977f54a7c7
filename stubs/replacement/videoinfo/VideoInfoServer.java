// Replacement for the video-info API the app calls (Api/Fbapi on fb.videoapi.example, all.videoapi.example,
// insta.videoapi.example, fbmedia.example): it fetches the page URL it is given, finds the media the page links
// (video/audio/source tags, og:video/og:audio, links to media files), asks each for its size (HEAD,
// Content-Length) and answers in the shape Api/Resp + Api/Links are read in. The hosts reach it through the JVM
// hosts file (see replacement.ReplacementHttps). Start: VideoInfoServer.start() (or its main); stop: stop().
package replacement.videoinfo;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsServer;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import replacement.ReplacementHttps;

public final class VideoInfoServer {

    private static final List<String> PATHS = List.of(
            "/Facebook-Video-downloader/app/info.php",
            "/Facebook-Video-downloader/app/threads.php",
            "/Facebook-Video-downloader/app/pinterest.php",
            "/all-video-downloader/all-video-api.php",
            "/isg-dl/index.php",
            "/api/video-info/");
    private static final Set<String> AUDIO = Set.of("mp3", "m4a", "aac", "ogg", "oga", "wav", "opus");
    private static final Set<String> VIDEO = Set.of("mp4", "m4v", "webm", "mov", "mkv", "3gp");

    private static final String STOP = "/replacement/stop";

    /** Starts the server unless one already listens (started by another test class or process). */
    public static void start() throws Exception {
        HttpsServer server;
        try {
            // all the video-info hosts share one address in the hosts file
            server = ReplacementHttps.create("fb.videoapi.example");
        } catch (BindException running) {
            return;
        }
        server.createContext("/", VideoInfoServer::handle);
        server.createContext(STOP, exchange -> {
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
            new Thread(() -> server.stop(0)).start();
        });
        server.start();
    }

    /** Stops the running server, whoever started it; afterwards the hosts refuse connections. */
    public static void stop() throws Exception {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("https://fb.videoapi.example" + STOP).openConnection();
            connection.getResponseCode();
            connection.disconnect();
        } catch (IOException notRunning) {
            return;
        }
        for (int i = 0; i < 100; i++) {
            try (Socket probe = new Socket(InetAddress.getByName("fb.videoapi.example"), 443)) {
                Thread.sleep(20);
            } catch (IOException stopped) {
                return;
            }
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("video-info replacement listening; Ctrl-C stops it");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String reply;
        int code = 200;
        try {
            if (!PATHS.contains(exchange.getRequestURI().getPath())) {
                code = 404;
                reply = "{}";
            } else {
                reply = new Gson().toJson(describe(pageUrl(exchange)));
            }
        } catch (Exception e) {
            JsonObject failed = new JsonObject();
            failed.addProperty("success", false);
            reply = failed.toString();
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** GET ...?url=<page> or POST {"url": "<page>"}. */
    private static String pageUrl(HttpExchange exchange) throws IOException {
        if ("GET".equals(exchange.getRequestMethod())) {
            for (String pair : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&")) {
                if (pair.startsWith("url=")) {
                    return URLDecoder.decode(pair.substring(4), StandardCharsets.UTF_8);
                }
            }
            throw new IOException("no url");
        }
        try (InputStream in = exchange.getRequestBody()) {
            String json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return new Gson().fromJson(json, JsonObject.class).get("url").getAsString().trim();
        }
    }

    public static JsonObject describe(String page) throws IOException {
        Document doc = Jsoup.connect(page).ignoreContentType(true).get();
        Set<String> videos = new LinkedHashSet<>();
        Set<String> audios = new LinkedHashSet<>();
        for (Element e : doc.select("video[src], video source[src], audio[src], audio source[src], source[src], a[href], "
                + "meta[property=og:video], meta[property=og:video:url], meta[property=og:audio]")) {
            String url = e.hasAttr("content") ? e.absUrl("content") : e.hasAttr("src") ? e.absUrl("src") : e.absUrl("href");
            if (url.isEmpty()) {
                continue;
            }
            String ext = extension(url);
            boolean inAudio = e.tagName().equals("audio") || e.parents().is("audio") || e.attr("property").equals("og:audio");
            if (AUDIO.contains(ext) || (inAudio && !VIDEO.contains(ext))) {
                audios.add(url);
            } else if (VIDEO.contains(ext) || (!e.tagName().equals("a") && !inAudio)) {
                videos.add(url);
            }
        }
        JsonObject reply = new JsonObject();
        // every quality carries its byte count, 0 when the page has none (the callers read all three)
        JsonObject links = new JsonObject();
        for (String quality : new String[]{"sd", "hd", "audio"}) {
            links.addProperty(quality + "_size_bytes", 0);
        }
        if (videos.isEmpty() && audios.isEmpty()) {
            // no media: the links carry no url, which every caller answers with its own message
            reply.addProperty("success", false);
            reply.add("links", links);
            return reply;
        }
        // the smallest video is SD, the largest HD (a page with one video offers it as both); the largest audio is MP3
        List<long[]> videoSizes = new ArrayList<>();
        List<String> videoUrls = new ArrayList<>(videos);
        for (int i = 0; i < videoUrls.size(); i++) {
            videoSizes.add(new long[]{size(videoUrls.get(i)), i});
        }
        videoSizes.sort((a, b) -> Long.compare(a[0], b[0]));
        if (!videoSizes.isEmpty()) {
            put(links, "sd", videoUrls.get((int) videoSizes.get(0)[1]), videoSizes.get(0)[0]);
            long[] hd = videoSizes.get(videoSizes.size() - 1);
            put(links, "hd", videoUrls.get((int) hd[1]), hd[0]);
        }
        String audioUrl = null;
        long audioSize = -1;
        for (String url : audios) {
            long size = size(url);
            if (audioUrl == null || size > audioSize) {
                audioUrl = url;
                audioSize = size;
            }
        }
        if (audioUrl != null) {
            put(links, "audio", audioUrl, audioSize);
        }
        reply.addProperty("success", true);
        reply.addProperty("title", first(doc.select("meta[property=og:title]").attr("content"), doc.title()));
        reply.addProperty("thumbnailUrl", first(doc.select("meta[property=og:image]").attr("abs:content"),
                doc.select("video[poster]").attr("abs:poster")));
        reply.addProperty("duration", duration(first(doc.select("meta[property=video:duration], meta[property=og:video:duration]").attr("content"),
                doc.select("[itemprop=duration]").attr("content"))));
        reply.add("links", links);
        return reply;
    }

    private static void put(JsonObject links, String quality, String url, long size) {
        links.addProperty(quality + "_url", url);
        if (size >= 0) {
            links.addProperty(quality + "_size_bytes", size);
            links.addProperty(quality + "_size_mbs", String.format(Locale.US, "%.2f MB", size / 1048576.0));
        }
    }

    private static long size(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("HEAD");
            long length = connection.getResponseCode() / 100 == 2 ? connection.getContentLengthLong() : -1;
            connection.disconnect();
            return length;
        } catch (IOException e) {
            return -1;
        }
    }

    private static String extension(String url) {
        String path = url.replaceAll("[?#].*$", "");
        int dot = path.lastIndexOf('.');
        return dot < 0 || dot < path.lastIndexOf('/') ? "" : path.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /** "95" (seconds) or "PT1M35S" -> "1:35"; other text as given, none -> null. */
    private static String duration(String text) {
        if (text == null) {
            return null;
        }
        java.util.regex.Matcher iso = java.util.regex.Pattern.compile("PT(?:(\\d+)H)?(?:(\\d+)M)?(?:(\\d+)S)?").matcher(text);
        long seconds;
        if (text.matches("\\d+")) {
            seconds = Long.parseLong(text);
        } else if (iso.matches()) {
            seconds = 3600 * num(iso.group(1)) + 60 * num(iso.group(2)) + num(iso.group(3));
        } else {
            return text;
        }
        return seconds >= 3600 ? String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
                : String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    private static long num(String group) {
        return group == null ? 0 : Long.parseLong(group);
    }

    private static String first(String a, String b) {
        return a != null && !a.isEmpty() ? a : b != null && !b.isEmpty() ? b : null;
    }
}
