/*
 * Builds a layered female cartoon from stacked ImageViews, lets the user edit it one part per tab,
 * and then passes a snapshot on to StickerActivity. createLayer fills a FrameLayout with one
 * ImageView per row of the chosen asset table, so an index in allImageLayers names both a drawn
 * layer and a row of that table. Paging through the ViewPager sets tabpos and maps it to
 * layerPostion. The Communicator callbacks sendData and changecolor use both values: sendData
 * holds back locked items behind rate or invite dialogs, and the allowed picks then swap or tint
 * the current layer. SaveImage captures the container's drawing and hands the bitmap over through
 * the static TransferUtilPhoto.bitmap1.
 */
package com.obnoto.cartoonavtar;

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

public class FemaleActivity extends AppCompatActivity implements Communicator {

    /**
     * Layer views in stacking order. Index i holds the view built from row i of BSGIRLS or
     * BMGIRLS, which is why changeData can use layerPostion both as a list index and as the first
     * asset-table index.
     */
    ArrayList<ImageView> allImageLayers = new ArrayList<ImageView>();
    /**
     * Layer the current tab edits, set from tabpos by the page listener. Tabs 0 and 1 share layer
     * 1, tabs 2 and 3 share layer 9, and tabs 7 and 8 share layer 5, so in each pair the first tab
     * swaps the image and the second (a colour tab in changeData) tints it.
     */
    private int layerPostion = 0;
    /**
     * One prebuilt FaceSwape fragment per tab, returned unchanged by Pager.getItem.
     */
    ArrayList<FaceSwape> arrayFaceSwap = new ArrayList<FaceSwape>();
    /**
     * Current ViewPager page; changeData and changecolor branch on this value rather than on
     * layerPostion.
     */
    private int tabpos = 0;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView homebtn, save_btn;
    /**
     * Background index passed to StickerActivity as "backNo". Only the tabpos 15 branch of
     * changeData sets it; otherwise it stays 0.
     */
    private int stickerBackNo;
    private int colorPos;
    private FrameLayout mContainer;
    private static final int MENU_RANDOM = 0;
    private static final int MENU_MERGE = 1;
    /**
     * Tint colours for every colour tab except skin, 28 entries indexed by the picked position.
     * Each is parsed with Color.parseColor at use, so every entry must stay a valid #rrggbb
     * string.
     */
    public String[] hairarray = new String[]{"#83542a", "#64361f", "#492d29", "#262a29", "#e1cb99",
            "#bb9c32", "#a57c24", "#54413a", "#fe9900", "#d75a00", "#a9462f", "#990100", "#ffffff",
            "#ceccc0", "#a2a695", "#7d826b", "#ffffcb", "#98ccca", "#fd99cb", "#caccfd", "#feff00",
            "#00ff00", "#cc3433", "#3198fd", "#009965", "#cb0098", "#0066fd", "#f7f7f7"};
    /**
     * Skin tints, used only when tabpos is 1; also 28 entries, so the picker must not offer a
     * position of 28 or more.
     */
    public String[] skinarray = new String[]{"#f9e7cf", "#e6cda5", "#b48a3e", "#794b29", "#fecc97",
            "#cdac69", "#c08e73", "#5e3718", "#feb185", "#c9a760", "#a9724b", "#694225", "#b88864",
            "#c9a760", "#925d35", "#473727", "#bea181", "#c7aca1", "#e2c2b5", "#feeeee", "#da2d02",
            "#e88949", "#f5d03a", "#139d3d", "#0bb6a3", "#8fa6f6", "#c28ff6", "#ffffff",};
    /**
     * Background drawables for the tabpos 15 branch of changeData, 32 in all: newbg1 to newbg12,
     * then bg1 to bg20.
     */
    public int[] backImage = new int[]{R.drawable.newbg1, R.drawable.newbg2, R.drawable.newbg3,
            R.drawable.newbg4, R.drawable.newbg5, R.drawable.newbg6, R.drawable.newbg7, R.drawable.newbg8,
            R.drawable.newbg9, R.drawable.newbg10, R.drawable.newbg11, R.drawable.newbg12,
            R.drawable.bg1, R.drawable.bg2, R.drawable.bg3, R.drawable.bg4, R.drawable.bg5,
            R.drawable.bg6, R.drawable.bg7, R.drawable.bg8, R.drawable.bg9, R.drawable.bg10,
            R.drawable.bg11, R.drawable.bg12, R.drawable.bg13, R.drawable.bg14, R.drawable.bg15,
            R.drawable.bg16, R.drawable.bg17, R.drawable.bg18, R.drawable.bg19, R.drawable.bg20};
    Bundle extras;
    /**
     * Slot number passed to SettingManager for layer reads and writes; nothing in this class
     * assigns it, so it is 0.
     */
    private int mSaveIndex;
    private SettingManager mSettingManager;
    /**
     * Body type picked on tab 13, expected in 0 to 4; tab 14 uses it to choose which outfit array
     * to draw from.
     */
    private int bodyAssetsNo;
    /**
     * Read from the CHECK_BS intent extra. "BS" makes createLayer build from BSGIRLS; any other
     * value builds from BMGIRLS.
     */
    public String check_Cat;
    AdView adView;
    /**
     * Cached copies of the RateTAG and InviteTAG preferences; sendData updates both the preference
     * and the field together.
     */
    boolean rateTAG, inviteTAG;
    public SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mSettingManager = SettingManager.getInstance(this);
        setContentView(R.layout.activity_female);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(FemaleActivity.this);
        rateTAG = sharedPreferences.getBoolean("RateTAG", false);
        inviteTAG = sharedPreferences.getBoolean("InviteTAG", false);
        // Both flags persist across launches. Once the user has rated and invited, the shared
        // ImojiPartAdapter.defaultFree limit is raised to 500 before any page is shown, and
        // sendData treats only positions above that limit as locked.
        if (rateTAG && inviteTAG) {
            ImojiPartAdapter.defaultFree = 500;
        }
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The launching intent must carry extras with CHECK_BS. Without them, extras or check_Cat
        // is null and onCreate or createLayer throws NullPointerException.
        extras = getIntent().getExtras();
        check_Cat = extras.getString("CHECK_BS");
        tabLayout = findViewById(R.id.tabLayout);
        save_btn = findViewById(R.id.save);
        save_btn.setVisibility(View.INVISIBLE);
        mContainer = findViewById(R.id.imoji_frame);
        // Adds one fragment and one tab per entry of THUMB_BMGIRLS. The tabs matter only so that
        // getTabCount gives Pager its page count, because setupWithViewPager below removes them
        // and rebuilds tabs from the adapter's count and page titles.
        for (int i = 0; i < AppConfig.THUMB_BMGIRLS.length; i++) {
            FaceSwape faceSwape = new FaceSwape();
            faceSwape.setPosition(i);
            arrayFaceSwap.add(faceSwape);
            tabLayout.addTab(tabLayout.newTab());
        }
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager = findViewById(R.id.pager);
        Pager adapter = new Pager(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Layers must exist before any pick arrives, since changeData and changecolor index
        // allImageLayers directly.
        createLayer();
        save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SaveImage().execute();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.d("", "" + position + layerPostion);
                // position here is the leftmost visible page, so while dragging from tab 4 toward
                // tab 5, layerPostion stays 2 until tab 5 is fully in view.
                tabpos = position;
                // map the tab index to the image layer it edits
                switch (position) {
                    case 0:
                        layerPostion = 1;
                        break;
                    case 1:
                        layerPostion = 1;
                        break;
                    case 2:
                        layerPostion = 9;
                        break;
                    case 3:
                        layerPostion = 9;
                        break;
                    case 4:
                        layerPostion = 2;
                        break;
                    case 5:
                        layerPostion = 3;
                        break;
                    case 6:
                        layerPostion = 4;
                        break;
                    case 7:
                        layerPostion = 5;
                        break;
                    case 8:
                        layerPostion = 5;
                        break;
                    case 9:
                        layerPostion = 6;
                        break;
                    case 10:
                        layerPostion = 7;
                        break;
                    case 11:
                        layerPostion = 8;
                        break;
                    case 12:
                        layerPostion = 12;
                        break;
                    case 13:
                        layerPostion = 0;
                        break;
                    case 14:
                        layerPostion = 11;
                        // Tab 14 edits layer 11, the outfit layer that tab 13 also resets.
                        // Reaching it shows the save button, and nothing here hides it again.
                        save_btn.setVisibility(View.VISIBLE);
                        break;
                }
               // Persists the layer index for slot mSaveIndex on every scroll callback, which
               // fires many times during a drag.
               mSettingManager.setSelectedLayer(mSaveIndex, layerPostion);
            }

