/*
 * A transparent canvas view that holds a list of bitmaps (frames, stickers and plain images) and
 * draws them in list order, so the last one drawn is on top. Touches go to a MultiTouchController,
 * which calls back into this view to find the topmost image under the finger, read its transform
 * and apply a drag, scale or rotate. Each Img stores a centre, scale, angle and axis-aligned box,
 * and rejects moves that would put that box entirely off the display. The position field records
 * the last image hit, so deleteSelectedImage and the freeze calls depend on that hit-testing
 * state.
 */
package com.obnoto.cartoonavtar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import org.metalev.multitouch.controller.MultiTouchController;

public class CollageViewMaker extends View implements MultiTouchController.MultiTouchObjectCanvas<CollageViewMaker.Img> {

    /**
     * Index in mImages of the image found by the last hit test, or -1; deleteSelectedImage removes
     * this index.
     */
    private int position = -1;
    boolean isDialogShowing = true;
    public boolean isTouch = false;

    Context context;

    /**
     * Static spawn point shared by every instance; the load methods place new images relative to
     * it.
     */
    public static float curr_X = 0;
    public static float curr_Y = 200;

    /**
     * Mode bits read by getPositionAndScale and Img.setPos: bit 1 enables rotation and bit 2
     * enables separate X and Y scaling.
     */
    private static final int UI_MODE_ROTATE = 1;
    private static final int UI_MODE_ANISOTROPIC_SCALE = 2;

    private int stateToSave;


    public ArrayList<Img> mImages = new ArrayList<Img>();
    private MultiTouchController<Img> multiTouchController = new MultiTouchController<Img>(
            this);
    private MultiTouchController.PointInfo currTouchPoint = new MultiTouchController.PointInfo();

    /**
     * Touch circles are drawn while this is true, but their paint colour is transparent, so
     * nothing shows on screen.
     */
    private boolean mShowDebugInfo = true;
    public boolean mShowHand = false;

    private int mUIMode = UI_MODE_ROTATE;
    private Paint mLinePaintTouchPointCircle = new Paint();

    public CollageViewMaker(Context context) {
        this(context, null);
    }

