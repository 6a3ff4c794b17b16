/*
 * Lets the user build a male cartoon from thirteen stacked image layers, edited one part per pager
 * tab, then captures the stack and opens it in the sticker screen. onCreate creates one FaceSwape
 * fragment and one tab per THUMB_BMBOYS entry, hands them to Pager, and createLayer fills the
 * frame with each layer's first asset. Page changes update tabpos and layerPostion, which
 * sendData, changeData and changecolor read to decide which layer view to restyle. sendData locks
 * positions above ImojiPartAdapter.defaultFree behind a rate or invite prompt. check_Cat and
 * ChooserActivity.checkbs choose between the BS and BM asset tables, and SaveImage passes the
 * captured picture on through TransferUtilPhoto.bitmap1.
 */
package com.obnoto.cartoonavtar;

import adapter.ColorSelectorAdapter;
import adapter.ImojiPartAdapter;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import fragment.FaceSwape;

import helper.AppConfig;
import helper.SettingManager;

import java.util.ArrayList;

public class MaleActivity extends AppCompatActivity implements Communicator {

    /**
     * Set true when body style 1 is picked on tab 15. Being static, it outlives this activity, and
     * nothing here resets it.
     */
    public static boolean isClickOne = false;
    /**
     * Layer views in the order createLayer adds them, so a list index is also the layer number and
     * the first index into BSBOYS or BMBOYS. FrameLayout draws later children on top, so index 0
     * is the bottom layer.
     */
    ArrayList<ImageView> allImageLayers = new ArrayList<>();
    Bundle bundle;
    AdView adView;
    /**
     * Read from the "CHECK_BS" extra. "BS" makes createLayer start from BSBOYS, and any other
     * value starts from BMBOYS.
     */
    public String check_Cat;
    private static final int MENU_MERGE = 1;
    private static final int MENU_RANDOM = 0;
    /**
     * Only read in this class, so it keeps its default of 0. It is the key under which
     * SettingManager stores the selected layer.
     */
    private int mSaveIndex;
    private SettingManager mSettingManager;
    private LayoutInflater mInflator;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private FrameLayout mContainer;
    private ImageView save_btn;
    ArrayList<FaceSwape> arrayFaceSwap = new ArrayList<>();
    private ColorSelectorAdapter colorList;
    private Bitmap fireImageColor;
    /**
     * Index of the pager page in view. It is set on both scroll and selection, and changeData and
     * changecolor branch on it.
     */
    private int tabpos = 0;
    /**
     * Last item position passed to changeData.
     */
    public int gridposition = 0;

    /**
     * Last skin palette index. It is stored only when colouring on tab 1.
     */
    private int colorPos;

    /**
     * Index into allImageLayers of the layer the current tab edits. It is set from the
     * tab-to-layer map in the page listener.
     */
    private int layerPostion = 0;

    /**
     * Hex colour strings for every colour tab except tab 1. changecolor uses the palette position
     * directly as an index, so positions must stay below 28.
     */
    public String[] hairarray = {"#83542a", "#64361f", "#492d29", "#262a29", "#e1cb99", "#bb9c32", "#a57c24",
            "#54413a", "#fe9900", "#d75a00", "#a9462f", "#990100", "#ffffff", "#ceccc0", "#a2a695", "#7d826b",
            "#ffffcb", "#98ccca", "#fd99cb", "#caccfd", "#feff00", "#00ff00", "#cc3433", "#3198fd", "#009965",
            "#cb0098", "#0066fd", "#f7f7f7"};

    /**
     * Skin tones for tab 1, with 28 entries. Each pick tints three layers at once in changecolor.
     */
    public String[] skinarray = {"#f9e7cf", "#e6cda5", "#b48a3e", "#794b29", "#fecc97", "#cdac69", "#c08e73",
            "#5e3718", "#feb185", "#c9a760", "#a9724b", "#694225", "#b88864", "#c9a760", "#925d35", "#473727", "#bea181",
            "#c7aca1", "#e2c2b5", "#feeeee", "#da2d02", "#e88949", "#f5d03a", "#139d3d", "#0bb6a3", "#8fa6f6", "#c28ff6", "#ffffff"};

