/*
 * Opens each editor in each style and checks that its tab count equals the number of rows in the
 * matching thumbnail table. It then selects every tab in turn and picks that row's last index. The
 * test passes as long as no pick throws.
 */
package com.obnoto.cartoonavtar;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.design.widget.TabLayout;

import helper.AppConfig;

import org.junit.Test;

/** Every tab's last thumbnail is a pick that the tab can apply, in both styles of both editors. */
public class ThumbnailRowsTest extends Screens {

    /**
     * thumbs[tab].length - 1 is the last index of that tab's row; if the row had 6 thumbnails, the
     * pick would be 5.
     */
    private void pickLastOfEveryTab(Class<? extends Activity> type, String style, int[][] thumbs) {
        Activity editor = editor(type, style);
        assertEquals(thumbs.length, ((TabLayout) editor.findViewById(R.id.tabLayout)).getTabCount());
        for (int tab = 0; tab < thumbs.length; tab++) {
            selectTab(editor, tab);
            ((Communicator) editor).sendData(thumbs[tab].length - 1);
        }
    }

    @Test
    public void maleRows() {
        pickLastOfEveryTab(MaleActivity.class, "Cartoon", AppConfig.THUMB_BMBOYS);
        pickLastOfEveryTab(MaleActivity.class, "Comic Strip", AppConfig.THUMB_BSBOYS);
    }

    @Test
    public void femaleRows() {
        pickLastOfEveryTab(FemaleActivity.class, "Cartoon", AppConfig.THUMB_BMGIRLS);
        pickLastOfEveryTab(FemaleActivity.class, "Comic Strip", AppConfig.THUMB_BSGIRLS);
    }
}
