/*
 * Shows this device's stored identifiers. onCreateView sets the context field and reads a device
 * key from dk.txt and a MAC string from mc.txt in app-private storage through readFile. It puts
 * both, with a fixed management URL, into three text views. readFile depends on context being set
 * first, and when a file is missing it creates an empty one through writeFile. The constructor and
 * onCreate both record this class in ActiveScreen.fragmentClass.
 */
package com.obtarix.roomiptv;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obtarix.roomiptv.Adapters.EpisodePagerAdapter;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class DeviceInfoFragment extends Fragment {


    /**
     * Null until onCreateView runs; readFile and writeFile both dereference it.
     */
    public Context context;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private EpisodePagerAdapter pagerAdapter;

    /**
     * fragmentClass is set on construction as well as in onCreate, so it points here as soon as an
     * instance exists.
     */
    public  DeviceInfoFragment(){
        ActiveScreen.fragmentClass = DeviceInfoFragment.class;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ActiveScreen.fragmentClass = DeviceInfoFragment.class;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                         @Nullable Bundle savedInstanceState)
    {

        View view = inflater.inflate(R.layout.fragment_page4,container, false);


        // Set before the readFile calls below, which open their files through this context.
        context = getActivity();

        System.out.println("Your device key is:");

        String deviceKey=this.readFile("dk.txt");

        System.out.println("result="+deviceKey);

        String macAddress =  this.readFile("mc.txt");

        TextView textViewUrl= view.findViewById(R.id.textView24);
        TextView textViewMac= view.findViewById(R.id.textView23);
        TextView textViewDeviceID=view.findViewById(R.id.textView14);

        String url="https://manage.streamportal.example/multi/";
        textViewUrl.setText(url);
        textViewMac.setText(macAddress);
        textViewDeviceID.setText(deviceKey);


        return view;
    }




    /**
     * Each line read is prefixed with a newline, so a file holding the single line abc gives a
     * newline followed by abc, and an empty file gives an empty string.
     */
    public String readFile(String file) {

        String ret = "";

        try {
            InputStream inputStream = context.openFileInput(file);

            if ( inputStream != null ) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();
                while ( (receiveString = bufferedReader.readLine()) != null ) {
                    stringBuilder.append("\n").append(receiveString);
                }

                inputStream.close();
                ret = stringBuilder.toString();
            }
        }
        catch (FileNotFoundException e) {
            // A missing file is logged and then created empty so the next read finds it; this call
            // still returns an empty string.
            Log.e("login activity", "File not found: " + e.toString());
            this.writeFile(file,"");
        } catch (IOException e) {
            // Other read failures are only logged. The text gathered so far is dropped and the
            // empty string is returned.
            Log.e("login activity", "Can not read file: " + e.toString());
        }

        return ret;
    }

    public void writeFile(String file,String data){
        try {
            // MODE_PRIVATE replaces any existing content, so writing an empty string clears the
            // file.
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context.openFileOutput(file, Context.MODE_PRIVATE));
            outputStreamWriter.write(data);
            outputStreamWriter.close();
        }
        catch (IOException e) {
            // Write failures are only logged; callers get no signal.
            Log.e("Exception", "File write failed: " + e.toString());
        }}

}