    /**
     * Body style chosen on tab 15. It selects which of the five body tables tab 16 reads, and
     * values outside 0 to 4 leave tab 16 with no effect.
     */
    private int bodyAssetsNo = 0;

    public SharedPreferences sharedPreferences;
    /**
     * Cached copies of the persisted flags. Once both are true, every part position counts as
     * free.
     */
    boolean rateTAG, inviteTAG;
    /**
     * Background chosen on the page at index 17. It is passed to StickerActivity as "backNo" and
     * defaults to 0.
     */
    private int stickerBackNo;

    /**
     * Background drawables indexed by item position on page 17. There are 32 entries, so positions
     * must stay below 32.
     */
    public int[] backImage = {R.drawable.newbg1, R.drawable.newbg2, R.drawable.newbg3, R.drawable.newbg4,
            R.drawable.newbg5, R.drawable.newbg6, R.drawable.newbg7, R.drawable.newbg8, R.drawable.newbg9,
            R.drawable.newbg10, R.drawable.newbg11, R.drawable.newbg12, R.drawable.bg1,
            R.drawable.bg2, R.drawable.bg3, R.drawable.bg4, R.drawable.bg5, R.drawable.bg6,
            R.drawable.bg7, R.drawable.bg8, R.drawable.bg9, R.drawable.bg10, R.drawable.bg11,
            R.drawable.bg12, R.drawable.bg13, R.drawable.bg14, R.drawable.bg15, R.drawable.bg16,
            R.drawable.bg17, R.drawable.bg18, R.drawable.bg19, R.drawable.bg20};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen is requested before setContentView so the layout is laid out without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Shared settings object that records the selected layer for each save index.
        mSettingManager = SettingManager.getInstance(this);

        setContentView(R.layout.activity_male);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Both flags are written by the dialogs in sendData, so an unlock earned earlier survives
        // restarts.
        rateTAG = sharedPreferences.getBoolean("RateTAG", false);
        inviteTAG = sharedPreferences.getBoolean("InviteTAG", false);

        if (rateTAG && inviteTAG) {
            // defaultFree is a static on ImojiPartAdapter. Raising it to 500 makes sendData treat
            // every position up to 500 as free, and it also changes what any adapter reading it
            // shows.
            ImojiPartAdapter.defaultFree = 500;
        }

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        bundle = getIntent().getExtras();
        // The launching intent must carry extras holding "CHECK_BS", because getExtras is
        // dereferenced here and createLayer calls equals on the value.
        check_Cat = bundle.getString("CHECK_BS");

        tabLayout = findViewById(R.id.tabLayout);
        save_btn = findViewById(R.id.save);
        // Save stays hidden until the user reaches tab 16, which is the last step in the
        // tab-to-layer map.
        save_btn.setVisibility(View.INVISIBLE);

        mContainer = findViewById(R.id.imoji_frame);
        // One fragment and one tab are created per THUMB_BMBOYS entry, even in BS mode. Each
        // fragment learns its page index through setPosition.
        for (int i = 0; i < AppConfig.THUMB_BMBOYS.length; i++) {
            FaceSwape faceSwape = new FaceSwape();
            faceSwape.setPosition(i);
            arrayFaceSwap.add(faceSwape);
            tabLayout.addTab(tabLayout.newTab());
        }
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager = findViewById(R.id.pager);
        // The page count equals the number of tabs just added. R.array.titlename must hold at
        // least that many titles, because getPageTitle indexes it by page.
        Pager adapter = new Pager(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Must run after mContainer is found and check_Cat is read, since it uses both.
        createLayer();

        save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new SaveImage().execute();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Fires repeatedly during a swipe with the leftmost visible page, so layerPostion
                // follows the page being dragged before selection settles.
                tabpos = position;
                Log.d("", "" + position + layerPostion);
                // Map the tab to the cartoon layer it edits
                if (position == 0 || position == 1) {
                    layerPostion = 1;
                } else if (position == 2 || position == 3) {
                    layerPostion = 9;
                } else if (position == 4) {
                    layerPostion = 2;
                } else if (position == 5) {
                    layerPostion = 3;
                } else if (position == 6) {
                    layerPostion = 4;
                } else if (position == 7 || position == 8) {
                    layerPostion = 5;
                } else if (position == 9) {
                    layerPostion = 6;
                } else if (position == 10) {
                    layerPostion = 7;
                } else if (position == 11) {
                    layerPostion = 8;
                } else if (position == 12 || position == 13) {
                    layerPostion = 10;
                } else if (position == 14) {
                    layerPostion = 12;

                } else if (position == 15) {
                    layerPostion = 0;
                } else if (position == 16) {
                    layerPostion = 11;
                    // Reaching tab 16 reveals Save, and no code here hides it again.
                    save_btn.setVisibility(View.VISIBLE);
                }

                // Records the mapped layer under mSaveIndex in SettingManager.
                mSettingManager.setSelectedLayer(mSaveIndex, layerPostion);
            }