            @Override
            public void onPageSelected(int position) {
                Log.i("", "" + position + layerPostion);
                tabLayout.setSelected(true);
                // Loads the stored layer first. For pages 0 to 14 the switch below overwrites it,
                // so only an unmapped page keeps the stored value.
                createLayerforImoji();
                tabpos = position;
                switch (position) {
                    case 0:
                        layerPostion = 1;
                        break;
                    case 1:
                        layerPostion = 1;
                        break;
                    case 2:
                        layerPostion = 9;
                        break;
                    case 3:
                        layerPostion = 9;
                        break;
                    case 4:
                        layerPostion = 2;
                        break;
                    case 5:
                        layerPostion = 3;
                        break;
                    case 6:
                        layerPostion = 4;
                        break;
                    case 7:
                        layerPostion = 5;
                        break;
                    case 8:
                        layerPostion = 5;
                        break;
                    case 9:
                        layerPostion = 6;
                        break;
                    case 10:
                        layerPostion = 7;
                        break;
                    case 11:
                        layerPostion = 8;
                        break;
                    case 12:
                        layerPostion = 12;
                        break;
                    case 13:
                        layerPostion = 0;
                        break;
                    case 14:
                        layerPostion = 11;
                        save_btn.setVisibility(View.VISIBLE);
                        break;
                }
               // Unlike onPageScrolled, this writes the selected tab index, not the mapped layer
               // index, into the same slot.
               mSettingManager.setSelectedLayer(mSaveIndex, tabLayout.getSelectedTabPosition());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The cast needs the app's Application object to be a Controller; the screen view is
        // reported once per onCreate.
        Tracker t = ((Controller) getApplication()).getTracker(Controller.TrackerName.APP_TRACKER);
        t.enableAdvertisingIdCollection(true);
        t.setScreenName("Female Cartoon Screen");
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Ad refresh follows the activity lifecycle: resumed here, paused in onPause, destroyed in
        // onDestroy.
        adView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        adView.pause();
    }


