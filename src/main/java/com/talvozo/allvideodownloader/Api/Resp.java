/*
 * Models the JSON reply most link endpoints return: a success flag, title, thumbnail, duration and
 * a nested Links object, all filled by Gson and null when the key is missing.
 */
package com.talvozo.allvideodownloader.Api;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class Resp {

    @SerializedName("duration")
    private String duration;
    @SerializedName("links")
    private Links links;
    /**
     * A Boolean rather than boolean, so a missing flag reads as null, and unboxing it in a
     * condition then throws.
     */
    @SerializedName("success")
    private Boolean success;

    @SerializedName("thumbnailUrl")
    private String thumbnailUrl;
    @SerializedName("title")
    private String title;

    /**
     * The duration pair uses bare names instead of get/set; Gson reads fields directly, so the
     * naming doesn't affect parsing.
     */
    public String duration() {
        return duration;
    }

    public void duration(String duration) {
        this.duration = duration;
    }

    public Links getLinks() {
        return links;
    }

    public Boolean getSuccess() {
        return success;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }


    public String getTitle() {
        return title;

    }

    public void setLinks(Links links) {
        this.links = links;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
