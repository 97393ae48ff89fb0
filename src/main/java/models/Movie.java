/*
 * Gson model of one film in a category listing: name, stream id, cover URL and container
 * extension, all as Strings.
 */
package models;

import com.google.gson.annotations.SerializedName;

/** A film of the panel (get_vod_streams). */
public class Movie {
    private String name;
    @SerializedName("stream_id")
    private String streamId;
    @SerializedName("stream_icon")
    private String streamIcon;
    @SerializedName("container_extension")
    private String containerExtension;

    public String getName() {
        return name;
    }

    public String getId() {
        return streamId;
    }

    public String getCoverUrl() {
        return streamIcon;
    }

    /**
     * Returned as received; nothing here adds or strips a leading dot.
     */
    public String getExtension() {
        return containerExtension;
    }
}
