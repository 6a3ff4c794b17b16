/*
 * Robolectric tests of StickerActivity, opened directly the way an editor's save would open it: a
 * 200 by 260 bitmap is placed in TransferUtilPhoto.bitmap1 and backNo is passed as an extra. They
 * check the first display, the tutorial dialog and the sticker picks. Pick results are read from
 * the single image in the CollageViewMaker. They also cover the locked-sticker flow and "Next",
 * which must write a PNG and hand it to SaveActivity.
 */
package com.obnoto.cartoonavtar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import adapter.ImojiPartAdapter;

import helper.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

public class StickerActivityTest extends Screens {

    /** Opens the sticker screen the way the editors' save does. */
    private StickerActivity open(int backNo) {
        // The size matches what the editors' save test expects in bitmap1.
        TransferUtilPhoto.bitmap1 = Bitmap.createBitmap(200, 260, Bitmap.Config.ARGB_8888);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StickerActivity.class)
                .putExtra("backNo", backNo);
        return Robolectric.buildActivity(StickerActivity.class, intent).setup().get();
    }

    private static int sticker(StickerActivity screen) {
        CollageViewMaker collage = screen.findViewById(R.id.frontimage);
        // Exactly one sticker must be on the collage after each pick, so a pick replaces the
        // sticker rather than adding one.
        assertEquals(1, collage.getSize());
        return shadowOf(((BitmapDrawable) collage.mImages.get(0).getDrawable()).getBitmap()).getCreatedFromResId();
    }

    private static String tutorialUrl() {
        // Reads the last URL loaded by the web view inside the latest dialog, which is expected to
        // be the tutorial.
        return shadowOf((WebView) dialog().findViewById(R.id.help2_webView)).getLastLoadedUrl();
    }

    @Test
    public void opensWithCartoonBackgroundStickerAndTheTutorialOnce() {
        StickerActivity screen = open(5);
        ImageView cartoon = screen.findViewById(R.id.SteakerimageView);
        // assertSame checks that the very bitmap object handed over is shown, not just an equal
        // one.
        assertSame(TransferUtilPhoto.bitmap1, ((BitmapDrawable) cartoon.getDrawable()).getBitmap());
        assertEquals(screen.backImage[5], resId(screen.findViewById(R.id.outfit_frame).getBackground()));
        // Before any pick, the collage is expected to start with Sticker[1].
        assertEquals(AppConfig.Sticker[1], sticker(screen));
        assertEquals("file:///android_asset/responsive/tutorial.html", tutorialUrl());
        assertTrue(stored("TutorialF"));
        open(0);
        // The second open must show no new dialog, because TutorialF is already stored; only the
        // first open's tutorial is counted.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void gridAndFreeSendPosLoadTheStickerTheyName() {
        StickerActivity screen = open(0);
        ((GridView) screen.findViewById(R.id.grid)).performItemClick(null, 0, 0);
        assertEquals(AppConfig.Sticker[0], sticker(screen));
        screen.sendPos(2);
        assertEquals(AppConfig.Sticker[2], sticker(screen));
    }

    @Test
    public void lockedStickerAsksForRatingThenInviteOrSaysOffline() {
        ImojiPartAdapter.defaultFree = 0;
        StickerActivity screen = open(0);
        // Same order as the editors: the first locked pick asks for a rating, whose OK starts an
        // ACTION_VIEW intent; the second asks for an invite. Sticker[1] stays until the unlock.
        screen.sendPos(2);
        assertTrue(ok().startsWith("RateUs"));
        assertTrue(stored("RateTAG"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(screen).getNextStartedActivity().getAction());
        screen.sendPos(2);
        assertTrue(ok().startsWith("Please Invite"));
        assertTrue(stored("InviteTAG"));
        assertEquals(AppConfig.Sticker[1], sticker(screen));
        idle(2000);
        assertEquals(500, ImojiPartAdapter.defaultFree);

        // The lock is set again because the unlock restored 500; offline, the locked pick gives
        // only the offline message.
        ImojiPartAdapter.defaultFree = 0;
        offline(screen);
        screen.sendPos(2);
        assertEquals("No internet connection!", message(dialog()));
    }

    @Test
    public void helpReopensTheTutorialAndBackLeaves() {
        StickerActivity screen = open(0);
        // The first-open tutorial is dismissed so that the dialog checked after Help is the new
        // one.
        dialog().dismiss();
        click(screen, "Help");
        assertTrue(dialog().isShowing());
        assertEquals("file:///android_asset/responsive/tutorial.html", tutorialUrl());
        click(screen, "Back");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void nextSavesTheComposedPictureAsPng() {
        StickerActivity screen = open(3);
        click(screen, "Next");
        SaveActivity save = next(screen, SaveActivity.class);
        String shown = ((TextView) save.findViewById(R.id.saved_path)).getText().toString();
        // The screen shows "Saved to " followed by the path, so the prefix is cut off to get the
        // file.
        File png = new File(shown.substring("Saved to ".length()));
        assertEquals(new File(android.os.Environment.getExternalStorageDirectory(),
                save.getString(R.string.app_name)), png.getParentFile());
        // The name must be four digits, then five groups of an underscore and two digits, then
        // ".png".
        assertTrue(png.getName().matches("\\d{4}(_\\d\\d){5}\\.png"));
        Bitmap written = BitmapFactory.decodeFile(png.getPath());
        // The written PNG must be as wide as outfit_frame, the composed picture.
        assertEquals(screen.findViewById(R.id.outfit_frame).getWidth(), written.getWidth());
        ImageView shownImage = save.findViewById(R.id.saved_image);
        assertSame(TransferUtilPhoto.finalSaveBitmap, ((BitmapDrawable) shownImage.getDrawable()).getBitmap());
    }
}
