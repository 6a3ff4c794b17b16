/*
 * Robolectric tests of the start screen. The launcher must open it under the Controller
 * application, and the Male and Female buttons must set their static flags and lead to a chooser
 * that starts the matching editor. The menu entries must open more apps, the privacy policy, an
 * invite share and a feedback email, and a back press only warns.
 */
package com.obnoto.cartoonavtar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class GenderActivityTest extends Screens {

    private GenderActivity open() {
        return Robolectric.buildActivity(GenderActivity.class).setup().get();
    }

    @Test
    public void launcherOpensTheGenderScreenUnderController() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof Controller);
        // The launcher entry must name GenderActivity, and building the activity from that same
        // intent checks that it starts without error.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(GenderActivity.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(GenderActivity.class, launch).setup();
    }

    @Test
    public void eachGenderSetsItsFlagAndItsChooserOpensItsEditor() {
        GenderActivity gender = open();
        click(gender, "Male");
        assertTrue(GenderActivity.ismale);
        assertFalse(GenderActivity.isFemale);
        assertEditor(next(gender, ChooserActivity.class), MaleActivity.class);

        // Cleared so that only the female flag is set when the second chooser picks an editor.
        GenderActivity.ismale = false;
        click(gender, "Female");
        assertTrue(GenderActivity.isFemale);
        assertEditor(next(gender, ChooserActivity.class), FemaleActivity.class);
    }

    private void assertEditor(ChooserActivity chooser, Class<?> editor) {
        click(chooser, "Cartoon");
        assertEquals(editor.getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuOpensMoreAppsPolicyInviteAndFeedback() {
        GenderActivity gender = open();
        click(gender, "More Apps");
        My_view more = next(gender, My_view.class);
        // More Apps must load the publisher's store listing into the WebView.
        assertTrue(shadowOf((WebView) more.findViewById(R.id.webview)).getLastLoadedUrl()
                .startsWith("https://play.google.com/store/apps/developer?id="));

        click(gender, "Privacy Policy");
        Intent policy = shadowOf(gender).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("http://privacy.example/", policy.getDataString());

        click(gender, "Invite Friends");
        // Invite and feedback arrive wrapped in chooser intents, with the real intent held in the
        // EXTRA_INTENT extra.
        Intent share = shadowOf(gender).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains(gender.getString(R.string.app_name)));
        // The share text must carry both the app name and the app's store link.
        assertTrue(text.contains("https://play.google.com/store/apps/details?id=com.obnoto.cartoonavtar"));

        click(gender, "Feedback");
        Intent email = shadowOf(gender).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The message/rfc822 type targets the intent at email apps.
        assertEquals("message/rfc822", email.getType());
        assertEquals("feedback@mail.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void backWarnsFirstAndAfterTwoSecondsWarnsAgain() {
        GenderActivity gender = open();
        gender.onBackPressed();
        assertEquals(gender.getString(R.string.pressback), ShadowToast.getTextOfLatestToast());
        // By the second press 2000 ms have passed, so the screen shows a second warning instead of
        // exiting and the activity stays open.
        idle(2000);
        gender.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(gender.isFinishing());
    }
}
