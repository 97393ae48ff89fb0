/*
 * Gson model of one live channel as the panel lists it. Every value, numeric or not, is kept as a
 * String and is null when its key is absent.
 */
package models;

import com.google.gson.annotations.SerializedName;

/** A live channel of the panel (get_live_streams). */
public class ChannelInfo {
    /**
     * This field has no annotation, so Gson reads the JSON key name.
     */
    private String name;
    @SerializedName("stream_id")
    private String streamId;
    @SerializedName("stream_icon")
    private String streamIcon;
    @SerializedName("category_id")
    private String categoryId;
    /** "1" when the panel keeps an archive of the channel. */
    @SerializedName("tv_archive")
    private String tvArchive;
    /** How many past days the archive holds. */
    @SerializedName("tv_archive_duration")
    private String tvArchiveDuration;

    public String getName() {
        return name;
    }

    /**
     * getId and getStreamId return the same field, as do getStreamIcon and getIconUrl.
     */
    public String getId() {
        return streamId;
    }

    public String getStreamId() {
        return streamId;
    }

    public String getStreamIcon() {
        return streamIcon;
    }

    public String getIconUrl() {
        return streamIcon;
    }

    public String getCategoryId() {
        return categoryId;
    }

    /**
     * Returns the raw archive flag as a string, not a boolean, so callers compare text. getNbDays
     * likewise returns the day count unparsed.
     */
    public String getTimeshift() {
        return tvArchive;
    }

    public String getNbDays() {
        return tvArchiveDuration;
    }
}
