/*
 * Holds the per-quality media links inside a Resp reply, filled by Gson from the JSON keys named
 * in the annotations rather than from the field names. High, standard and other quality each carry
 * a URL plus the size in bytes and as a megabyte string, and audio has the same three values. Any
 * key absent from the reply leaves its field null, so every getter may return null.
 */
package com.talvozo.allvideodownloader.Api;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Keep stops the shrinker from stripping or renaming the class and the fields that Gson fills by
 * reflection.
 */
@Keep
public class Links {

    /**
     * Typed as Object so a boolean, string or number in the reply all deserialize without error.
     */
    @SerializedName("audio_audioAvailable")
    private Object audioAudioAvailable;
    /**
     * A byte count above Integer.MAX_VALUE (2147483647, about 2048 MB) cannot fit this Integer and
     * makes Gson fail the whole parse.
     */
    @SerializedName("audio_size_bytes")
    private Integer audioSizeBytes;
    @SerializedName("audio_size_mbs")
    private String audioSizeMbs;
    @SerializedName("audio_url")
    private String audioUrl;
    @SerializedName("audio_videoAvailable")
    private Object audioVideoAvailable;
    @SerializedName("hd_size_bytes")
    private Integer hdSizeBytes;
    @SerializedName("hd_size_mbs")
    private String hdSizeMbs;
    @SerializedName("hd_url")
    private String hdUrl;
    /**
     * A free-text label for the third quality, the only tier whose quality is not fixed by its
     * key.
     */
    @SerializedName("other_quality")
    private String otherQuality;
    @SerializedName("other_size_bytes")
    private Integer otherSizeBytes;
    @SerializedName("other_size_mbs")
    private String otherSizeMbs;
    @SerializedName("other_url")
    private String otherUrl;
    @SerializedName("sd_size_bytes")
    private Integer sdSizeBytes;
    @SerializedName("sd_size_mbs")
    private String sdSizeMbs;
    @SerializedName("sd_url")
    private String sdUrl;

    /**
     * Each accessor pair only reads or writes its field; nothing converts between the byte and
     * megabyte forms.
     */
    public Integer getAudioSizeBytes() {
        return audioSizeBytes;
    }

    public void setAudioSizeBytes(Integer audioSizeBytes) {
        this.audioSizeBytes = audioSizeBytes;
    }

    public String getAudioSizeMbs() {
        return audioSizeMbs;
    }

    public void setAudioSizeMbs(String audioSizeMbs) {
        this.audioSizeMbs = audioSizeMbs;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public Integer getHdSizeBytes() {
        return hdSizeBytes;
    }

    public void setHdSizeBytes(Integer hdSizeBytes) {
        this.hdSizeBytes = hdSizeBytes;
    }

    public String getHdSizeMbs() {
        return hdSizeMbs;
    }

    public void setHdSizeMbs(String hdSizeMbs) {
        this.hdSizeMbs = hdSizeMbs;
    }

    public String getHdUrl() {
        return hdUrl;
    }

    public void setHdUrl(String hdUrl) {
        this.hdUrl = hdUrl;
    }

    public String getOtherQuality() {
        return otherQuality;
    }

    public void setOtherQuality(String otherQuality) {
        this.otherQuality = otherQuality;
    }

    public Integer getOtherSizeBytes() {
        return otherSizeBytes;
    }

    public void setOtherSizeBytes(Integer otherSizeBytes) {
        this.otherSizeBytes = otherSizeBytes;
    }

    public String getOtherSizeMbs() {
        return otherSizeMbs;
    }

    public void setOtherSizeMbs(String otherSizeMbs) {
        this.otherSizeMbs = otherSizeMbs;
    }

    public String getOtherUrl() {
        return otherUrl;
    }

    public void setOtherUrl(String otherUrl) {
        this.otherUrl = otherUrl;
    }

    public Integer getSdSizeBytes() {
        return sdSizeBytes;
    }

    public void setSdSizeBytes(Integer sdSizeBytes) {
        this.sdSizeBytes = sdSizeBytes;
    }

    public String getSdSizeMbs() {
        return sdSizeMbs;
    }

    public void setSdSizeMbs(String sdSizeMbs) {
        this.sdSizeMbs = sdSizeMbs;
    }

    public String getSdUrl() {
        return sdUrl;
    }

    public void setSdUrl(String sdUrl) {
        this.sdUrl = sdUrl;
    }
}
