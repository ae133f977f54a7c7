/*
 * Plain public fields with no logic; Gson saves and restores them by field name with the download
 * queue.
 */
package models;

/**
 * One queued download: what the download service is started with.
 */
public class DownloadInfo {
    public String link;
    public String name;
    public String type;
    public String size;
    public String page;
    public boolean chunked;
    public String website;
}
