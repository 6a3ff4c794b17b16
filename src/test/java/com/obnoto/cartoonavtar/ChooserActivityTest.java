/*
 * Robolectric tests of the style chooser. Each style button must start the editor that matches
 * GenderActivity's female flag, passing a CHECK_BS extra of BM or BS and setting the static
 * checkbs flag to match. The female choice must survive recreating the activity, and Home must
 * finish it and clear both gender flags.
 */
package com.obnoto.cartoonavtar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ChooserActivityTest extends Screens {

    private void assertOpens(String style, Class<? extends Activity> editor, String checkBs) {
        // Reset first, so a true value after the click can only come from the chooser itself.
        ChooserActivity.checkbs = false;
        ChooserActivity chooser = Robolectric.buildActivity(ChooserActivity.class).setup().get();
        click(chooser, style);
        Intent intent = shadowOf(chooser).getNextStartedActivity();
        assertEquals(editor.getName(), intent.getComponent().getClassName());
        assertEquals(checkBs, intent.getStringExtra("CHECK_BS"));
        assertEquals(checkBs.equals("BS"), ChooserActivity.checkbs);
    }

    @Test
    public void eachStyleOpensItsEditor() {
        assertOpens("Cartoon", MaleActivity.class, "BM");
        assertOpens("Comic Strip", MaleActivity.class, "BS");
        GenderActivity.isFemale = true;
        assertOpens("Cartoon", FemaleActivity.class, "BM");
        assertOpens("Comic Strip", FemaleActivity.class, "BS");
    }

    @Test
    public void turningTheScreenKeepsTheFemaleChoice() {
        GenderActivity.isFemale = true;
        // recreate rebuilds the activity the way a configuration change does; the static flag is
        // what carries the choice across.
        ChooserActivity chooser = Robolectric.buildActivity(ChooserActivity.class).setup().recreate().get();
        assertTrue(GenderActivity.isFemale);
        click(chooser, "Cartoon");
        assertEquals(FemaleActivity.class.getName(),
                shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeGoesBackAndClearsBothGenderFlags() {
        GenderActivity.isFemale = true;
        // Both flags are set, so the asserts below show that Home clears each one.
        GenderActivity.ismale = true;
        ChooserActivity chooser = Robolectric.buildActivity(ChooserActivity.class).setup().get();
        click(chooser, "Home");
        assertTrue(chooser.isFinishing());
        assertFalse(GenderActivity.isFemale);
        assertFalse(GenderActivity.ismale);
    }
}
