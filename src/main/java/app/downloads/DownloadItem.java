/*
 * Two mutable string fields; both stay null until set.
 */
package app.downloads;

/**
 * One row of DownloadsInProgressAdapter: a title and the address of its thumbnail.
 */
public final class DownloadItem {
    public String title;
    public String thumbnail;
}
