/*
 * Shared setup and helpers for the screen tests. freshProcess runs before every test and resets
 * the static fields that screens read, including the free-item count and the saved bitmap.
 * Navigation goes through the intents Robolectric records: a click asks to start a screen, and
 * next consumes that intent and builds the screen from it. The remaining helpers select tabs,
 * advance the main looper's clock, press dialog buttons, cut the network and read stored
 * preferences.
 */
package com.obnoto.cartoonavtar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import adapter.ImojiPartAdapter;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;

/**
 * Base of the screen tests: puts the app's static state back as a new process has it, and walks
 * from screen to screen the way the app does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {

    @Before
    public void freshProcess() {
        GenderActivity.isFemale = false;
        GenderActivity.ismale = false;
        ChooserActivity.checkbs = false;
        // 500 is the free-item count the unlock flow restores, so items are unlocked unless a test
        // sets 0.
        ImojiPartAdapter.defaultFree = 500;
        TransferUtilPhoto.bitmap1 = null;
        // AsyncTask background work then runs synchronously on the calling thread, so only the
        // main looper's clock decides when results are delivered.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Starts the screen that from asked for last, as Android would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Consumes the oldest intent not yet read; the assert fails if the last click started some
        // other screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume, so its views exist when it is
        // returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens an editor from the style chooser, as the user does. */
    static <T extends Activity> T editor(Class<T> type, String style) {
        // The female flag is set from the requested class before the chooser is built; next then
        // checks that the chooser started exactly that class.
        GenderActivity.isFemale = type == FemaleActivity.class;
        ChooserActivity chooser = Robolectric.buildActivity(ChooserActivity.class).setup().get();
        click(chooser, style);
        return next(chooser, type);
    }

    static void click(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any view whose text contains the label, ignoring case, so the
        // loop keeps only an exact match; for example, "Back" would not click a view reading
        // "Background". Every match is cast to TextView.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (((TextView) view).getText().toString().equals(text)) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no view says " + text);
    }

    static void selectTab(Activity editor, int tab) {
        ((TabLayout) editor.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        // A second of looper time lets work posted by the tab change run before the test picks.
        idle(1000);
    }

    static void idle(long millis) {
        // Moves Robolectric's clock on and runs every main-thread task due within that time; 0
        // runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static int resId(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Presses the latest dialog's OK and lets its click run. */
    static String ok() {
        // The message is read before the click, because pressing OK may dismiss or replace the
        // dialog.
        AlertDialog alert = (AlertDialog) dialog();
        String message = message(alert);
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        return message;
    }

    static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    static void offline(Activity activity) {
        // A null active network is what the screens read as being offline.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
    }

    static boolean stored(String key) {
        // A key that was never written reads as false.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean(key, false);
    }
}
