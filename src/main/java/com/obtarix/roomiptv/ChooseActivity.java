/*
 * Lets the user pick a device kind with one of three buttons. Each choice overwrites the
 * app-private file device.txt with a word and opens the next activity. onCreate also loads a
 * banner ad, hides the navigation bar, keeps the screen on and stores a random UUID in shared
 * preferences the first time it runs. The file helpers use appContext, which is set in onCreate,
 * so they depend on onCreate having run.
 */
package com.obtarix.roomiptv;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.UUID;

public class ChooseActivity extends FragmentActivity implements View.OnClickListener{
    /**
     * Application context assigned in onCreate; readFile and writeFile open files through it and
     * need it set first.
     */
    public Context appContext;
    private AdView adView;


    /**
     * Reads the whole app-private file line by line and puts a newline before every line, so a
     * file holding "phone" yields "\nphone". An empty file yields "".
     */
    public String readFile(String fname) {
        String ret = "";
        try {
            InputStream inputStream = appContext.openFileInput(fname);

            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();

                while ((receiveString = bufferedReader.readLine()) != null) {
                    stringBuilder.append("\n").append(receiveString);
                }

                inputStream.close();
                // ret is assigned only after the full read, so a read error partway through still
                // returns "".
                ret = stringBuilder.toString();
            }
        }
        catch (FileNotFoundException e) {
            Log.e("login activity", "File not found: " + e.toString());
            // A missing file is created empty so later reads find it; this call still returns "".
            writeFile(fname,"");

        } catch (IOException e) {
            Log.e("login activity", "Can not read file: " + e.toString());
        }
        return ret;
    }


    public void writeFile(String fname,String data){
        try {
            // MODE_PRIVATE replaces any existing content, so device.txt always holds only the
            // latest choice; write failures are only logged.
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(appContext.openFileOutput(fname, Context.MODE_PRIVATE));
            outputStreamWriter.write(data);
            outputStreamWriter.close();
        }
        catch (IOException e) {
            Log.e("Exception", "File write failed: " + e.toString());
        }
    }


    @Override
    public void onClick(View v) {
        System.out.println("clicked"+v.getId());
// button2 writes "phone" and button3 writes "box", both opening MainActivity; button4 writes
// "phone2" and opens PlaylistActivity3. Other views do nothing. The file is written before the
// next screen starts.
switch(v.getId()) {
    case R.id.button2:
        writeFile("device.txt", "phone");
        startActivity(new Intent(this, MainActivity.class));
        break;
    case R.id.button3:
        writeFile("device.txt", "box");
        startActivity(new Intent(this, MainActivity.class));
        break;
    case R.id.button4:
        writeFile("device.txt", "phone2");
        startActivity(new Intent(this, PlaylistActivity3.class));
        break;
    default:

}

    }

    @Override
    public void onCreate(Bundle savedInstanceState)  {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose);

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
        // Hides the system navigation bar for this window.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // A builder with no detections yields a VM policy that checks nothing; this replaces any
        // VM policy set before.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        appContext = getApplication().getApplicationContext();
        boolean isLiveTvAvailable = getPackageManager().hasSystemFeature(PackageManager.FEATURE_LIVE_TV);

        final SharedPreferences sharedPrefs = appContext.getSharedPreferences("PREF_UNIQUE_ID", Context.MODE_PRIVATE);

        String uniqueID = null;

        // A UUID is generated only when the key is absent, so an ID stored earlier is never
        // replaced; commit writes it synchronously.
        if (sharedPrefs.getString("PREF_UNIQUE_ID", null) == null){

            uniqueID = UUID.randomUUID().toString();
            final SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putString("PREF_UNIQUE_ID", uniqueID);
            editor.commit();
        }

        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        boolean hasAmazonName = Build.MANUFACTURER.equalsIgnoreCase("amazon");

        Application application = ChooseActivity.this.getApplication();
        String appInstaller =  application.getPackageManager()
                .getInstallerPackageName(application.getPackageName());
        if(appInstaller!=null) {
            boolean hasAmazonPkg = appInstaller.equalsIgnoreCase("com.amazon.venezia");
        }

// Listeners are attached last; clicks can only arrive after onCreate, when appContext is already
// set.
findViewById(R.id.button2).setOnClickListener(this);
                findViewById(R.id.button3).setOnClickListener(this);
        findViewById(R.id.button4).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
