/*
 * A Thread that probes one url with an HTTP HEAD request. When the Content-Type starts with
 * video/, it calls the abstract onVideoFound with the size, the subtype, a file-safe name and the
 * site host. Subclasses supply onVideoFound, which runs on this worker thread, so any UI work
 * inside it must be posted. Any exception during the probe ends the thread without a report.
 */
package browser;

import android.content.Context;
import android.net.Uri;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Looks at one resource a page loads, on its own thread. A resource the server reports as video
 * is passed to onVideoFound with its size, file type and a name taken from the page title.
 */
public abstract class VideoDetectorTask extends Thread {
    public final Context context;
    public final String url;
    public final String page;
    public final String title;

    public VideoDetectorTask(Context context, String url, String page, String title) {
        this.context = context;
        this.url = url;
        this.page = page;
        this.title = title;
    }

    public abstract void onVideoFound(String size, String type, String link, String name, String page, boolean chunked, String website, boolean dailyLink, String width);

    @Override
    public void run() {
        // Only urls starting with http, which covers https, are probed; null and other schemes
        // return at once.
        if (url == null || !url.startsWith("http")) {
            return;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // HEAD asks for headers only, so the video body is not transferred; getContentType()
            // is what actually opens the connection.
            connection.setRequestMethod("HEAD");
            String contentType = connection.getContentType();
            long length = connection.getContentLengthLong();
            connection.disconnect();
            if (contentType == null || !contentType.startsWith("video/")) {
                return;
            }
            // "video/mp4; codecs=..." gives "mp4"
            String type = contentType.substring(6).split(";")[0].trim();
            // An unknown length (-1) or a zero length becomes a null size rather than "0".
            String size = length > 0 ? String.valueOf(length) : null;
            // A page without a title reports its url as title; the file's own name is used then.
            String name = title;
            if (name == null || name.isEmpty() || name.contains("://")) {
                name = Uri.parse(url).getLastPathSegment();
                if (name != null && name.contains(".")) {
                    // Only the last extension is stripped: clip.final.mp4 gives clip.final.
                    name = name.substring(0, name.lastIndexOf('.'));
                }
            }
            // Characters not allowed in file names become underscores, so a/b:c gives a_b_c; a
            // null name falls back to "video".
            name = name == null ? "video" : name.replaceAll("[\\\\/:*?\"<>|]", "_");
            // The site comes from the page's host when a page is known, and from the resource's
            // own host otherwise.
            String host = page != null ? Uri.parse(page).getHost() : Uri.parse(url).getHost();
            if (host != null && host.startsWith("www.")) {
                host = host.substring(4);
            }
            String website = host != null && host.endsWith("facebook.com") ? "facebook.com" : host;
            // chunked is always false and width always "ok"; dailyLink is true when "dailymotion"
            // appears anywhere in the url.
            onVideoFound(size, type, url, name, page, false, website, url.contains("dailymotion"), "ok");
        } catch (Exception e) {
            // not reachable or not a video: nothing found
        }
    }
}
