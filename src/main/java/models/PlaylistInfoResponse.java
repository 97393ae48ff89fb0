/*
 * Gson model of the panel's account reply: the user_info object maps to Info, which keeps the
 * status, expiry and category count as raw strings.
 */
package models;

import com.google.gson.annotations.SerializedName;

/** The panel's account info (player_api.php without an action). */
public class PlaylistInfoResponse {
    /**
     * Null when the reply carries no user_info object.
     */
    @SerializedName("user_info")
    private Info info;

    public Info getInfo() {
        return info;
    }

    public static class Info {
        /**
         * Kept as text, so callers compare status values as strings.
         */
        private String status;
        /** Expiry as a Unix time in seconds; null for an account that never expires. */
        @SerializedName("exp_date")
        private String expiry;
        /** How many categories (live, VOD and series) the account sees. */
        private String categories;

        public String getStatus() {
            return status;
        }

        public String getExpiry() {
            return expiry;
        }

        public String getCategories() {
            return categories;
        }
    }
}