    /**
     * Restores layerPostion from SettingManager for slot mSaveIndex; the only caller is
     * onPageSelected.
     */
    private void createLayerforImoji() {
        layerPostion = mSettingManager.getSelectedLayer(mSaveIndex);
    }

    /**
     * Communicator callback for a picked item. A position up to defaultFree is applied at once
     * through changeData. Above it, the item is locked: the user is asked to rate first, then on a
     * later locked pick to invite, and an offline device only gets a notice. Example: with
     * defaultFree at 500, position 12 goes straight to changeData. Once rateTAG and inviteTAG are
     * both true, a position above the limit gets no dialog and no change.
     */
    @Override
    public void sendData(final int position) {
        if (ImojiPartAdapter.defaultFree < position) {
            if (TransferUtilPhoto.isNetworkAvailable(this)) {
                if (!rateTAG) {
                    new AlertDialog.Builder(FemaleActivity.this)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setMessage("RateUs 5 Star and Review to get all images free.")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Tracker t = ((Controller) FemaleActivity.this.getApplication()).getTracker(
                                            Controller.TrackerName.APP_TRACKER);
                                    t.enableAdvertisingIdCollection(true);
                                    t.setScreenName("Ok RateUs");
                                    t.send(new HitBuilders.ScreenViewBuilder().build());
                                    final String appPackageName = getPackageName();
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                    } catch (ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                                    }
                                    // commit writes synchronously, so the flag is stored even if
                                    // this activity ends before the delayed unlock runs.
                                    sharedPreferences.edit().putBoolean("RateTAG", true).commit();
                                    rateTAG = true;
                                    // After two seconds, lifts the limit and calls
                                    // notifyDataSetChanged on every adapter in the static female
                                    // list for the current style, so locked thumbnails redraw.
                                    // ChooserActivity.checkbs picks the bitstrip or bitmoji list.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            ImojiPartAdapter.defaultFree = 500;
                                            if (ChooserActivity.checkbs)
                                                for (int i = 0; i < FaceSwape.arrayFemaleBitstripAdapter.size(); i++) {
                                                    FaceSwape.arrayFemaleBitstripAdapter.get(i).notifyDataSetChanged();
                                                }
                                            else {
                                                for (int i = 0; i < FaceSwape.arrayFemaleBitmojiAdapter.size(); i++) {
                                                    FaceSwape.arrayFemaleBitmojiAdapter.get(i).notifyDataSetChanged();
                                                }
                                            }
                                        }
                                    }, 2000);
                                }
                            })
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                // Cancel only logs the choice. The item stays locked, and the next
                                // locked pick shows this dialog again.
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    Tracker t = ((Controller) FemaleActivity.this.getApplication()).getTracker(
                                            Controller.TrackerName.APP_TRACKER);
                                    t.enableAdvertisingIdCollection(true);
                                    t.setScreenName("Cancel RateUs");
                                    t.send(new HitBuilders.ScreenViewBuilder().build());
                                }
                            })
                            .show();
                } else if (!inviteTAG) {
                    // Reached only once rateTAG is true, so the two requests are shown in a fixed
                    // order, never together.
                    new AlertDialog.Builder(FemaleActivity.this)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setMessage("Please Invite your friends to unlock all images free.")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Tracker t = ((Controller) FemaleActivity.this.getApplication()).getTracker(
                                            Controller.TrackerName.APP_TRACKER);
                                    t.enableAdvertisingIdCollection(true);
                                    t.setScreenName("Ok Invite");
                                    t.send(new HitBuilders.ScreenViewBuilder().build());
                                    String shareBody = "I just love " + getResources().getString(R.string.app_name) + " App and hope you will love it too. \n https://play.google.com/store/apps/details?id=" + getPackageName();
                                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                    sharingIntent.setType("text/plain");
                                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                                    startActivity(Intent.createChooser(sharingIntent, "Share App Via"));
                                    // Written right after the chooser is launched, so closing the
                                    // share sheet without sharing still counts as invited.
                                    sharedPreferences.edit().putBoolean("InviteTAG", true).commit();
                                    inviteTAG = true;
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            ImojiPartAdapter.defaultFree = 500;
                                            if (ChooserActivity.checkbs) {
                                                for (int i = 0; i < FaceSwape.arrayFemaleBitstripAdapter.size(); i++) {
                                                    FaceSwape.arrayFemaleBitstripAdapter.get(i).notifyDataSetChanged();
                                                }
                                            } else {
                                                for (int i = 0; i < FaceSwape.arrayFemaleBitmojiAdapter.size(); i++) {
                                                    FaceSwape.arrayFemaleBitmojiAdapter.get(i).notifyDataSetChanged();
                                                }
                                            }
                                        }
                                    }, 2000);
                                }
                            })
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    Tracker t = ((Controller) FemaleActivity.this.getApplication()).getTracker(
                                            Controller.TrackerName.APP_TRACKER);
                                    t.enableAdvertisingIdCollection(true);
                                    t.setScreenName("Cancel Invite");
                                    t.send(new HitBuilders.ScreenViewBuilder().build());
                                }
                            })
                            .show();
                }
            } else {
                // Both unlock paths need the network, so an offline locked pick only gets this
                // notice and nothing is applied.
                new AlertDialog.Builder(FemaleActivity.this)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setMessage("No internet connection!")
                        .setNegativeButton(getResources().getString(R.string.no), null)
                        .show();
            }
        } else {
            changeData(position);
        }
    }

    @Override
    public void changecolor(int pos) {
        if (tabpos == 1) {
            colorPos = pos;
            allImageLayers.get(layerPostion).setColorFilter(Color.parseColor(skinarray[pos]), PorterDuff.Mode.MULTIPLY);
            allImageLayers.get(0).setColorFilter(Color.parseColor(skinarray[pos]), PorterDuff.Mode.MULTIPLY);
            allImageLayers.get(8).setColorFilter(Color.parseColor(skinarray[pos]), PorterDuff.Mode.MULTIPLY);
        } else {
            allImageLayers.get(layerPostion).setColorFilter(Color.parseColor(hairarray[pos]), PorterDuff.Mode.MULTIPLY);
        }
    }

    /**
     * Applies a picked position to the current tab's layer. Tab 13 records bodyAssetsNo before any
     * branching. Tab 15 swaps the background, and tabs 1, 3 and 8 are colour tabs routed to
     * changecolor. Every other tab replaces a layer image, using the strip tables when
     * ChooserActivity.checkbs is set and the crtn/BMGIRLS tables otherwise. Example: on tab 4
     * (layer 2), picking 6 draws BSGIRLS[2][6] or BMGIRLS[2][6].
     */
    public void changeData(int position) {
        if (tabpos == 13) {
            bodyAssetsNo = position;
        }
        if (tabpos == 15) {
            stickerBackNo = position;
            // Changes the view behind the cartoon, not a layer inside mContainer. stickerBackNo
            // carries the choice on to StickerActivity.
            findViewById(R.id.back_out).setBackgroundResource(backImage[position]);
        } else if (tabpos == 1 || tabpos == 3 || tabpos == 8) {
            changecolor(position);
        } else if (ChooserActivity.checkbs) {
            // Tab 14 edits the outfit on layer 11, drawn from the set that matches the body type
            // chosen on tab 13. A bodyAssetsNo outside 0 to 4 changes nothing.
            if (tabpos == 14) {
                if (bodyAssetsNo == 0) {
                    allImageLayers.get(layerPostion).setImageResource(AppConfig.strip_girl_body1[position]);
                    allImageLayers.get(layerPostion).invalidate();
                } else if (bodyAssetsNo == 1) {
                    allImageLayers.get(layerPostion).setImageResource(AppConfig.strip_girl_body2[position]);
                    allImageLayers.get(layerPostion).invalidate();
                } else if (bodyAssetsNo == 2) {
                    allImageLayers.get(layerPostion).setImageResource(AppConfig.strip_girl_body3[position]);
                    allImageLayers.get(layerPostion).invalidate();
                } else if (bodyAssetsNo == 3) {
                    allImageLayers.get(layerPostion).setImageResource(AppConfig.strip_girl_body4[position]);
                    allImageLayers.get(layerPostion).invalidate();
                } else if (bodyAssetsNo == 4) {
                    allImageLayers.get(layerPostion).setImageResource(AppConfig.strip_girl_body5[position]);
                    allImageLayers.get(layerPostion).invalidate();
                }
            } else if (tabpos == 13) {
                allImageLayers.get(layerPostion).setImageResource(AppConfig.BSGIRLS[layerPostion][position]);
                if (position == 0) {
                    allImageLayers.get(11).setImageResource(AppConfig.strip_girl_body1[0]);
                } else if (position == 1) {
                    allImageLayers.get(11).setImageResource(AppConfig.strip_girl_body2[0]);
                } else if (position == 2) {
                    allImageLayers.get(11).setImageResource(AppConfig.strip_girl_body3[0]);
                } else if (position == 3) {
                    allImageLayers.get(11).setImageResource(AppConfig.strip_girl_body4[0]);
                } else if (position == 4) {
                    allImageLayers.get(11).setImageResource(AppConfig.strip_girl_body5[0]);
                }
                allImageLayers.get(layerPostion).invalidate();
            } else {
                // Any other image tab: the same index picks both the view and the asset-table row,
                // e.g. layer 9 on tab 2.
                allImageLayers.get(layerPostion).setImageResource(AppConfig.BSGIRLS[layerPostion][position]);
                allImageLayers.get(layerPostion).invalidate();
            }
        } else {
            // Same branching as the strip case above, using the crtn body arrays and BMGIRLS.
            if (tabpos == 14) {
                if (bodyAssetsNo == 0) {
                    allImageLayers.get(layerPostion).setImageResource(AppConfig.crtn_girl_body1[position]);
                    allImageLayers.get(layerPostion).invalidate();
                } else if (bodyAssetsNo == 1) {
                    allImageLayers.get(layerPostion).setImageResource(AppConfig.crtn_girl_body2[position]);
                    allImageLayers.get(layerPostion).invalidate();
                } else if (bodyAssetsNo == 2) {
                    allImageLayers.get(layerPostion).setImageResource(AppConfig.crtn_girl_body3[position]);
                    allImageLayers.get(layerPostion).invalidate();
                } else if (bodyAssetsNo == 3) {
                    allImageLayers.get(layerPostion).setImageResource(AppConfig.crtn_girl_body4[position]);
                    allImageLayers.get(layerPostion).invalidate();
                } else if (bodyAssetsNo == 4) {
                    allImageLayers.get(layerPostion).setImageResource(AppConfig.crtn_girl_body5[position]);
                    allImageLayers.get(layerPostion).invalidate();
                }
            } else if (tabpos == 13) {
                allImageLayers.get(layerPostion).setImageResource(AppConfig.BMGIRLS[layerPostion][position]);
                if (position == 0) {
                    allImageLayers.get(11).setImageResource(AppConfig.crtn_girl_body1[0]);
                } else if (position == 1) {
                    allImageLayers.get(11).setImageResource(AppConfig.crtn_girl_body2[0]);
                } else if (position == 2) {
                    allImageLayers.get(11).setImageResource(AppConfig.crtn_girl_body3[0]);
                } else if (position == 3) {
                    allImageLayers.get(11).setImageResource(AppConfig.crtn_girl_body4[0]);
                } else if (position == 4) {
                    allImageLayers.get(11).setImageResource(AppConfig.crtn_girl_body5[0]);
                }
                allImageLayers.get(layerPostion).invalidate();
            } else {
                allImageLayers.get(layerPostion).setImageResource(AppConfig.BMGIRLS[layerPostion][position]);
                allImageLayers.get(layerPostion).invalidate();
            }
        }
    }

    /**
     * Rebuilds mContainer from scratch with one ImageView per asset-table row, each showing its
     * item 0. The outer loop always runs exactly once, with j equal to the current layerPostion.
     * FrameLayout draws children in the order they were added, so row 0 sits at the back and
     * higher rows cover it. List indices match table rows only because allImageLayers starts
     * empty, and onCreate calls this once.
     */
    public void createLayer() {
        int layerPostion = this.layerPostion;
        for (int j = layerPostion; j < layerPostion + 1; j++) {
            mContainer.removeAllViews();
            mContainer.requestLayout();
            mContainer.invalidate();
            // Chooses the table from check_Cat, while changeData chooses from
            // ChooserActivity.checkbs. The two must agree for row indices to refer to the same
            // assets.
            if (check_Cat.equals("BS")) {
                for (int i = 0; i < AppConfig.BSGIRLS.length; i++) {
                    mSettingManager.getLayerItem(mSaveIndex, i);
                    ImageView imageView = new ImageView(this);
                    Log.e("Position of layer", "" + i);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageResource(AppConfig.BSGIRLS[i][0]);
                    mContainer.addView(imageView);
                    allImageLayers.add(imageView);
                    // Once layer 9 exists, layers 9 and 5 get a black MULTIPLY tint as their
                    // starting colour. Picks on tabs 3 and 8 later replace it through changecolor.
                    if (i == 9) {
                        allImageLayers.get(9).setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                        allImageLayers.get(5).setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                    }
                }
            } else {
                for (int i = 0; i < AppConfig.BMGIRLS.length; i++) {
                    mSettingManager.getLayerItem(mSaveIndex, i);
                    ImageView imageView = new ImageView(this);
                    Log.e("Position of layer", "" + i);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageResource(AppConfig.BMGIRLS[i][0]);
                    mContainer.addView(imageView);
                    allImageLayers.add(imageView);
                    if (i == 9) {
                        allImageLayers.get(9).setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                        allImageLayers.get(5).setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clears the shared style flag after leaving, so checkbs is false for whatever screen
        // comes next.
        ChooserActivity.checkbs = false;
    }

    /**
     * All work runs on the UI thread in onPreExecute and onPostExecute, because a view must be
     * drawn there; doInBackground does nothing.
     */
    class SaveImage extends AsyncTask<Void, Void, Void> {
        Bitmap bitmap, finalbmp;
        ProgressDialog progress;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress = ProgressDialog.show(FemaleActivity.this, "", "Loading...", true);
            try {
                mContainer.setDrawingCacheEnabled(true);
                // getDrawingCache may return null, which makes copy throw; the catch then leaves
                // bitmap null for onPostExecute. The copy must be taken before caching is switched
                // off, because disabling the cache releases the cached bitmap.
                bitmap = mContainer.getDrawingCache(true).copy(Bitmap.Config.ARGB_8888, false);
                mContainer.setDrawingCacheEnabled(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // A failed capture leaves no picture to hand on: say so and stay on this screen.
            if (bitmap == null) {
                progress.dismiss();
                Toast.makeText(FemaleActivity.this, "Could not capture the cartoon", Toast.LENGTH_SHORT).show();
                return;
            }
            // Two mutable copies are made: finalbmp here, and another published through the static
            // TransferUtilPhoto.bitmap1 for StickerActivity to read.
            finalbmp = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            TransferUtilPhoto.bitmap1 = finalbmp.copy(Bitmap.Config.ARGB_8888, true);
            // StickerActivity starts after 1 s and the progress dialog closes at 1.5 s, so the
            // dialog stays up until after the launch; stickerBackNo goes along as backNo.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    Intent i = new Intent(FemaleActivity.this, StickerActivity.class);
                    i.putExtra("backNo", stickerBackNo);
                    startActivity(i);
                }
            }, 1000);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    progress.dismiss();

                }
            }, 1500);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the static adapter lists that sendData's delayed refresh walks, so they hold no
        // adapters from this finished screen.
        FaceSwape.arrayFemaleBitstripAdapter.clear();
        FaceSwape.arrayFemaleBitmojiAdapter.clear();
        adView.destroy();
    }

    /**
     * With CLEAR_TOP, if GenderActivity is already in the task, every activity above it, this one
     * included, is finished.
     */
    public void gotoHome(View view) {
        Intent i = new Intent(FemaleActivity.this, GenderActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    /**
     * Serves the fragments held in arrayFaceSwap instead of creating new ones. When
     * FragmentStatePagerAdapter drops a page and asks for it again, it gets the same instance
     * back.
     */
    public class Pager extends FragmentStatePagerAdapter {
        int tabCount;

        public Pager(FragmentManager fm, int tabCount) {
            super(fm);
            this.tabCount = tabCount;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // titlefname must have at least tabCount entries, or this throws
            // ArrayIndexOutOfBoundsException; setupWithViewPager uses these strings as the tab
            // labels.
            return getResources().getStringArray(R.array.titlefname)[position];
        }

        @Override
        public Fragment getItem(int position) {
            return arrayFaceSwap.get(position);
        }

        @Override
        public int getCount() {
            // Fixed at construction from the tab count, which equals THUMB_BMGIRLS.length.
            return tabCount;
        }

    }
}
