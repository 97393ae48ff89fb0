/*
 * Gson model of the backend's playlist list, read from the result key.
 */
package models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** The backend's playlists of a device (misc/get_playlist.php). */
public class PlaylistResponse {
    @SerializedName("result")
    private ArrayList<PlaylistEntry> playlists = new ArrayList<>();

    public ArrayList<PlaylistEntry> getPlaylists() {
        return playlists;
    }
}
