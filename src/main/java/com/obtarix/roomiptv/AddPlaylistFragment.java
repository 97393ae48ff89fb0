/*
 * Takes a playlist name, a server URL, a username and a password, checks them, and posts them with
 * a device identifier and a token kept in a local file to a backend, reporting the outcome in a
 * toast. Validation runs when the validate button is tapped; if it passes, the fields become a
 * form-encoded body whose "link" entry is the server URL followed by a get.php query carrying the
 * credentials. The post runs on a new thread and returns to the main looper only to show toasts.
 * The token file is created empty when it is missing, so the first post sends an empty token.
 */
package com.obtarix.roomiptv;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class AddPlaylistFragment extends Fragment {


    public AddPlaylistFragment()
    {
        // Marks this class as the active screen as soon as an instance exists; onCreate sets it
        // again.
        ActiveScreen.fragmentClass=AddPlaylistFragment.class;
    }
//variable declarations
    public TextInputEditText playlistNameField;
    public TextInputEditText hostField;
    public TextInputEditText usernameField;
    public TextInputEditText passwordField;
    public Button validateButton;
    public Context context;
    /**
     * Holds the result of the latest validation done on a tap.
     */
    public boolean dataValid = false;

    //checks if the entered data is valid
    private boolean validateFields() {
        // Checks run in field order and stop at the first failure, so only one field shows an
        // error at a time.
        EditText activeElement = null;
        String message = "This field is required";
        if (playlistNameField.length() == 0) {
            // error here: no data
            activeElement = playlistNameField;
        } else if (hostField.length() == 0) {
            // error here: no data
            activeElement = hostField;
        } else {
            boolean isWithPort = Pattern.matches("(.*)://([^:]*):(\\d+)/",hostField.getEditableText());
            boolean isWithoutPort = Pattern.matches("(.*)://([^:]*)/",hostField.getEditableText());
            if (isWithPort || isWithoutPort) {
                if (usernameField.length() == 0) {
                    // error here: no data
                    activeElement = usernameField;
                    message = "Username is required";
                } else if (passwordField.length() == 0) {
                    // error here: no data
                    activeElement = passwordField;
                    message = "Password is required";
                } else {
                    // success
                    return true;
                }
            } else {
                // error here: invalid url
                activeElement = hostField;
                message = "valid url is required";
            }

        }
        // Every branch that does not return sets activeElement, so it is never null here.
        activeElement.setError(message);
        return false;
    }

    //builds query for posting data to server
    private String buildQuery(HashMap<String, String> params) throws UnsupportedEncodingException {
        // Joins URL-encoded key=value pairs with "&", e.g. name "My list" becomes "name=My+list";
        // the order follows HashMap iteration, not insertion.
        StringBuilder result = new StringBuilder();
        boolean first = true;

        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (first) {
                first = false;
            } else {
                result.append("&");
            }

            result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }

        return result.toString();
    }


    //writes file to device
    public void writeFile(String filename, String value) {
        try {
            // MODE_PRIVATE replaces any existing file, so afterwards it holds only the given
            // value.
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context.openFileOutput(filename, Context.MODE_PRIVATE));
            outputStreamWriter.write(value);
            outputStreamWriter.close();
        } catch (IOException e) {
            Log.e("Exception", "File write failed: " + e.toString());
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActiveScreen.fragmentClass=AddPlaylistFragment.class;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_page2,container,false);// creates the view for this fragment
        context= getActivity();//gets the context(which activity this belongs to) for this fragment
        playlistNameField = view.findViewById(R.id.IET_playlist_name);
        hostField = view.findViewById(R.id.IET_playlist_host);
        usernameField = view.findViewById(R.id.IET_playlist_username);
        passwordField = view.findViewById(R.id.IET_playlist_password);
        validateButton = view.findViewById(R.id.bValidate2);
        validateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //checks data validity when you press on the validate button
                dataValid = validateFields();
                if (dataValid){
                    System.out.println("all data is good");
                    System.out.println("all data is good");
                    HashMap<String, String>  data = new HashMap<String, String>();
                    // Holds the wlan0 hardware address or, failing that, the Android id.
                    data.put("mac", getMacAddress());
                    data.put("name",String.valueOf(playlistNameField.getText()));
                    // The logged copy of the link masks the password with stars.
                    System.out.println("new link ="+hostField.getText()+"get.php?username="+usernameField.getText()+"&password=***&type=m3u_plus&output=ts");
                    data.put("link", hostField.getText()+"get.php?username="+usernameField.getText()+"&password="+passwordField.getText()+"&type=m3u_plus&output=ts");
                    // The token is an empty string when the file is missing, since readFile then
                    // creates it empty.
                    data.put("token_ijhy", readFile("idmc.txt"));
                    System.out.println("read from file "+readFile("idmc.txt"));
                    // The post blocks on the network, so it runs off the main thread.
                    new Thread(() -> {
                        // The server's reply text is only printed; the user sees the outcome
                        // through the toast postPlaylist shows.
                        String result = postPlaylist(BackendUrl.of("https://api.playlists.example/Kihgl/foo_uhgg.php"), data);
                        System.out.println(result);
                    }).start();
                }
            }
        });
        return view;
    }

    //gets the mac address of device, falling back to the android id
    public String getMacAddress()
    {
        try {
            NetworkInterface.getNetworkInterfaces();
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            String macAddress="";
            for (NetworkInterface intf : interfaces) {
                // Only the interface named wlan0 is used; each byte becomes lowercase hex without
                // zero padding, joined by ":", e.g. bytes 0x0a and 0xff give "a:ff".
                if (intf.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = intf.getHardwareAddress();
                    StringBuilder builder = new StringBuilder();
                    // An interface with no hardware address adds nothing, which leads to the
                    // fallback below.
                    if( macBytes == null)
                    {
                        macAddress+= "";
                    }else{
                        for (int idx=0; idx<macBytes.length; idx++) builder.append(Integer.toHexString(macBytes[idx] & 0xff)+":");
                        // Drops the trailing ":" left by the loop.
                        if(builder.length()>0)
                            builder.deleteCharAt(builder.length()-1);
                        macAddress+=builder.toString();
                    }
                }
            }
            // With no wlan0 address the Android id is used, which needs the fragment to be
            // attached to an activity.
            if(macAddress.length() == 0)
                macAddress = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
            return macAddress;
        } catch (SocketException e) {
            e.printStackTrace();
        }
        // Reached only when listing the network interfaces throws.
        return null;
    }




    //uploads the playlist to the server
    public String postPlaylist(String urlString,HashMap<String, String> data) {

        String result = "";
        try {
            URL url = new URL(urlString);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Both waits are capped at 15 seconds, after which the call throws and the catch below
            // handles it.
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            // The body is written in full before getResponseCode, which completes the request and
            // reads the status.
            writer.write(buildQuery(data));
            writer.flush();
            writer.close();
            os.close();
            int responseCode = conn.getResponseCode();
            // Only HTTP 200 reads the body; any other status returns "".
            if (responseCode == HttpURLConnection.HTTP_OK) {
                String line;
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                while ((line = reader.readLine()) != null) {
                    result += line;
                }
                reader.close();
                conn.disconnect();
                //checks the result of the server to see if success or failed and outputs message to user on the main thread

                try {
                    // The reply must be JSON with a "message" field; "success" means the playlist
                    // was added, and any other value or an unparsable body shows the error toast.
                    JSONObject reply = new JSONObject(result);
                    String message = reply.getString("message");
                    if(message.equals("success")){
                        // Toasts must run on the main thread, so they are posted to the main
                        // looper, using the context saved in onCreateView.
                        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, "Playlist added successfully", Toast.LENGTH_SHORT).show());
                    }
                    else{
                        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, "Error adding playlist", Toast.LENGTH_SHORT).show());
                    }

                } catch (JSONException e) {
                    new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, "Error adding playlist", Toast.LENGTH_SHORT).show());
                }
            }else{
                result = "";
            }
        }
        catch(Exception e){
            // Any failure is printed and the method returns what result held then, "" if it failed
            // before the body was read.
            e.printStackTrace();
        }
        return result;
    }
    //reads data from the device stored files
    public String readFile(String filename) {
        // Each line is prefixed with "\n" and every "\n" is removed at the end, so a file holding
        // "ab" and "cd" on two lines returns "abcd".
        String ret = "";

        try {
            InputStream inputStream = context.openFileInput(filename);
            if ( inputStream != null ) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();
                while ( (receiveString = bufferedReader.readLine()) != null ) {
                    stringBuilder.append("\n").append(receiveString);
                }
                inputStream.close();
                ret = stringBuilder.toString().replace("\n", "");
            }
        }
        catch (FileNotFoundException e) {
            Log.e("login activity", "File not found: " + e.toString());
            // A missing file is created empty, so the next read finds it and "" is returned both
            // times.
            writeFile(filename, "");
        } catch (IOException e) {
            Log.e("login activity", "Can not read file: " + e.toString());
        }

        return ret;
    }
}
