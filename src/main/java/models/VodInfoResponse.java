/*
 * Gson model of one film's details, all raw strings wrapped in an info object. Several accessors
 * are named differently from the fields they return, so the field-to-accessor mapping matters when
 * reading or extending the class.
 */
package models;

import com.google.gson.annotations.SerializedName;

/** The panel's details of one film (get_vod_info). */
public class VodInfoResponse {
    /**
     * Null when the reply has no info object.
     */
    private Info info;

    public Info getInfo() {
        return info;
    }

    public static class Info {
        private String name;
        private String plot;
        private String description;
        private String actors;
        private String rating;
        /** "hh:mm:ss". */
        private String duration;
        @SerializedName("releasedate")
        private String releaseDate;
        @SerializedName("cover_big")
        private String cover;
        @SerializedName("movie_image")
        private String image;
        @SerializedName("backdrop_path")
        private String[] backdropPaths = new String[0];

        /**
         * getTitle returns name and getSummary returns plot; getDescription reads a separate
         * field.
         */
        public String getTitle() {
            return name;
        }

        public String getSummary() {
            return plot;
        }

        public String getDescription() {
            return description;
        }

        public String getActors() {
            return actors;
        }

        public String getRating() {
            return rating;
        }

        /**
         * Returned unparsed. The tests also send a duration given in minutes, so the text may not
         * follow a single pattern.
         */
        public String getDuration() {
            return duration;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        /**
         * getCover reads cover_big, getImage reads movie_image, and getCoverImages reads the
         * backdrop_path array.
         */
        public String getCover() {
            return cover;
        }

        public String getImage() {
            return image;
        }

        public String[] getCoverImages() {
            return backdropPaths;
        }
    }
}
