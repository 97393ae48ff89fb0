/*
 * Second add-playlist tab: reads a playlist name and a full playlist link, checks them, and posts
 * them to the backend along with getMacAddress's value and a value read from a file. The name
 * field, the device lookups and the posting all come from AddPlaylistFragment; this class adds
 * only the link field and its checks. Each valid press starts its own background thread, so
 * several presses send several posts.
 */
package com.obtarix.roomiptv;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;

import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * Adds a playlist by its full URL: the name and the link are posted to the backend, as the
 * login/password tab does.
 */
public class PlaylistFragment2 extends AddPlaylistFragment {
    public TextInputEditText linkField;

    //checks if the entered data is valid
    private boolean validateLink() {
        // Checks run in order and stop at the first failure, so one press flags at most one field.
        if (playlistNameField.length() == 0) {
            playlistNameField.setError("This field is required");
        } else if (linkField.length() == 0) {
            linkField.setError("This field is required");
        } else if (!Pattern.matches("(.*)://([^/]+)/(.*)", linkField.getEditableText())) {
            linkField.setError("valid url is required");
        } else {
            return true;
        }
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_page1, container, false);
        // The inherited context field is set from the hosting activity each time the view is made.
        context = getActivity();
        playlistNameField = view.findViewById(R.id.IET_playlist_name);
        linkField = view.findViewById(R.id.IET_playlist_link);
        Button validateButton = view.findViewById(R.id.bValidate1);
        // The listener runs on the main thread, where Android forbids network calls. So only the
        // form data is gathered here, and the post runs on a new thread.
        validateButton.setOnClickListener(v -> {
            if (validateLink()) {
                HashMap<String, String> data = new HashMap<>();
                data.put("mac", getMacAddress());
                // String.valueOf turns the Editable into plain text. The name and link are sent
                // exactly as typed, without trimming.
                data.put("name", String.valueOf(playlistNameField.getText()));
                data.put("link", String.valueOf(linkField.getText()));
                data.put("token_ijhy", readFile("idmc.txt"));
                // BackendUrl.of keeps this path but lets the roomiptv.backend property send the
                // post to another host.
                new Thread(() -> postPlaylist(BackendUrl.of("https://api.playlists.example/Kihgl/foo_uhgg.php"), data)).start();
            }
        });
        return view;
    }
}