            @Override
            public void onPageSelected(int position) {
                // Tabs come in pick and colour pairs that share a layer. For example, tab 12 picks
                // and tab 13 colours, and both map to layer 10.
                Log.i("", "" + position + layerPostion);
                tabLayout.setSelected(true);
                tabpos = position;
                // Reloads layerPostion from SettingManager. The map below then overwrites it for
                // tabs 0 to 16, so the stored value is kept only for pages outside that range.
                createLayerforImoji();
                // Map the tab to the cartoon layer it edits
                if (position == 0 || position == 1) {
                    layerPostion = 1;
                } else if (position == 2 || position == 3) {
                    layerPostion = 9;
                } else if (position == 4) {
                    layerPostion = 2;
                } else if (position == 5) {
                    layerPostion = 3;
                } else if (position == 6) {
                    layerPostion = 4;
                } else if (position == 7 || position == 8) {
                    layerPostion = 5;
                } else if (position == 9) {
                    layerPostion = 6;
                } else if (position == 10) {
                    layerPostion = 7;
                } else if (position == 11) {
                    layerPostion = 8;
                } else if (position == 12 || position == 13) {
                    layerPostion = 10;
                } else if (position == 14) {
                    layerPostion = 12;

                } else if (position == 15) {
                    layerPostion = 0;
                } else if (position == 16) {
                    layerPostion = 11;
                    save_btn.setVisibility(View.VISIBLE);
                }
                // Stores the selected tab index rather than the mapped layer. The next
                // onPageScrolled call replaces that entry with the layer.
                mSettingManager.setSelectedLayer(mSaveIndex, tabLayout.getSelectedTabPosition());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        Tracker t = ((Controller) getApplication()).getTracker(Controller.TrackerName.APP_TRACKER);
        t.enableAdvertisingIdCollection(true);
        t.setScreenName("Male Cartoon Screen");
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Restores layerPostion from the value SettingManager holds for mSaveIndex.
     */
    private void createLayerforImoji() {
        layerPostion = mSettingManager.getSelectedLayer(mSaveIndex);
    }

    /**
     * Called through Communicator with the tapped item's position. The comparison is strict, so a
     * position equal to defaultFree is still free and goes straight to changeData. Higher
     * positions need a network: the rate prompt comes first, then the invite prompt once rated.
     * Without a network only a notice is shown.
     */
    @Override
    public void sendData(int position) {
        if (ImojiPartAdapter.defaultFree < position) {
            if (TransferUtilPhoto.isNetworkAvailable(this)) {
                // The rate dialog is offered first. After rating, the next locked tap offers the
                // invite dialog instead.
                if (!rateTAG) {
                    new AlertDialog.Builder(MaleActivity.this).setIcon(android.R.drawable.ic_dialog_alert)
                            .setMessage("RateUs 5 Star and Review to get all images free.")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Tracker t = ((Controller) MaleActivity.this.getApplication()).getTracker(Controller.TrackerName.APP_TRACKER);
                                    t.enableAdvertisingIdCollection(true);
                                    t.setScreenName("Ok RateUs");
                                    t.send(new HitBuilders.ScreenViewBuilder().build());

                                    final String appPackageName = getPackageName();
                                    try {
                                        // The market scheme opens the store app. The catch falls
                                        // back to the web page when no activity handles market
                                        // links.
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                    } catch (ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                                    }
                                    // commit writes synchronously, so the flag is on disk before
                                    // the delayed unlock runs.
                                    sharedPreferences.edit().putBoolean("RateTAG", true).commit();
                                    rateTAG = true;
                                    // The Handler is created on the main thread, so after two
                                    // seconds the unlock runs there. It raises defaultFree and
                                    // refreshes every cached adapter of the set chosen by
                                    // ChooserActivity.checkbs so locked items redraw.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            ImojiPartAdapter.defaultFree = 500;
                                            if (ChooserActivity.checkbs) {
                                                for (int i = 0; i < FaceSwape.arrayBoyBitstripAdapter.size(); i++) {
                                                    FaceSwape.arrayBoyBitstripAdapter.get(i).notifyDataSetChanged();
                                                }
                                            } else {
                                                for (int i = 0; i < FaceSwape.arrayBoyBitmojiAdapter.size(); i++) {
                                                    FaceSwape.arrayBoyBitmojiAdapter.get(i).notifyDataSetChanged();
                                                }
                                            }
                                        }
                                    }, 2000);
                                }
                            }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Tracker t = ((Controller) MaleActivity.this.getApplication()).getTracker(Controller.TrackerName.APP_TRACKER);
                            t.enableAdvertisingIdCollection(true);
                            t.setScreenName("Cancel RateUs");
                            t.send(new HitBuilders.ScreenViewBuilder().build());
                        }
                    }).show();
                } else if (!inviteTAG) {
                    new AlertDialog.Builder(MaleActivity.this).setIcon(android.R.drawable.ic_dialog_alert)
                            .setMessage("Please Invite your friends to unlock all images free.")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Tracker t = ((Controller) MaleActivity.this.getApplication()).getTracker(Controller.TrackerName.APP_TRACKER);
                                    t.enableAdvertisingIdCollection(true);
                                    t.setScreenName("Ok Invite");
                                    t.send(new HitBuilders.ScreenViewBuilder().build());

                                    // Builds the store link from this app's package name so the
                                    // shared text always points at the installed app.
                                    String shareBody = "I just love " + getResources().getString(R.string.app_name)
                                            + " App and hope you will love it too. \n https://play.google.com/store/apps/details?id="
                                            + getPackageName();
                                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                    sharingIntent.setType("text/plain");
                                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                                    startActivity(Intent.createChooser(sharingIntent, "Share App Via"));
                                    // The invite flag is saved as soon as the chooser opens,
                                    // whatever the user then does in it.
                                    sharedPreferences.edit().putBoolean("InviteTAG", true).commit();
                                    inviteTAG = true;
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            ImojiPartAdapter.defaultFree = 500;
                                            if (ChooserActivity.checkbs) {
                                                for (int i = 0; i < FaceSwape.arrayBoyBitstripAdapter.size(); i++) {
                                                    FaceSwape.arrayBoyBitstripAdapter.get(i).notifyDataSetChanged();
                                                }
                                            } else {
                                                for (int i = 0; i < FaceSwape.arrayBoyBitmojiAdapter.size(); i++) {
                                                    FaceSwape.arrayBoyBitmojiAdapter.get(i).notifyDataSetChanged();
                                                }
                                            }
                                        }
                                    }, 2000);
                                }
                            }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Tracker t = ((Controller) MaleActivity.this.getApplication()).getTracker(Controller.TrackerName.APP_TRACKER);
                            t.enableAdvertisingIdCollection(true);
                            t.setScreenName("Cancel Invite");
                            t.send(new HitBuilders.ScreenViewBuilder().build());
                        }
                    }).show();
                }
            } else {
                // Offline, only a dismiss button is shown, and no flag or limit changes.
                new AlertDialog.Builder(MaleActivity.this).setIcon(android.R.drawable.ic_dialog_alert)
                        .setMessage("No internet connection!")
                        .setNegativeButton(getResources().getString(R.string.no), null).show();
            }

        } else {
            changeData(position);
        }
    }

    /**
     * MULTIPLY tints the drawable, keeping its shading, and white leaves pixels unchanged. On tab
     * 1 layerPostion is 1, so the skin colour reaches layers 1, 0 and 8 together. On other tabs
     * the hair palette tints only the current layer; for example, tab 3 maps to layer 9.
     */
    @Override
    public void changecolor(int pos) {
        // Only tab 1 uses the skin palette and records colorPos.
        if (tabpos == 1) {
            colorPos = pos;
            allImageLayers.get(layerPostion).setColorFilter(Color.parseColor(skinarray[pos]), PorterDuff.Mode.MULTIPLY);
            allImageLayers.get(0).setColorFilter(Color.parseColor(skinarray[pos]), PorterDuff.Mode.MULTIPLY);
            allImageLayers.get(8).setColorFilter(Color.parseColor(skinarray[pos]), PorterDuff.Mode.MULTIPLY);
        } else {
            allImageLayers.get(layerPostion).setColorFilter(Color.parseColor(hairarray[pos]), PorterDuff.Mode.MULTIPLY);
        }
    }

    public void changeData(int position) {

        // Stored before branching, so it holds the last position even when no layer changes.
        gridposition = position;
        // Tab 15 records the body style before the branches below, so a later tab 16 pick reads
        // the matching table.
        if (tabpos == 15) {
            bodyAssetsNo = position;
        }

        // Page 17 changes only the background behind the frame, and no layer view is touched.
        if (tabpos == 17) {
            stickerBackNo = position;
            findViewById(R.id.back_out).setBackgroundResource(backImage[position]);
        } else {
            // Colour tabs pass the palette position on to changecolor instead of swapping an
            // image.
            if (tabpos == 1 || tabpos == 3 || tabpos == 8 || tabpos == 13) {
                changecolor(position);
            } else {
                // checkbs selects the strip tables; when false, the same branches read the BM
                // tables below.
                if (ChooserActivity.checkbs) {
                    if (tabpos == 16) {
                        // Tab 16 reads the body table for the stored style. For example, style 2
                        // picked on tab 15, then item 4 here, shows strip_body3[4] on layer 11.
                        if (bodyAssetsNo == 0) {
                            allImageLayers.get(layerPostion).setImageResource(AppConfig.strip_body1[position]);
                            allImageLayers.get(layerPostion).invalidate();
                        } else if (bodyAssetsNo == 1) {
                            allImageLayers.get(layerPostion).setImageResource(AppConfig.strip_body2[position]);
                            allImageLayers.get(layerPostion).invalidate();
                        } else if (bodyAssetsNo == 2) {
                            allImageLayers.get(layerPostion).setImageResource(AppConfig.strip_body3[position]);
                            allImageLayers.get(layerPostion).invalidate();
                        } else if (bodyAssetsNo == 3) {
                            allImageLayers.get(layerPostion).setImageResource(AppConfig.strip_body4[position]);
                            allImageLayers.get(layerPostion).invalidate();
                        } else if (bodyAssetsNo == 4) {
                            allImageLayers.get(layerPostion).setImageResource(AppConfig.strip_body5[position]);
                            allImageLayers.get(layerPostion).invalidate();
                        }
                    } else if (tabpos == 15) {
                        // Tab 15 maps to layer 0. Besides that layer, it resets layer 11 to the
                        // first pose of the matching body table so tab 16 starts from a consistent
                        // body.
                        allImageLayers.get(layerPostion).setImageResource(AppConfig.BSBOYS[layerPostion][position]);
                        if (position == 0) {
                            allImageLayers.get(11).setImageResource(AppConfig.strip_body1[0]);
                        } else if (position == 1) {
                            isClickOne = true;
                            allImageLayers.get(11).setImageResource(AppConfig.strip_body2[0]);
                        } else if (position == 2) {
                            allImageLayers.get(11).setImageResource(AppConfig.strip_body3[0]);
                        } else if (position == 3) {
                            allImageLayers.get(11).setImageResource(AppConfig.strip_body4[0]);
                        } else if (position == 4) {
                            allImageLayers.get(11).setImageResource(AppConfig.strip_body5[0]);
                        }
                        allImageLayers.get(layerPostion).invalidate();
                    } else {
                        // Tab 12 reapplies the black filter to layer 10 before the new image is
                        // set.
                        if (tabpos == 12) {
                            allImageLayers.get(10).setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                        }
                        // All remaining tabs index BSBOYS by layer first, then item.
                        allImageLayers.get(layerPostion).setImageResource(AppConfig.BSBOYS[layerPostion][position]);
                        allImageLayers.get(layerPostion).invalidate();
                    }
                } else {
                    // Same routing as the strip branch, using the body and BMBOYS tables.
                    if (tabpos == 16) {
                        if (bodyAssetsNo == 0) {
                            allImageLayers.get(layerPostion).setImageResource(AppConfig.body1[position]);
                            allImageLayers.get(layerPostion).invalidate();
                        } else if (bodyAssetsNo == 1) {
                            allImageLayers.get(layerPostion).setImageResource(AppConfig.body2[position]);
                            allImageLayers.get(layerPostion).invalidate();
                        } else if (bodyAssetsNo == 2) {
                            allImageLayers.get(layerPostion).setImageResource(AppConfig.body3[position]);
                            allImageLayers.get(layerPostion).invalidate();
                        } else if (bodyAssetsNo == 3) {
                            allImageLayers.get(layerPostion).setImageResource(AppConfig.body4[position]);
                            allImageLayers.get(layerPostion).invalidate();
                        } else if (bodyAssetsNo == 4) {
                            allImageLayers.get(layerPostion).setImageResource(AppConfig.body5[position]);
                            allImageLayers.get(layerPostion).invalidate();
                        }
                    } else if (tabpos == 15) {
                        // Uses BMBOYS for the tab 15 layer, with the same body reset on layer 11
                        // as the strip branch.
                        allImageLayers.get(layerPostion).setImageResource(AppConfig.BMBOYS[layerPostion][position]);
                        if (position == 0) {
                            allImageLayers.get(11).setImageResource(AppConfig.body1[0]);
                        } else if (position == 1) {
                            isClickOne = true;
                            allImageLayers.get(11).setImageResource(AppConfig.body2[0]);
                        } else if (position == 2) {
                            allImageLayers.get(11).setImageResource(AppConfig.body3[0]);
                        } else if (position == 3) {
                            allImageLayers.get(11).setImageResource(AppConfig.body4[0]);
                        } else if (position == 4) {
                            allImageLayers.get(11).setImageResource(AppConfig.body5[0]);
                        }
                        allImageLayers.get(layerPostion).invalidate();
                    } else {
                        if (tabpos == 12) {
                            allImageLayers.get(10).setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                        }
                        // All remaining tabs index BMBOYS by layer first, then item.
                        allImageLayers.get(layerPostion).setImageResource(AppConfig.BMBOYS[layerPostion][position]);
                        allImageLayers.get(layerPostion).invalidate();
                    }
                }
            }
        }
    }

    // Build the cartoon layer views with the first asset of each layer
    public void createLayer() {
        // Empties the frame before adding layers. It is called only from onCreate here, so
        // allImageLayers starts empty.
        mContainer.removeAllViews();
        mContainer.requestLayout();
        mContainer.invalidate();

        // Both branches build 13 layers and differ only in the table read. The table must have at
        // least 13 rows, each with an item 0.
        if (check_Cat.equals("BS")) {
            int cartoon_layers = 13;
            for (int i = 0; i < cartoon_layers; i++) {

                mSettingManager.getLayerItem(mSaveIndex, i);

                ImageView imageView = new ImageView(this);
                Log.e("Position of layer", "" + i);
                // Every layer uses the same scale type so the parts line up over one frame.
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                imageView.setImageResource(AppConfig.BSBOYS[i][0]);
                mContainer.addView(imageView);
                allImageLayers.add(imageView);
                // At i equal to 9, layers 5 and 9 both exist, so both get a black starting tint
                // there.
                if (i == 9) {
                    allImageLayers.get(9).setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                    allImageLayers.get(5).setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                }

            }
        } else {
            int cartoon_layers = 13;
            for (int i = 0; i < cartoon_layers; i++) {

                mSettingManager.getLayerItem(mSaveIndex, i);

                ImageView imageView = new ImageView(this);
                Log.e("Position of layer", "" + i);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // Each BM layer starts from item 0 of its BMBOYS row.
                imageView.setImageResource(AppConfig.BMBOYS[i][0]);
                mContainer.addView(imageView);
                allImageLayers.add(imageView);
                if (i == 9) {
                    allImageLayers.get(9).setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                    allImageLayers.get(5).setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                }

            }
        }

    }

    // Pager
    public class Pager extends FragmentStatePagerAdapter {
        /**
         * Number of pages, fixed when the adapter is built.
         */
        int tabCount;

        public Pager(FragmentManager fm, int tabCount) {
            super(fm);
            this.tabCount = tabCount;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // Looks up the title array on every call and indexes it by page.
            return getResources().getStringArray(R.array.titlename)[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same pre-built fragment for a page each time, instead of creating a new
            // one.
            return arrayFaceSwap.get(position);
        }

        @Override
        public int getCount() {
            return tabCount;
        }
    }

    /**
     * Takes a View so it can act as a click handler. CLEAR_TOP removes activities above an
     * existing GenderActivity instead of stacking another.
     */
    public void gotoHome(View v) {
        Intent i = new Intent(this, GenderActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    // Capture the cartoon and open it in the sticker screen
    class SaveImage extends AsyncTask<Void, Void, Void> {
        /**
         * bitmap is the immutable capture and finalbmp its mutable copy.
         */
        Bitmap bitmap, finalbmp;
        ProgressDialog progress;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is shown first so it covers the capture and the delayed hand-off.
            progress = ProgressDialog.show(MaleActivity.this, "", "Loading...", true);
            try {
                // Capture happens in onPreExecute, which runs on the main thread where views may
                // be read. The cache is copied before disabling it, since disabling releases the
                // cache. A null cache throws, the catch swallows it, and bitmap stays null.
                mContainer.setDrawingCacheEnabled(true);
                Bitmap snapshot = mContainer.getDrawingCache(true);
                bitmap = snapshot.copy(Bitmap.Config.ARGB_8888, false);
                mContainer.setDrawingCacheEnabled(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            // No background work is done, so onPostExecute follows right after onPreExecute.
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // A failed capture leaves no picture to hand on: say so and stay on this screen.
            if (bitmap == null) {
                progress.dismiss();
                Toast.makeText(MaleActivity.this, "Could not capture the cartoon", Toast.LENGTH_SHORT).show();
                return;
            }
            // Mutable copies are made. The static field carries the picture to the next screen
            // instead of an intent extra.
            finalbmp = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            TransferUtilPhoto.bitmap1 = finalbmp.copy(Bitmap.Config.ARGB_8888, true);

            // The sticker screen starts after one second and the dialog closes after 1.5 seconds,
            // so the dialog stays up through the transition.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent i = new Intent(MaleActivity.this, StickerActivity.class);
                    i.putExtra("backNo", stickerBackNo);
                    startActivity(i);
                }
            }, 1000);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    progress.dismiss();
                }
            }, 1500);

        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clears the static chooser flag on leaving, so the next entry starts from the BM tables
        // unless the chooser sets it again.
        ChooserActivity.checkbs = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The ad view is resumed and paused alongside the activity.
        adView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        adView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the static adapter lists that the rate and invite unlocks walk, so they no
        // longer hold adapters from this screen.
        FaceSwape.arrayBoyBitstripAdapter.clear();
        FaceSwape.arrayBoyBitmojiAdapter.clear();
        adView.destroy();
    }
}
