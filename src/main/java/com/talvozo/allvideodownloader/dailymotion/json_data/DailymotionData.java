/*
 * Gson model for a paged video-list response. Each field is filled from the JSON key in its
 * @SerializedName, and @Keep stops code shrinking from removing or renaming the class.
 */
package com.talvozo.allvideodownloader.dailymotion.json_data;

import androidx.annotation.Keep;

import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class DailymotionData {

    @SerializedName("explicit")
    private Boolean explicit;
    /**
     * All fields are boxed types, so a key missing from the JSON leaves null instead of false or
     * 0.
     */
    @SerializedName("has_more")
    private Boolean hasMore;
    @SerializedName("limit")
    private Integer limit;
    /**
     * Stays null when the response has no "list" key, so callers must check for null before
     * iterating.
     */
    @SerializedName("list")
    private List<Listdaily> list = null;
    @SerializedName("page")
    private Integer page;
    @SerializedName("total")
    private Integer total;

    public Boolean getExplicit() {
        return explicit;
    }
    public void setExplicit(Boolean explicit) {
        this.explicit = explicit;
    }

    public Boolean getHasMore() {
        return hasMore;
    }

    public void setHasMore(Boolean hasMore) {
        this.hasMore = hasMore;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public List<Listdaily> getList() {
        return list;
    }

    public void setList(List<Listdaily> list) {
        this.list = list;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

}
