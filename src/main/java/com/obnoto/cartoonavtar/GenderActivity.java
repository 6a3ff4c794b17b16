/*
 * A full-screen start screen where the user picks a male or female cartoon and is then sent on to
 * ChooserActivity. Each choice sets its own public static flag, opens the next screen, and shows
 * its own interstitial ad if that ad has finished loading. The static Ad1 and Ad2 flags decide
 * whether onCreate loads each ad, so an ad that has been shown is not loaded again while the
 * process lives. onClick sends the menu buttons to a more-apps screen, a privacy page, a share
 * chooser or an email chooser. Back must be pressed twice within two seconds to end the app.
 */
package com.obnoto.cartoonavtar;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class GenderActivity extends AppCompatActivity {
    /**
     * These public static flags keep their value for the whole process and across instances;
     * nothing here sets them back to false.
     */
    public static boolean isFemale = false;
    public static boolean ismale = false;

    ImageView top, bottem;

    boolean doubleBackToExitPressedOnce = false;
    InterstitialAd interstitialAd, interstitialAd2;
    AdRequest adRequestInterstitial, adRequestInterstitial2;
    /**
     * Static so they outlive this activity: once an ad has been shown its flag stays false, and
     * later instances in the same process skip loading it.
     */
    static boolean Ad1 = true, Ad2 = true;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_gender);



        // There are two ad objects with the same unit id, so the male and female buttons each have
        // an ad of their own to show.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interAds));
        adRequestInterstitial = new AdRequest.Builder().build();

        if (Ad1) {
            interstitialAd.loadAd(adRequestInterstitial);
        }

        interstitialAd2 = new InterstitialAd(this);
        interstitialAd2.setAdUnitId(getResources().getString(R.string.interAds));
        adRequestInterstitial2 = new AdRequest.Builder().build();

        if (Ad2) {
            interstitialAd2.loadAd(adRequestInterstitial2);
        }

        top = findViewById(R.id.topimage);
        bottem = findViewById(R.id.bottomimage);


        // The cast works only if the application class is Controller; any other class throws
        // ClassCastException here.
        Tracker t = ((Controller) GenderActivity.this.getApplication())
                .getTracker(Controller.TrackerName.APP_TRACKER);
        t.enableAdvertisingIdCollection(true);
        t.setScreenName("Choose Cartoon Gender Screen");
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * The next screen opens whether or not an ad is ready; if the ad has not loaded yet, Ad1 stays
     * true and the next onCreate loads it again.
     */
    public void maleSelect(View view) {
        ismale = true;
        startActivity(new Intent(GenderActivity.this, ChooserActivity.class));

        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            Ad1 = false;
        }
    }

    public void femaleSelect(View view) {
        isFemale = true;
        startActivity(new Intent(GenderActivity.this, ChooserActivity.class));

        if (interstitialAd2.isLoaded()) {
            interstitialAd2.show();
            Ad2 = false;
        }


    }

    /**
     * Dispatches on the clicked view's id; an id with no case does nothing.
     */
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.moreapp_ll:
                Intent more = new Intent(getApplicationContext(), My_view.class);
                startActivity(more);
                break;
            case R.id.privacypolicy_ll:
                Intent browserIntent =
                        new Intent(Intent.ACTION_VIEW, Uri.parse("http://privacy.example/"));
                startActivity(browserIntent);
                break;

            case R.id.invitefriend_ll:
                // The share text ends with a store link built from this app's own package name.
                String shareBody =
                        "I just love " + getResources().getString(R.string.app_name) + " App"
                                + " and hope you will love it too. \n"
                                + " https://play.google.com/store/apps/details?id=" + getPackageName();
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share App Via"));
                break;

            case R.id.feedback_ll:

                Intent email = new Intent(Intent.ACTION_SEND);
                email.putExtra(Intent.EXTRA_EMAIL, new String[] {
                        "feedback@mail.example"
                });
                email.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
                // The message/rfc822 type limits the chooser to apps that handle email.
                email.setType("message/rfc822");
                startActivity(Intent.createChooser(email, "Select Email Client"));
                break;
        }
    }


    @Override public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {

            // System.exit ends the whole process, so the static flags return to their initial
            // values on the next launch.
            System.exit(0);
        } else {
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, getResources().getString(R.string.pressback), Toast.LENGTH_SHORT)
                    .show();
            // The flag clears after 2000 ms: presses at 0 s and 1.5 s exit, but presses at 0 s and
            // 2.5 s only show the toast twice.
            new Handler().postDelayed(new Runnable() {
                @Override public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }
}
