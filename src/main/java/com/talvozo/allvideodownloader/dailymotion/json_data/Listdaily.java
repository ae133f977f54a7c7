/*
 * Gson model of one entry of the video list, whose fields are filled by serialized name. @Keep
 * stops shrinking from removing or renaming members that Gson finds by reflection. The fields are
 * set only by deserialisation, so a getter returns null for any field the reply omits.
 */
package com.talvozo.allvideodownloader.dailymotion.json_data;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * One video of the list API's reply (an element of DailymotionData.list), with the fields the API
 * sends by default.
 */
@Keep
public class Listdaily {

    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("channel")
    private String channel;
    @SerializedName("owner")
    private String owner;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getChannel() {
        return channel;
    }

    public String getOwner() {
        return owner;
    }
}
