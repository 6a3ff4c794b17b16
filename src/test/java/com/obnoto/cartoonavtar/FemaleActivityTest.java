/*
 * Robolectric tests of the female editor in both styles. They check its 16 tab titles and each
 * layer's starting image, and how picks on the layer, skin, hair, body-set, outfit and background
 * tabs change the layers. They also cover when the save button shows and how the picture is handed
 * to the sticker screen. The last case is the locked-pick flow, which asks for a rating, then an
 * invite, or reports that there is no connection.
 */
package com.obnoto.cartoonavtar;

import static com.obnoto.cartoonavtar.MaleActivityTest.layer;
import static com.obnoto.cartoonavtar.MaleActivityTest.layerRes;
import static com.obnoto.cartoonavtar.MaleActivityTest.tint;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.GridView;

import adapter.ImojiPartAdapter;

import fragment.FaceSwape;

import helper.AppConfig;

import org.junit.Test;

public class FemaleActivityTest extends Screens {

    @Test
    public void sixteenTabsEditTheirLayersBodyAndBackground() {
        FemaleActivity editor = editor(FemaleActivity.class, "Cartoon");
        TabLayout tabs = editor.findViewById(R.id.tabLayout);
        String[] titles = editor.getResources().getStringArray(R.array.titlefname);
        assertEquals(16, tabs.getTabCount());
        for (int t = 0; t < 16; t++) {
            assertEquals(titles[t], tabs.getTabAt(t).getText());
        }
        for (int i = 0; i < 13; i++) {
            assertEquals(AppConfig.BMGIRLS[i][0], layerRes(editor, i));
        }
        selectTab(editor, 12);
        GridView grid = (GridView) editor.arrayFaceSwap.get(12).getView();
        // The cartoon style registers this tab's adapter in the female cartoon list.
        assertTrue(FaceSwape.arrayFemaleBitmojiAdapter.contains(grid.getAdapter()));
        // Grid position 1 on tab 12 gives BMGIRLS[12][1] on layer 12, the row that THUMB_BMGIRLS
        // puts on that tab.
        grid.performItemClick(null, 1, 1);
        assertEquals(AppConfig.BMGIRLS[12][1], layerRes(editor, 12));

        selectTab(editor, 1);
        editor.sendData(4);
        // One skin pick tints the three layers 1, 0 and 8 with the same colour.
        for (int i : new int[]{1, 0, 8}) {
            assertEquals(tint(editor.skinarray[4]), layer(editor, i).getColorFilter());
        }
        selectTab(editor, 8);
        editor.sendData(6);
        // A hair pick on tab 8 tints layer 5.
        assertEquals(tint(editor.hairarray[6]), layer(editor, 5).getColorFilter());

        View save = editor.findViewById(R.id.save);
        selectTab(editor, 13);
        editor.sendData(1);
        // Body set 1 sets layer 0 and puts set 2's first outfit on layer 11.
        assertEquals(AppConfig.BMGIRLS[0][1], layerRes(editor, 0));
        assertEquals(AppConfig.crtn_girl_body2[0], layerRes(editor, 11));
        // Save is hidden on the body-set tab and shows once the outfit tab is selected.
        assertEquals(View.INVISIBLE, save.getVisibility());
        selectTab(editor, 14);
        assertEquals(View.VISIBLE, save.getVisibility());
        editor.sendData(1);
        // The outfit pick is an index into the current set, here set 2, even though tab 14's
        // thumbnails come from set 1.
        assertEquals(AppConfig.crtn_girl_body2[1], layerRes(editor, 11));
        selectTab(editor, 15);
        editor.sendData(7);
        assertEquals(editor.backImage[7], resId(editor.findViewById(R.id.back_out).getBackground()));
    }

    @Test
    public void comicStripBodyAndSaveToTheStickerScreen() {
        FemaleActivity editor = editor(FemaleActivity.class, "Comic Strip");
        assertEquals(AppConfig.BSGIRLS[9][0], layerRes(editor, 9));
        selectTab(editor, 13);
        editor.sendData(3);
        // In strip style, body set 3 maps to strip_girl_body4.
        assertEquals(AppConfig.strip_girl_body4[0], layerRes(editor, 11));
        selectTab(editor, 14);
        editor.sendData(1);
        assertEquals(AppConfig.strip_girl_body4[1], layerRes(editor, 11));
        selectTab(editor, 15);
        editor.sendData(9);
        editor.findViewById(R.id.save).performClick();
        idle(2000);
        assertEquals(260, TransferUtilPhoto.bitmap1.getHeight());
        Intent sticker = shadowOf(editor).getNextStartedActivity();
        assertEquals(StickerActivity.class.getName(), sticker.getComponent().getClassName());
        // The chosen background index 9 reaches the sticker screen as the backNo extra.
        assertEquals(9, sticker.getIntExtra("backNo", -1));
    }

    @Test
    public void saveThatCapturesNothingSaysSoAndStays() {
        MaleActivityTest.saveWithNothingToCapture(editor(FemaleActivity.class, "Cartoon"));
    }

    @Test
    public void lockedPickAsksForRatingThenInviteOrSaysOffline() {
        // With defaultFree at 0, the pick at position 1 prompts instead of being applied.
        ImojiPartAdapter.defaultFree = 0;
        FemaleActivity editor = editor(FemaleActivity.class, "Cartoon");
        editor.sendData(1);
        assertTrue(ok().startsWith("RateUs"));
        assertTrue(stored("RateTAG"));
        // The first locked pick asks for a rating, records RateTAG and opens a view intent. The
        // second asks for an invite, records InviteTAG and opens a chooser.
        assertEquals(Intent.ACTION_VIEW, shadowOf(editor).getNextStartedActivity().getAction());
        editor.sendData(1);
        assertTrue(ok().startsWith("Please Invite"));
        assertTrue(stored("InviteTAG"));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(editor).getNextStartedActivity().getAction());
        idle(2000);
        // Two seconds after the invite, defaultFree reads 500.
        assertEquals(500, ImojiPartAdapter.defaultFree);

        ImojiPartAdapter.defaultFree = 0;
        offline(editor);
        // Offline, a locked pick shows the no-connection dialog instead.
        editor.sendData(1);
        assertEquals("No internet connection!", message(dialog()));
    }

    @Test
    public void homeReturnsToTheGenderScreenAndBackClearsTheStyle() {
        MaleActivityTest.homeThenBack(editor(FemaleActivity.class, "Comic Strip"));
    }
}
