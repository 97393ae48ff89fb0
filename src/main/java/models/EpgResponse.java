/*
 * Gson model of a channel's programme guide: a list of entries, each with raw title and
 * description text and with start and end given both as text and as timestamp strings. Nothing is
 * decoded or parsed here, and several accessors are aliases for the same fields.
 */
package models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** The panel's EPG of one channel (get_short_epg, get_simple_data_table). */
public class EpgResponse {
    /**
     * The class has a no-arg constructor, so Gson keeps this empty list when the key is absent and
     * callers can loop without a null check. An explicit null in the reply would still replace it.
     */
    @SerializedName("epg_listings")
    private ArrayList<EpgEntry> epgListings = new ArrayList<>();

    /**
     * Both accessors return this same mutable list, not a copy.
     */
    public ArrayList<EpgEntry> getEpgListings() {
        return epgListings;
    }

    public ArrayList<EpgEntry> getEntries() {
        return epgListings;
    }

    /** One programme: title and description in base64, times as "yyyy-MM-dd HH:mm:ss". */
    public static class EpgEntry {
        private String title;
        private String description;
        private String start;
        private String end;
        /**
         * The *_timestamp keys are mapped explicitly; start and end use their JSON names as they
         * stand.
         */
        @SerializedName("start_timestamp")
        private String startTimestamp;
        @SerializedName("stop_timestamp")
        private String stopTimestamp;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        /**
         * getEndTimestamp and getStopTimestamp read the same field. getStartTimeText and
         * getStartDateTime both read start, and the two end-text accessors both read end.
         */
        public String getStartTimestamp() {
            return startTimestamp;
        }

        public String getEndTimestamp() {
            return stopTimestamp;
        }

        public String getStopTimestamp() {
            return stopTimestamp;
        }

        public String getStartTimeText() {
            return start;
        }

        public String getEndTimeText() {
            return end;
        }

        public String getStartDateTime() {
            return start;
        }

        public String getEndDateTime() {
            return end;
        }
    }
}
