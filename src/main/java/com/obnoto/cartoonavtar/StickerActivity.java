/*
 * A sticker screen that stacks a chosen background, the cartoon from TransferUtilPhoto.bitmap1 and
 * a sticker layer inside one frame. Grid taps and sendPos calls load a sticker into the
 * CollageViewMaker layer. sendPos keeps indices above ImojiPartAdapter.defaultFree locked until
 * the user goes through a rate prompt and then an invite prompt. Those steps are stored in default
 * SharedPreferences and raise the static limit to 500. gotoNext and the SaveImage task both
 * snapshot the frame's drawing cache and open SaveActivity. The banner ad follows the activity's
 * resume, pause and destroy calls, and a help dialog appears automatically on the first visit
 * only.
 */
package com.obnoto.cartoonavtar;

import adapter.ImojiPartAdapter;
import adapter.StickerAdapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import fragment.StickerFrmt;

import helper.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class StickerActivity extends AppCompatActivity implements ComSticker {
    public static boolean isFirstTime = true;

    AdView adView;
    ArrayList<StickerFrmt> arraySticker = new ArrayList<>();
    private int tabposition = 0;
    public SharedPreferences sharedPreferences;
    /**
     * These mirror the preference keys "RateTAG", "InviteTAG" and "TutorialF"; they are read in
     * onCreate, and each is updated together with its key.
     */
    boolean rateTAG, inviteTAG, firstTutorial;
    private FrameLayout mContainer;
    private CollageViewMaker frontimageView;
    private ImageView cartoonImageView;
    private GridView gridView;
    /**
     * Holds 32 backgrounds, so the "backNo" extra must be between 0 and 31; any other value throws
     * ArrayIndexOutOfBoundsException when the frame background is set.
     */
    public int[] backImage = {
            R.drawable.newbg1, R.drawable.newbg2, R.drawable.newbg3, R.drawable.newbg4,
            R.drawable.newbg5, R.drawable.newbg6, R.drawable.newbg7, R.drawable.newbg8,
            R.drawable.newbg9, R.drawable.newbg10, R.drawable.newbg11, R.drawable.newbg12,
            R.drawable.bg1, R.drawable.bg2, R.drawable.bg3, R.drawable.bg4, R.drawable.bg5,
            R.drawable.bg6, R.drawable.bg7, R.drawable.bg8, R.drawable.bg9, R.drawable.bg10,
            R.drawable.bg11, R.drawable.bg12, R.drawable.bg13, R.drawable.bg14, R.drawable.bg15,
            R.drawable.bg16, R.drawable.bg17, R.drawable.bg18, R.drawable.bg19, R.drawable.bg20
    };


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_sticker);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        rateTAG = sharedPreferences.getBoolean("RateTAG", false);
        inviteTAG = sharedPreferences.getBoolean("InviteTAG", false);
        firstTutorial = sharedPreferences.getBoolean("TutorialF", false);

        // defaultFree is a static field shared with the adapter, so raising it to 500 here unlocks
        // indices up to 500 everywhere in the process.
        if (rateTAG && inviteTAG) {
            ImojiPartAdapter.defaultFree = 500;
        }


        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        mContainer = findViewById(R.id.outfit_frame);

        frontimageView = findViewById(R.id.frontimage);
        cartoonImageView = findViewById(R.id.SteakerimageView);
        gridView = findViewById(R.id.grid);


        StickerAdapter adapter = new StickerAdapter(getApplicationContext(), AppConfig.Sticker_Thumb);
        gridView.setAdapter(adapter);
        // With no "backNo" extra the index defaults to 0, which selects newbg1.
        mContainer.setBackgroundResource(backImage[getIntent().getIntExtra("backNo", 0)]);
        // The front layer starts out with AppConfig.Sticker[1] (index 1, not 0) before the user
        // picks anything.
        frontimageView.loadImagesforSticker(this,
                BitmapFactory.decodeResource(getResources(), AppConfig.Sticker[1]));
        cartoonImageView.setImageBitmap(TransferUtilPhoto.bitmap1);

        // A grid tap loads AppConfig.Sticker[position] straight into the front layer; the free
        // limit is checked only in sendPos.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                frontimageView.loadImagesforSticker(StickerActivity.this,
                        BitmapFactory.decodeResource(getResources(), AppConfig.Sticker[position]));
            }
        });

        Tracker t = ((Controller) StickerActivity.this.getApplication())
                .getTracker(Controller.TrackerName.APP_TRACKER);
        t.enableAdvertisingIdCollection(true);
        t.setScreenName("Sticker Cartoon Screen");
        t.send(new HitBuilders.ScreenViewBuilder().build());

        // commit writes the flag synchronously, so any later onCreate finds TutorialF set and
        // skips the automatic tutorial; gotoHelp can still show it.
        if (!firstTutorial) {
            showGif();

            sharedPreferences.edit().putBoolean("TutorialF", true).commit();
            firstTutorial = true;
        }
    }

    /**
     * The banner ad is resumed and paused along with the activity, and destroyed in onDestroy.
     */
    @Override protected void onResume() {
        super.onResume();
        adView.resume();
    }

    @Override protected void onPause() {
        super.onPause();
        adView.pause();
    }

    public void gotoHelp(View view) {
        showGif();
    }

    /**
     * The dialog shows a bundled HTML tutorial in a WebView, and a touch on the page or a tap on
     * the root layout closes it.
     */
    private void showGif() {
        final Dialog alert = new Dialog(this);
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);

        alert.setContentView(R.layout.dialog_help);

        WebView wv = alert.findViewById(R.id.help2_webView);
        wv.loadUrl("file:///android_asset/responsive/tutorial.html");
        wv.setOnTouchListener(new View.OnTouchListener() {
            // Returning true consumes the touch, so the page gets no scroll or click before the
            // dialog closes.
            @Override public boolean onTouch(View v, MotionEvent event) {
                alert.dismiss();
                return true;
            }
        });

        alert.findViewById(R.id.main_ralative).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                alert.dismiss();
            }
        });
        // A transparent window background leaves only the layout's own drawing visible around
        // the dialog.
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = alert.getWindow();
        lp.copyFrom(window.getAttributes());
        window.setAttributes(lp);
        alert.show();
    }

    public void gotoBack(View view) {
        onBackPressed();
    }

    /**
     * The copy has to be made before the cache is disabled, because disabling it drops the view's
     * own cache bitmap; the immutable ARGB_8888 copy is what SaveActivity receives through
     * finalSaveBitmap.
     */
    public void gotoNext(View view) {
        mContainer.setDrawingCacheEnabled(true);
        mContainer.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        Bitmap saveBmp = mContainer.getDrawingCache(true);
        Bitmap finalBmp = saveBmp.copy(Bitmap.Config.ARGB_8888, false);
        mContainer.setDrawingCacheEnabled(false);
        TransferUtilPhoto.finalSaveBitmap = finalBmp;
        Intent intent = new Intent(this, SaveActivity.class);
        startActivity(intent);
    }

    /**
     * Path order: a free index loads a sticker, no network shows a notice, then the rate prompt,
     * then the invite prompt. If both are done and i is still above the limit, nothing happens. A
     * free index loads Sticker[i].
     */
    @Override public void sendPos(final int i) {
        // Worked case: with defaultFree at 10, i = 10 loads directly and i = 11 goes into the lock
        // path; once defaultFree is 500, any i up to 500 loads.
        if (ImojiPartAdapter.defaultFree < i) {
            if (TransferUtilPhoto.isNetworkAvailable(StickerActivity.this)) {
                if (!rateTAG) {
                    new AlertDialog.Builder(StickerActivity.this).setIcon(
                            android.R.drawable.ic_dialog_alert)
                            .setMessage("RateUs 5 Star and Review to get all images free.")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    Tracker t = ((Controller) StickerActivity.this.getApplication())
                                            .getTracker(Controller.TrackerName.APP_TRACKER);
                                    t.enableAdvertisingIdCollection(true);
                                    t.setScreenName("Ok RateUs");
                                    t.send(new HitBuilders.ScreenViewBuilder().build());
                                    String appPackageName = getPackageName();
                                    try {
                                        // The market: URI opens the store app; if no activity can
                                        // handle it, the web page for the same package opens
                                        // instead.
                                        startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse("market://details?id=" + appPackageName)));
                                    } catch (ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse("http://play.google.com/store/apps/details?id="
                                                        + appPackageName)));
                                    }
                                    // In this session, rating alone raises the limit after the
                                    // delay, but onCreate raises it only when both RateTAG and
                                    // InviteTAG are stored.
                                    sharedPreferences.edit().putBoolean("RateTAG", true).commit();
                                    rateTAG = true;
                                    // After 2000 ms the limit goes to 500 and every adapter in
                                    // StickerFrmt.arrayStickerAdapter is notified, so each grid
                                    // redraws with the new limit.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override public void run() {
                                            ImojiPartAdapter.defaultFree = 500;
                                            for (int i = 0; i < StickerFrmt.arrayStickerAdapter.size(); i++) {
                                                StickerFrmt.arrayStickerAdapter.get(i).notifyDataSetChanged();
                                            }
                                        }
                                    }, 2000);
                                }
                            })

                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                    Tracker t = ((Controller) StickerActivity.this.getApplication())
                                            .getTracker(Controller.TrackerName.APP_TRACKER);
                                    t.enableAdvertisingIdCollection(true);
                                    t.setScreenName("Cancel RateUs");
                                    t.send(new HitBuilders.ScreenViewBuilder().build());
                                }
                            })

                            .show();
                } else if (!inviteTAG) {
                    new AlertDialog.Builder(StickerActivity.this).setIcon(
                            android.R.drawable.ic_dialog_alert)
                            .setMessage("Please Invite your friends to unlock all images free.")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    Tracker t = ((Controller) StickerActivity.this.getApplication())
                                            .getTracker(Controller.TrackerName.APP_TRACKER);
                                    t.enableAdvertisingIdCollection(true);
                                    t.setScreenName("Ok Invite");
                                    t.send(new HitBuilders.ScreenViewBuilder().build());

                                    String shareBody = "I just love "
                                            + getResources().getString(R.string.app_name) + " App"
                                            + " and hope you will love it too. \n"
                                            + " https://play.google.com/store/apps/details?id="
                                            + getPackageName();
                                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                    sharingIntent.setType("text/plain");
                                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                                    startActivity(Intent.createChooser(sharingIntent, "Share App Via"));
                                    // Marking the invite as done once the chooser opens makes a
                                    // later locked tap skip this prompt; the limit is then raised
                                    // by the same 2000 ms delayed block as the rate path.
                                    sharedPreferences.edit().putBoolean("InviteTAG", true).commit();
                                    inviteTAG = true;
                                    new Handler().postDelayed(new Runnable() {
                                        @Override public void run() {
                                            ImojiPartAdapter.defaultFree = 500;

                                            for (int i = 0; i < StickerFrmt.arrayStickerAdapter.size(); i++) {
                                                StickerFrmt.arrayStickerAdapter.get(i).notifyDataSetChanged();
                                            }
                                        }
                                    }, 2000);
                                }
                            })

                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                    Tracker t = ((Controller) StickerActivity.this.getApplication())
                                            .getTracker(Controller.TrackerName.APP_TRACKER);
                                    t.enableAdvertisingIdCollection(true);
                                    t.setScreenName("Cancel Invite");
                                    t.send(new HitBuilders.ScreenViewBuilder().build());
                                }
                            })

                            .show();
                }
            } else {
                // Without a network connection the user only sees a notice, and no flag or limit
                // changes.
                new AlertDialog.Builder(StickerActivity.this).setIcon(
                        android.R.drawable.ic_dialog_alert)
                        .setMessage("No internet connection!")
                        .setNegativeButton(getResources().getString(R.string.no), null)

                        .show();
            }
        } else {
            // An index at or below defaultFree loads straight from AppConfig.Sticker, so it must
            // be a valid index into that array.
            frontimageView.loadImagesforSticker(StickerActivity.this,
                    BitmapFactory.decodeResource(getResources(), AppConfig.Sticker[i]));
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        adView.destroy();
    }

    /**
     * Create this task on the UI thread, since its field initializer opens a ProgressDialog at
     * construction. onPreExecute snapshots the frame, doInBackground builds the file name and
     * keeps a copy of the snapshot, and onPostExecute opens SaveActivity.
     */
    class SaveImage extends AsyncTask<Void, Void, Void> {

        boolean isSaved = false;
        Bitmap bmp = null;
        boolean isShare = false;
        String fileName = null;
        private ProgressDialog dialog =
                ProgressDialog.show(StickerActivity.this, getString(R.string.saving_title),
                        getString(R.string.saving_to_sd), true);

        /**
         * The flag is stored in isShare, and nothing else in the task reads it.
         */
        public SaveImage(boolean b) {
            isShare = b;
        }

        @Override protected void onPreExecute() {
            super.onPreExecute();

            try {
                mContainer.setDrawingCacheEnabled(true);

                // As in gotoNext, the copy is taken before the cache is disabled; if this throws,
                // the exception is printed and bmp stays null.
                bmp = mContainer.getDrawingCache(true).copy(Bitmap.Config.ARGB_8888, false);

                mContainer.setDrawingCacheEnabled(false);
            } catch (Exception e) {

                e.printStackTrace();
            }
        }

        @Override protected Void doInBackground(Void... params) {
            // The folder is named after the app_name string and sits at the root of external
            // storage; mkdirs also creates any missing parent folders.
            File dir = new File(Environment.getExternalStorageDirectory().toString() + "/"
                    + getResources().getString(R.string.app_name));
            if (!dir.exists()) {
                dir.mkdirs();
            }
            FileOutputStream out = null;

            try {
                // The name uses year_month_day_hour_minute_second, so two saves within the same
                // second get the same file name.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
                Date now = new Date();
                fileName = dir.getAbsolutePath() + "/" + formatter.format(now) + ".png";
            } catch (Exception e) {
            }

            try {
                try {
                    // Passing true makes a mutable copy, so whatever reads bitmap3 later can draw
                    // on it; a null bmp throws here, and the catch block only prints the
                    // exception.
                    TransferUtilPhoto.bitmap3 = bmp.copy(Bitmap.Config.ARGB_8888, true);

                    Log.e("enter in file" + fileName, "" + TransferUtilPhoto.bitmap1);
                } catch (Exception e) {

                    e.printStackTrace();
                }
            } finally {
                try {
                    out.close();
                } catch (Throwable ignore) {
                }
            }
            return null;
        }

        /**
         * Runs on the UI thread once the background step is done. It closes the progress dialog
         * before opening SaveActivity, and passes fileName, which is null if building the name
         * failed.
         */
        @Override protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            dialog.dismiss();

            Intent i = new Intent(StickerActivity.this, SaveActivity.class);
            i.putExtra("FILE_NAME", fileName);
            startActivity(i);
        }
    }
}
