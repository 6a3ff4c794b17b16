/*
 * Robolectric tests of the MaleActivity editor, each opened through the style chooser with
 * Screens.editor in the "Cartoon" or "Comic Strip" style. They check the 18 tabs and the 13
 * ImageView layers of imoji_frame. They make picks by grid clicks or by calling sendData after
 * selecting a tab, then read back the drawable resource ids and colour filters of the layers. They
 * also cover save, the locked-pick flow and the Home and back buttons. The static helpers are
 * package-visible, and the tests rely on Screens.freshProcess having reset
 * TransferUtilPhoto.bitmap1, ImojiPartAdapter.defaultFree and the style flags before each test.
 */
package com.obnoto.cartoonavtar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import adapter.ImojiPartAdapter;

import fragment.FaceSwape;

import helper.AppConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MaleActivityTest extends Screens {

    /**
     * The child at index i of imoji_frame is treated as layer i, the same index used in the layer
     * tables such as AppConfig.BMBOYS[i]; the cast fails if that child is not an ImageView.
     */
    static ImageView layer(Activity editor, int i) {
        return (ImageView) ((FrameLayout) editor.findViewById(R.id.imoji_frame)).getChildAt(i);
    }

    /**
     * Robolectric records which resource a drawable was built from, so a layer's picture can be
     * compared with the ids held in the AppConfig tables.
     */
    static int layerRes(Activity editor, int i) {
        return resId(layer(editor, i).getDrawable());
    }

    /**
     * Gives the filter a tinted layer is expected to carry: the parsed colour applied in MULTIPLY
     * mode.
     */
    static PorterDuffColorFilter tint(String color) {
        return new PorterDuffColorFilter(Color.parseColor(color), PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Reads the fragment for that tab from arrayFaceSwap; the fragment's view must already exist,
     * which the tests ensure by selecting the tab first, except for tab 0.
     */
    static GridView grid(MaleActivity editor, int tab) {
        return (GridView) editor.arrayFaceSwap.get(tab).getView();
    }

    @Test
    public void opensWithTitledTabsAndEveryLayerAtItsFirstItem() {
        // Both styles run in one test, each with its own table: "Cartoon" uses BMBOYS and "Comic
        // Strip" uses BSBOYS, and layers[i][0] is the first item of layer i.
        for (String style : new String[]{"Cartoon", "Comic Strip"}) {
            MaleActivity editor = editor(MaleActivity.class, style);
            int[][] layers = style.equals("Cartoon") ? AppConfig.BMBOYS : AppConfig.BSBOYS;
            TabLayout tabs = editor.findViewById(R.id.tabLayout);
            String[] titles = editor.getResources().getStringArray(R.array.titlename);
            // Tab titles must match R.array.titlename entry for entry, in the same order.
            assertEquals(18, tabs.getTabCount());
            for (int t = 0; t < 18; t++) {
                assertEquals(titles[t], tabs.getTabAt(t).getText());
            }
            assertEquals(13, ((FrameLayout) editor.findViewById(R.id.imoji_frame)).getChildCount());
            for (int i = 0; i < 13; i++) {
                assertEquals(layers[i][0], layerRes(editor, i));
                // Only layers 5 and 9 start with a black tint; every other layer must have no
                // colour filter at all (null).
                assertEquals(i == 5 || i == 9 ? tint("#000000") : null, layer(editor, i).getColorFilter());
            }
        }
    }

    @Test
    public void picksOnEachTabEditTheirLayer() {
        MaleActivity editor = editor(MaleActivity.class, "Cartoon");
        selectTab(editor, 4);
        // Tab 4 drives layer 2: clicking grid position 1 must show BMBOYS[2][1].
        grid(editor, 4).performItemClick(null, 1, 1);
        assertEquals(AppConfig.BMBOYS[2][1], layerRes(editor, 2));

        selectTab(editor, 1);
        // A skin pick on tab 1 tints three layers at once, 1, 0 and 8, with skinarray at the
        // picked index, here 3.
        editor.sendData(3);
        for (int i : new int[]{1, 0, 8}) {
            assertEquals(tint(editor.skinarray[3]), layer(editor, i).getColorFilter());
        }
        // Each pair is {tab, layer}: tab 3 tints layer 9, tab 8 tints layer 5 and tab 13 tints
        // layer 10. The pick index equals the tab number, so tab 8 is expected to apply
        // hairarray[8].
        int[][] hairTabs = {{3, 9}, {8, 5}, {13, 10}};
        for (int[] tabLayer : hairTabs) {
            selectTab(editor, tabLayer[0]);
            editor.sendData(tabLayer[0]);
            assertEquals(tint(editor.hairarray[tabLayer[0]]), layer(editor, tabLayer[1]).getColorFilter());
        }
        selectTab(editor, 12);
        // Tab 12 both swaps layer 10 to item 1 and gives it the black tint.
        editor.sendData(1);
        assertEquals(AppConfig.BMBOYS[10][1], layerRes(editor, 10));
        assertEquals(tint("#000000"), layer(editor, 10).getColorFilter());

        View save = editor.findViewById(R.id.save);
        selectTab(editor, 15);
        // The save button is expected to be hidden while tab 15 is selected and shown again on tab
        // 16.
        assertEquals(View.INVISIBLE, save.getVisibility());
        // Pick 2 on tab 15 sets layer 0 to BMBOYS[0][2] and resets layer 11 to body3[0]; tab 16
        // then chooses within body3, so pick 1 gives body3[1].
        editor.sendData(2);
        assertEquals(AppConfig.BMBOYS[0][2], layerRes(editor, 0));
        assertEquals(AppConfig.body3[0], layerRes(editor, 11));
        selectTab(editor, 16);
        assertEquals(View.VISIBLE, save.getVisibility());
        editor.sendData(1);
        assertEquals(AppConfig.body3[1], layerRes(editor, 11));

        selectTab(editor, 17);
        // Tab 17 sets the background of back_out, not a layer, to backImage at the picked index.
        editor.sendData(5);
        assertEquals(editor.backImage[5], resId(editor.findViewById(R.id.back_out).getBackground()));
    }

    @Test
    public void comicStripPicksComeFromTheStripSets() {
        MaleActivity editor = editor(MaleActivity.class, "Comic Strip");
        // In the strip style, tab 0's adapter must be one of those listed in
        // FaceSwape.arrayBoyBitstripAdapter, with one thumbnail per entry of THUMB_BSBOYS[0].
        ImojiPartAdapter thumbs = (ImojiPartAdapter) grid(editor, 0).getAdapter();
        assertTrue(FaceSwape.arrayBoyBitstripAdapter.contains(thumbs));
        assertEquals(AppConfig.THUMB_BSBOYS[0].length, thumbs.getCount());
        selectTab(editor, 4);
        editor.sendData(1);
        assertEquals(AppConfig.BSBOYS[2][1], layerRes(editor, 2));
        selectTab(editor, 15);
        // As in the cartoon case, tab 15 chooses a body set, here strip_body5 for pick 4, and tab
        // 16 picks within that set for layer 11.
        editor.sendData(4);
        assertEquals(AppConfig.BSBOYS[0][4], layerRes(editor, 0));
        assertEquals(AppConfig.strip_body5[0], layerRes(editor, 11));
        selectTab(editor, 16);
        editor.sendData(1);
        assertEquals(AppConfig.strip_body5[1], layerRes(editor, 11));
    }

    @Test
    public void saveHandsTheCartoonAndBackgroundToTheStickerScreen() {
        MaleActivity editor = editor(MaleActivity.class, "Cartoon");
        selectTab(editor, 17);
        editor.sendData(3);
        editor.findViewById(R.id.save).performClick();
        // Two seconds of main-looper time let the save finish. The captured cartoon is then
        // expected as a 200 by 260 bitmap in TransferUtilPhoto.bitmap1, and StickerActivity is
        // expected to start with backNo equal to the background pick, 3.
        idle(2000);
        assertEquals(200, TransferUtilPhoto.bitmap1.getWidth());
        assertEquals(260, TransferUtilPhoto.bitmap1.getHeight());
        Intent sticker = shadowOf(editor).getNextStartedActivity();
        assertEquals(StickerActivity.class.getName(), sticker.getComponent().getClassName());
        assertEquals(3, sticker.getIntExtra("backNo", -1));
        assertFalse(dialog().isShowing());
    }

    @Test
    public void saveThatCapturesNothingSaysSoAndStays() {
        saveWithNothingToCapture(editor(MaleActivity.class, "Cartoon"));
    }

    /** An empty frame gives no drawing cache to capture. */
    static void saveWithNothingToCapture(Activity editor) {
        // Laying the frame out at zero width and height leaves nothing to capture.
        editor.findViewById(R.id.imoji_frame).layout(0, 0, 0, 0);
        editor.findViewById(R.id.save).performClick();
        idle(2000);
        // A failed capture must show this toast, close the progress dialog, leave bitmap1 null and
        // start no activity.
        assertEquals("Could not capture the cartoon", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog().isShowing());
        assertNull(TransferUtilPhoto.bitmap1);
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void lockedPickAsksForRatingThenInviteThenUnlocks() {
        // With no free items, thumbnail position 1 shows its lock icon; the value is set before
        // the editor opens.
        ImojiPartAdapter.defaultFree = 0;
        MaleActivity editor = editor(MaleActivity.class, "Cartoon");
        ImojiPartAdapter thumbs = (ImojiPartAdapter) grid(editor, 0).getAdapter();
        assertEquals(View.VISIBLE, thumbs.getView(1, null, null).findViewById(R.id.lockedImageView).getVisibility());

        // The first locked pick asks for a rating. Its OK opens the store page by a market URI and
        // stores RateTAG, and layer 1 keeps item 0.
        editor.sendData(1);
        assertTrue(ok().startsWith("RateUs"));
        assertEquals("market://details?id=com.obnoto.cartoonavtar",
                shadowOf(editor).getNextStartedActivity().getDataString());
        assertTrue(stored("RateTAG"));
        assertEquals(AppConfig.BMBOYS[1][0], layerRes(editor, 1));

        // The second locked pick asks for an invite. Its OK starts a chooser whose wrapped share
        // intent mentions the app name, and it stores InviteTAG.
        editor.sendData(1);
        assertTrue(ok().startsWith("Please Invite"));
        Intent share = shadowOf(editor).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(editor.getString(R.string.app_name)));
        assertTrue(stored("InviteTAG"));

        // About two seconds after the invite, defaultFree is expected to be 500 and the lock icon
        // to be gone; getView is called again so the new value shows.
        idle(2000);
        assertEquals(500, ImojiPartAdapter.defaultFree);
        assertEquals(View.GONE, thumbs.getView(1, null, null).findViewById(R.id.lockedImageView).getVisibility());
    }

    @Test
    public void lockedPickWithoutNetworkSaysSo() {
        ImojiPartAdapter.defaultFree = 0;
        MaleActivity editor = editor(MaleActivity.class, "Cartoon");
        // With no active network, a locked pick shows only the offline message and starts nothing.
        offline(editor);
        editor.sendData(1);
        assertEquals("No internet connection!", message(dialog()));
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void homeReturnsToTheGenderScreenAndBackClearsTheStyle() {
        homeThenBack(editor(MaleActivity.class, "Comic Strip"));
    }

    /**
     * Home must start GenderActivity with FLAG_ACTIVITY_CLEAR_TOP set, and back must leave
     * ChooserActivity.checkbs false.
     */
    static void homeThenBack(Activity editor) {
        click(editor, "Home");
        Intent home = shadowOf(editor).getNextStartedActivity();
        assertEquals(GenderActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        editor.onBackPressed();
        assertFalse(ChooserActivity.checkbs);
    }
}
