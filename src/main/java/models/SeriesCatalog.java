/*
 * Gson model of one series' details: an Info block, a list of seasons, and episodes grouped by
 * season key. A season's episodes are found by looking up its key in the episodes map. That map is
 * separate from the seasons list, so the two need not line up. Several accessors are aliases and
 * return the live collections, not copies.
 */
package models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/** The panel's details of one series (get_series_info): its info, seasons and episodes by season. */
public class SeriesCatalog {
    private Info info;
    private ArrayList<Season> seasons = new ArrayList<>();
    /** Episodes keyed by season number, in the panel's order. */
    private LinkedHashMap<String, ArrayList<Episode>> episodes = new LinkedHashMap<>();

    public Info getInfo() {
        return info;
    }

    public ArrayList<Season> getSeasons() {
        return seasons;
    }

    /**
     * getEpisodes and getEpisodesBySeason return this same map.
     */
    public Map<String, ArrayList<Episode>> getEpisodes() {
        return episodes;
    }

    public Map<String, ArrayList<Episode>> getEpisodesBySeason() {
        return episodes;
    }

    public static class Info {
        private String name;
        private String cover;
        private String plot;
        private String genre;
        private String rating;
        @SerializedName("backdrop_path")
        private String[] backdropPaths = new String[0];

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public String getPlot() {
            return plot;
        }

        /**
         * Returns genre, not a combined details text.
         */
        public String getDetails() {
            return genre;
        }

        public String getRating() {
            return rating;
        }

        public String[] getBackdropPaths() {
            return backdropPaths;
        }
    }

    public static class Season {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class Episode {
        /** The episode's stream id. */
        @SerializedName("id")
        private String seriesId;
        @SerializedName("container_extension")
        private String containerExtension;
        /**
         * Null when an episode has no info object, so getInfo() must be checked before calling
         * getCoverUrl on it.
         */
        private EpisodeInfo info;

        public String getSeriesId() {
            return seriesId;
        }

        public String getContainerExtension() {
            return containerExtension;
        }

        public EpisodeInfo getInfo() {
            return info;
        }
    }

    public static class EpisodeInfo {
        @SerializedName("movie_image")
        private String coverUrl;

        public String getCoverUrl() {
            return coverUrl;
        }
    }
}
