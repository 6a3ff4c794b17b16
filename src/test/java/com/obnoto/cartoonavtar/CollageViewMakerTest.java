/*
 * Drives the collage view with synthetic multi-touch events to check its gestures. One finger
 * moves the touched image, while two fingers scale and turn it, and its centre follows their
 * midpoint. The trackball switches to per-axis and then to uniform scaling with no turning, frozen
 * images ignore touches, and delete removes only the image last touched. A 100 by 100 sticker is
 * spawned centred at (50, 150), covering x 0 to 100 and y 100 to 200, which is the box the touch
 * points aim at.
 */
package com.obnoto.cartoonavtar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

public class CollageViewMakerTest extends Screens {

    private final Context context = RuntimeEnvironment.getApplication();
    private final CollageViewMaker view = new CollageViewMaker(context);

    private static Bitmap square() {
        return Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
    }

    /** One touch event; xy holds each finger's x and y. */
    private void touch(int action, float... xy) {
        // Each finger takes two values, so n is half the count, and pointer ids run from 0 to n-1
        // in argument order.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] fingers = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] points = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            fingers[i] = new MotionEvent.PointerProperties();
            fingers[i].id = i;
            fingers[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            points[i] = new MotionEvent.PointerCoords();
            points[i].x = xy[2 * i];
            points[i].y = xy[2 * i + 1];
            points[i].pressure = 1;
        }
        view.onTouchEvent(MotionEvent.obtain(0, 0, action, n, fingers, points, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /**
     * ACTION_POINTER_DOWN with pointer index 1 packed into the index bits: the second finger
     * landing while the first stays down.
     */
    private static final int SECOND_DOWN =
            MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);

    private void drag(float fromX, float fromY, float toX, float toY) {
        touch(MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(MotionEvent.ACTION_MOVE, toX, toY);
        touch(MotionEvent.ACTION_UP, toX, toY);
    }

    @Test
    public void touchMovesScalesAndTurnsTheSticker() {
        view.loadImagesforSticker(context, square());
        CollageViewMaker.Img sticker = view.mImages.get(0);
        assertEquals(50, sticker.getCenterX(), 0.01);
        assertEquals(150, sticker.getCenterY(), 0.01);

        touch(MotionEvent.ACTION_DOWN, 50, 150);
        // The centre shifts by the finger's own shift, (30, 20).
        touch(MotionEvent.ACTION_MOVE, 80, 170);
        assertEquals(80, sticker.getCenterX(), 0.01);
        assertEquals(170, sticker.getCenterY(), 0.01);

        touch(SECOND_DOWN, 80, 170, 180, 170);
        // The finger vector goes from (100, 0) to (0, 200): its length doubles, giving scale 2,
        // and it turns a quarter turn, giving pi/2. The midpoint moves from (130, 170) to (80,
        // 270), and the centre follows by (-50, 100).
        touch(MotionEvent.ACTION_MOVE, 80, 170, 80, 370);
        assertEquals(2, sticker.getScaleX(), 0.01);
        assertEquals(2, sticker.getScaleY(), 0.01);
        assertEquals(Math.PI / 2, sticker.getAngle(), 0.01);
        assertEquals(30, sticker.getCenterX(), 0.01);
        assertEquals(270, sticker.getCenterY(), 0.01);

        touch(MotionEvent.ACTION_UP, 80, 170);
        // With no finger down, a lone move belongs to no gesture and leaves the sticker where it
        // is.
        touch(MotionEvent.ACTION_MOVE, 300, 300);
        assertEquals(30, sticker.getCenterX(), 0.01);
    }

    @Test
    public void trackballCyclesToPerAxisThenUniformScalingWithoutTurning() {
        view.loadImagesforSticker(context, square());
        CollageViewMaker.Img sticker = view.mImages.get(0);
        view.trackballClicked();
        touch(MotionEvent.ACTION_DOWN, 0, 100);
        touch(SECOND_DOWN, 0, 100, 100, 200);
        // The x gap goes from 100 to 200 while the y gap stays 100, so per-axis mode scales x by 2
        // and y by 1. The line between the fingers tilts from 45 degrees to about 27, yet the
        // angle stays 0.
        touch(MotionEvent.ACTION_MOVE, 0, 100, 200, 200);
        touch(MotionEvent.ACTION_UP, 0, 100);
        assertEquals(2, sticker.getScaleX(), 0.01);
        assertEquals(1, sticker.getScaleY(), 0.01);
        assertEquals(0, sticker.getAngle(), 0.01);

        view.trackballClicked();
        // The first gesture shifted the centre, so the touch points are built from its current
        // value.
        float x = sticker.getCenterX(), y = sticker.getCenterY();
        touch(MotionEvent.ACTION_DOWN, x - 50, y);
        touch(SECOND_DOWN, x - 50, y, x + 50, y);
        // The spread goes from 100 to 200, a factor of 2. Both axes land at 3, which equals the
        // mean of the earlier 2 and 1 times that factor.
        touch(MotionEvent.ACTION_MOVE, x - 50, y, x - 50, y + 200);
        assertEquals(3, sticker.getScaleX(), 0.01);
        assertEquals(3, sticker.getScaleY(), 0.01);
        assertEquals(0, sticker.getAngle(), 0.01);
    }

    @Test
    public void loadImagesSpawnsBelowFramesAndStickersAndFramesStayFrozen() {
        view.loadImagesforSticker(context, square());
        CollageViewMaker.Img sticker = view.mImages.get(0);
        // Each load returns the image count after loading.
        assertEquals(2, view.loadImagesFrame(context, square()));
        CollageViewMaker.Img frame = view.mImages.get(1);
        assertEquals(3, view.loadImages(context, square(), true));
        CollageViewMaker.Img image = view.mImages.get(0);
        // The frame now comes before the sticker in the list, even though it was loaded after it.
        assertEquals(Arrays.asList(image, frame, sticker), view.mImages);
        assertEquals(CollageViewMaker.curr_X, image.getCenterX(), 0.01);
        assertEquals(CollageViewMaker.curr_Y, image.getCenterY(), 0.01);

        view.makeitfreeze();
        // (50, 120) lies inside the sticker, and while everything is frozen the drag leaves it at
        // x 50.
        drag(50, 120, 90, 120);
        assertEquals(50, sticker.getCenterX(), 0.01);
        view.makeitUnfreeze();
        // Unfreezing frees the image but leaves the frame frozen, and the same drag now moves the
        // sticker 40 to the right.
        assertTrue(frame.isfreeze);
        assertFalse(image.isfreeze);
        drag(50, 120, 90, 120);
        assertEquals(90, sticker.getCenterX(), 0.01);
    }

    @Test
    public void deleteSelectedImageRemovesOnlyTheImageLastTouched() {
        view.loadImagesforSticker(context, square());
        view.loadImages(context, square(), true);
        CollageViewMaker.Img sticker = view.mImages.get(1);
        // Nothing has been touched yet, so nothing is removed and the count stays 2.
        assertEquals(2, view.deleteSelectedImage());
        // (-20, 240) is outside the sticker's box, so this touch selects the other image, which
        // the next delete removes.
        drag(-20, 240, -20, 240);
        assertEquals(1, view.deleteSelectedImage());
        assertSame(sticker, view.mImages.get(0));
        // The image last touched is already gone, so a second delete removes nothing.
        assertEquals(1, view.deleteSelectedImage());

        view.loadImagesFrame(context, square());
        CollageViewMaker.Img frame = view.mImages.get(1);
        // (75, 125) is inside the sticker's box, so the delete removes the sticker and leaves the
        // frame.
        drag(75, 125, 75, 125);
        assertEquals(1, view.deleteSelectedImage());
        assertSame(frame, view.mImages.get(0));
    }
}
