/*
 * A full-screen chooser that shows the female or male layout, depending on GenderActivity's static
 * flag, and logs a screen view to the analytics tracker. Its button handlers open MaleActivity or
 * FemaleActivity with a CHECK_BS extra of "BM" or "BS". The "BS" handlers also set the static
 * checkbs flag. Leaving through back, or finishing the screen, resets GenderActivity's static
 * gender flags.
 */
package com.obnoto.cartoonavtar;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

public class ChooserActivity extends AppCompatActivity {

    private TextView tv;
    private TextView tv1;
    private ArrayList<String> arrylist;
    private TextView tv2;
    private TextView tv3;
    public boolean isMaleLayout ;
    /**
     * Static, so it stays true for the whole process once either "BS" handler has run.
     */
    public static boolean checkbs = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Typeface typface = Typeface.createFromAsset(getAssets(), "fonts/Chocolate.otf");

        // The layout is chosen from state that GenderActivity leaves in a static field, so that
        // flag has to be set before this screen is started.
        if (GenderActivity.isFemale) {
            isMaleLayout = false;
            setContentView(R.layout.female_chooser);
        } else {
            isMaleLayout = true;
            setContentView(R.layout.activity_chooser);
        }

        // The application object has to be the Controller class, or this cast throws when the
        // screen is created.
        Tracker t = ((Controller)this.getApplication()).getTracker(
                Controller.TrackerName.APP_TRACKER);
        t.enableAdvertisingIdCollection(true);
        t.setScreenName("Choose Cartoon Screen");
        t.send(new HitBuilders.ScreenViewBuilder().build());

    }

    /**
     * The method names are presumably referenced as onClick handlers in the layout XML, so
     * renaming them breaks the buttons.
     */
    public void gotoNext(View v) {
        Intent i = new Intent(this, MaleActivity.class);
        i.putExtra("CHECK_BS", "BM");
        startActivity(i);
    }

    public void gotobsNext(View v) {
        checkbs = true;
        Intent i = new Intent(this, MaleActivity.class);
        i.putExtra("CHECK_BS", "BS");
        startActivity(i);
    }

    public void gotofbNext(View v) {
        Intent i = new Intent(this, FemaleActivity.class);
        i.putExtra("CHECK_BS", "BM");
        startActivity(i);
    }

    public void gotofbsNext(View v) {
        checkbs = true;
        Intent i = new Intent(this, FemaleActivity.class);
        i.putExtra("CHECK_BS", "BS");
        startActivity(i);
    }

    /**
     * Clearing both flags here means the next chooser opened without a new choice falls back to
     * the male layout.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        GenderActivity.isFemale = false;
        GenderActivity.ismale = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen turn destroys and recreates this screen; only a finishing one clears the flags.
        if (!isFinishing()) return;
        GenderActivity.isFemale = false;
        GenderActivity.ismale = false;
    }

    /**
     * Home goes through onBackPressed, so it gets the same flag reset.
     */
    public void gotoHome(View v) {
        onBackPressed();
    }
}