    public CollageViewMaker(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public CollageViewMaker(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        init(context);
    }

    private void init(Context context) {

        mLinePaintTouchPointCircle.setColor(Color.TRANSPARENT);
        mLinePaintTouchPointCircle.setStrokeWidth(5);
        mLinePaintTouchPointCircle.setStyle(Paint.Style.STROKE);
        mLinePaintTouchPointCircle.setAntiAlias(true);
        setBackgroundColor(Color.TRANSPARENT);
        this.context = context;
    }

    /**
     * Adds the bitmap as a frame centred on curr_X, curr_Y and returns the new image count.
     */
    public int loadImagesFrame(Context context, Bitmap bitmap) {

        mImages.add(new Img(bitmap));

        int n = mImages.size();
        mImages.get(n - 1).load(bitmap);
        mImages.get(n - 1).isFrame = true;

        invalidate();
        return n;
    }

    /**
     * Adds a plain image centred on curr_X, curr_Y, then moves frames and stickers to the end, so
     * they draw above it. Each loop walks a copy because it removes and re-adds items in the live
     * list. Example: [F(frame), B, S(sticker), N(new)] becomes [B, S, N, F] after the frame pass
     * and [B, N, F, S] after the sticker pass.
     */
    public int loadImages(Context context, Bitmap bitmap, boolean fromAsset) {
        mImages.add(new Img(bitmap));
        int n = mImages.size();

        if (fromAsset) {
            mImages.get(n - 1).load(bitmap, curr_X, curr_Y);
            mImages.get(n - 1).isFrame = false;
        } else {
            mImages.get(n - 1).load(bitmap, curr_X, curr_Y);
            mImages.get(n - 1).isFrame = false;
        }

        // keep frames, then stickers, on top of the other images, in their own order
        for (Img img : new ArrayList<Img>(mImages)) {
            if (img.isFrame) {
                mImages.remove(img);
                mImages.add(img);
            }
        }

        for (Img img : new ArrayList<Img>(mImages)) {
            if (img.issticker) {
                mImages.remove(img);
                mImages.add(img);
            }
        }

        invalidate();
        return n;

    }

    /**
     * Replaces everything with a single sticker and clears the selection, so this always returns
     * 1. load("sticker", true) puts the sticker's top-left corner at (curr_X, curr_Y - 100).
     */
    public int loadImagesforSticker(Context context, Bitmap bitmap) {
        mImages.clear();
        position = -1;
        mImages.add(new Img(bitmap));
        int n = mImages.size();
        mImages.get(n - 1).load("sticker", true);
        mImages.get(n - 1).isFrame = false;
        mImages.get(n - 1).issticker = true;

        for (int i = 0; i < mImages.size(); i++) {
            if (mImages.get(i).issticker) {
                Img img = mImages.get(i);
                mImages.remove(img);
                mImages.add(img);
            }
        }

        invalidate();
        return n;
    }


    /**
     * Removes only the image recorded by the last hit test. If the removal throws, a toast is
     * shown instead. Returns the count that remains.
     */
    public int deleteSelectedImage() {

        try
        {
            if(position != -1){
                mImages.remove(position);
                position = -1;
            }
            invalidate();

        }catch (Exception e)
        {
            e.printStackTrace();
            Toast.makeText(getContext(), "Nothing to Delete", Toast.LENGTH_SHORT).show();
        }

        return mImages.size();

    }

    /**
     * Freezes every image, frames included, so no image accepts drags.
     */
    public void makeitfreeze() {

        int n = mImages.size();
        for (int j = 0; j < n; j++)
            mImages.get(j).isfreeze = true;
        invalidate();
    }

    /**
     * Frames are skipped here, so a frame frozen by makeitfreeze stays frozen.
     */
    public void makeitUnfreeze() {
        int n = mImages.size();
        for (int j = 0; j < n; j++) {
            if (!mImages.get(j).isFrame) {
                mImages.get(j).isfreeze = false;
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = mImages.size();
        for (int i = 0; i < n; i++) {
            Img img = mImages.get(i);
            img.draw(canvas);
        }
        if (mShowDebugInfo) drawMultitouchDebugMarks(canvas);
    }

    /**
     * Cycles through modes 0, 1 and 2; the value never reaches 3, so rotation and separate axis
     * scaling are never on together.
     */
    public void trackballClicked() {
        mUIMode = (mUIMode + 1) % 3;
        invalidate();
    }

    private void drawMultitouchDebugMarks(Canvas canvas) {

        if (currTouchPoint.isDown()) {
            float[] xs = currTouchPoint.getXs();
            float[] ys = currTouchPoint.getYs();
            float[] pressures = currTouchPoint.getPressures();

            // At most two touch points are marked; the radius grows with pressure, for example 0.5
            // gives 50 + 40 = 90 px.
            int numPoints = Math.min(currTouchPoint.getNumTouchPoints(), 2);

            for (int i = 0; i < numPoints; i++) {
                canvas.drawCircle(xs[i], ys[i], 50 + pressures[i] * 80, mLinePaintTouchPointCircle);
            }

            if (numPoints == 2)
                canvas.drawLine(xs[0], ys[0], xs[1], ys[1], mLinePaintTouchPointCircle);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The controller drives the callbacks below: getDraggableObjectAtPoint on touch down,
        // selectObject, getPositionAndScale, and then setPositionAndScale on each move.
        return multiTouchController.onTouchEvent(event);
    }

    @Override
    public Img getDraggableObjectAtPoint(MultiTouchController.PointInfo pt) {
        float x = pt.getX(), y = pt.getY();
        int n = mImages.size();
        for (int i = n - 1; i >= 0; i--) {
            Img im = mImages.get(i);
            if (im.containsPoint(x, y)) {
                position = i;

                if (!im.isfreeze)
                    return im;
            } else
                position = -1;
        }
        return null;
    }

    @Override
    public void selectObject(Img img, MultiTouchController.PointInfo touchPoint) {

        currTouchPoint.set(touchPoint);
        if (img != null) {
            //Something just got selected

            if (img.issticker) {
                // A selected sticker moves to the end of the list so it draws on top, and the
                // selection follows it.
                mImages.remove(img);
                mImages.add(img);
                position = mImages.size() - 1;
            }
        }
        invalidate();
    }

    /**
     * Reports the image's current transform to the controller. The flags from mUIMode say which
     * gestures apply, and the uniform scale is the mean of the two axis scales, for example (1.0 +
     * 2.0) / 2 = 1.5.
     */
    @Override
    public void getPositionAndScale(Img img, MultiTouchController.PositionAndScale objPosAndScaleOut) {

        objPosAndScaleOut.set(img.getCenterX(), img.getCenterY(),
                (mUIMode & UI_MODE_ANISOTROPIC_SCALE) == 0,
                (img.getScaleX() + img.getScaleY()) / 2,
                (mUIMode & UI_MODE_ANISOTROPIC_SCALE) != 0,
                img.getScaleX(), img.getScaleY(),
                (mUIMode & UI_MODE_ROTATE) != 0,
                img.getAngle());
    }

    @Override
    public boolean setPositionAndScale(Img img,
                                       MultiTouchController.PositionAndScale newImgPosAndScale, MultiTouchController.PointInfo touchPoint) {
        if (!img.isfreeze) {
            currTouchPoint.set(touchPoint);
            boolean ok = img.setPos(newImgPosAndScale);
            if (ok) {
                invalidate();
                return true;
            }
            return false;
        }
        return false;
    }

    public int getSize() {
        return mImages.size();
    }

    /**
     * One drawable item. load wraps the bitmap from the constructor into a drawable, and setPos
     * keeps the centre, scale, angle and box in step for hit testing and drawing.
     */
    class Img {

        private Drawable drawable;

        private float centerX, centerY, scaleX, scaleY, angle;

        private float minX, minY, maxX, maxY;
        private int width, height;


        public boolean issticker = false;
        public boolean isFrame = false;
        public boolean isfreeze = false;

        /**
         * With a margin of zero, every Math.random() * SCREEN_MARGIN term in the load methods is
         * 0, so placement carries no randomness.
         */
        private static final float SCREEN_MARGIN = 0;

        /**
         * The real display's bounds, for the on-screen check in setPos.
         */
        private int displayWidth = getResources().getDisplayMetrics().widthPixels,
                displayHeight = getResources().getDisplayMetrics().heightPixels;
        /**
         * Each load method wraps this field in its drawable; the bitmap arguments passed to load
         * are not read.
         */
        private Bitmap bitmap;

        public Img(Bitmap res) {
            bitmap = res;
        }

        public void load(String res, boolean sticker) {

            drawable = new BitmapDrawable(getResources(), bitmap);

            width = drawable.getIntrinsicWidth();
            height = drawable.getIntrinsicHeight();

            // Inside Img, getWidth() and getHeight() are Img's own getters, so the centre is
            // offset by half the image's size, not the view's. Example: a 300x200 bitmap with curr
            // (0, 200) gets its centre at (150, 200) and its box from 0 to 300 by 100 to 300.
            float cx = curr_X + (int) (Math.random() * SCREEN_MARGIN) + getWidth() / 2;
            float cy = curr_Y + (int) (Math.random() * SCREEN_MARGIN) + getHeight() / 2 - 100;

            setPos(cx, cy, 1.0f, 1.0f, 0.0f);
        }

        /**
         * Centres the image on curr_X, curr_Y at scale 1 and angle 0.
         */
        public void load(Bitmap res) {

            drawable = new BitmapDrawable(getResources(), bitmap);

            width = drawable.getIntrinsicWidth();
            height = drawable.getIntrinsicHeight();

            float x = curr_X + (int) (Math.random() * SCREEN_MARGIN);
            float y = curr_Y + (int) (Math.random() * SCREEN_MARGIN);
            setPos(x, y, 1.0f, 1.0f, 0.0f);
        }

        /**
         * Centres the image on curr_X, curr_Y; the x and y parameters are not read.
         */
        public void load(Bitmap res, float x, float y) {

            drawable = new BitmapDrawable(getResources(), bitmap);

            width = drawable.getIntrinsicWidth();
            height = drawable.getIntrinsicHeight();

            setPos(curr_X, curr_Y, 1.0f, 1.0f, 0.0f);
        }

        public void load() {

            drawable = new BitmapDrawable(getResources(), bitmap);

            width = drawable.getIntrinsicWidth();
            height = drawable.getIntrinsicHeight();

            // Centres on the display.
            setPos(displayWidth / 2, displayHeight / 2, 1.0f, 1.0f, 0.0f);
            Log.i("image","hello");
        }

        public void unload() {

            drawable = null;
        }

        public boolean setPos(MultiTouchController.PositionAndScale newImgPosAndScale) {
            // In separate-axis mode each axis takes its own scale; otherwise the single gesture
            // scale is used for both axes.
            return setPos(newImgPosAndScale.getXOff(), newImgPosAndScale.getYOff(),
                    (mUIMode & UI_MODE_ANISOTROPIC_SCALE) != 0 ?
                            newImgPosAndScale.getScaleX() : newImgPosAndScale.getScale(),
                    (mUIMode & UI_MODE_ANISOTROPIC_SCALE) != 0 ?
                            newImgPosAndScale.getScaleY() : newImgPosAndScale.getScale(),
                    newImgPosAndScale.getAngle());
        }

        private boolean setPos(float centerX, float centerY,
                               float scaleX, float scaleY, float angle) {

            // Half sizes use integer division before scaling, for example a width of 301 gives 150
            // * scaleX.
            float ws = (width / 2) * scaleX, hs = (height / 2) * scaleY;
            float newMinX = centerX - ws, newMinY = centerY - hs, newMaxX = centerX + ws, newMaxY = centerY + hs;

            boolean keepInScreenBounds = true;

            if (true) {
                // The move is rejected only when the whole box lies off the display, for example
                // newMinX 1100 on a 1080-wide display. A rejected move returns before any field
                // changes.
                if (newMinX > displayWidth - SCREEN_MARGIN || newMaxX < 0)
                    keepInScreenBounds = false;
                else if (newMinY > displayHeight - SCREEN_MARGIN || newMaxY < 0)
                    keepInScreenBounds = false;

                if (!keepInScreenBounds) {
                    return false;
                }
            }
            this.centerX = centerX;
            this.centerY = centerY;
            this.scaleX = scaleX;
            this.scaleY = scaleY;
            this.angle = angle;
            this.minX = newMinX;
            this.minY = newMinY;
            this.maxX = newMaxX;
            this.maxY = newMaxY;
            return true;

        }

        public boolean containsPoint(float scrnX, float scrnY) {
            // The test uses the unrotated box, so a rotated image is hit by points inside its
            // upright bounds.
            return (scrnX >= minX && scrnX <= maxX && scrnY >= minY && scrnY <= maxY);
        }

        public void draw(Canvas canvas) {

            canvas.save();
            float cx = (maxX + minX) / 2;
            float cy = (maxY + minY) / 2;
            // The drawable fills the box and is rotated about the box centre; the angle is in
            // radians, so pi/2 draws at 90 degrees.
            drawable.setBounds((int) minX, (int) minY, (int) maxX, (int) maxY);
            canvas.translate(cx, cy);
            canvas.rotate(angle * 180 / (float) Math.PI);
            canvas.translate(-cx, -cy);
            drawable.draw(canvas);
            canvas.restore();
        }

        public Drawable getDrawable() {
            return drawable;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public float getCenterX() {
            return centerX;
        }

        public float getCenterY() {
            return centerY;
        }

        public float getScaleX() {
            return scaleX;
        }

        public float getScaleY() {
            return scaleY;
        }

        public float getAngle() {
            return angle;
        }

        public float getMinX() {
            return minX;
        }

        public float getMaxX() {
            return maxX;
        }

        public float getMinY() {
            return minY;
        }

        public float getMaxY() {
            return maxY;
        }

    }

}
