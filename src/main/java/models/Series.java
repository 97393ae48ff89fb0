/*
 * Gson model of one series in a listing: name, series id and cover URL, all as Strings.
 */
package models;

import com.google.gson.annotations.SerializedName;

/** A series of the panel (get_series). */
public class Series {
    private String name;
    @SerializedName("series_id")
    private String seriesId;
    private String cover;

    public String getName() {
        return name;
    }

    public String getId() {
        return seriesId;
    }

    public String getCoverUrl() {
        return cover;
    }
}
