/*
 * Stand-in for the multitouch controller library, which no registry serves; written from
 * CollageViewMaker's calls. A down picks the object under the finger and selects it; one finger
 * moves it; two fingers scale it by the change in their distance (uniform or per axis, as the
 * canvas allows) and turn it by the change in their angle when the canvas allows rotation; up
 * releases it.
 */
package org.metalev.multitouch.controller;

import android.view.MotionEvent;

public class MultiTouchController<T> {

    private final MultiTouchObjectCanvas<T> canvas;
    private final PointInfo touch = new PointInfo();
    private final PositionAndScale start = new PositionAndScale();
    private final PositionAndScale moved = new PositionAndScale();
    private T dragged;

    /** Where the fingers were when the drag began or the number of fingers last changed. */
    private int startPoints;
    private float startX, startY, startDx, startDy;

    public MultiTouchController(MultiTouchObjectCanvas<T> canvas) {
        this.canvas = canvas;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        boolean up = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
        touch.read(event, action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1, !up);
        if (action == MotionEvent.ACTION_DOWN) {
            dragged = canvas.getDraggableObjectAtPoint(touch);
            canvas.selectObject(dragged, touch);
            anchor();
        } else if (dragged == null) {
            return true;
        } else if (up) {
            dragged = null;
            canvas.selectObject(null, touch);
        } else if (action == MotionEvent.ACTION_MOVE) {
            move();
        } else {
            anchor();
        }
        return true;
    }

    private void anchor() {
        if (dragged == null) {
            return;
        }
        canvas.getPositionAndScale(dragged, start);
        startPoints = touch.count;
        startX = touch.getX();
        startY = touch.getY();
        startDx = touch.dx();
        startDy = touch.dy();
    }

    private void move() {
        float scale = start.scale, scaleX = start.scaleX, scaleY = start.scaleY, angle = start.angle;
        if (startPoints > 1 && touch.count > 1) {
            float startDist = (float) Math.hypot(startDx, startDy);
            if (start.updateScale && startDist > 0) {
                scale *= (float) Math.hypot(touch.dx(), touch.dy()) / startDist;
            }
            if (start.updateScaleXY) {
                scaleX *= Math.max(Math.abs(touch.dx()), 1) / Math.max(Math.abs(startDx), 1);
                scaleY *= Math.max(Math.abs(touch.dy()), 1) / Math.max(Math.abs(startDy), 1);
            }
            if (start.updateAngle) {
                angle += (float) (Math.atan2(touch.dy(), touch.dx()) - Math.atan2(startDy, startDx));
            }
        }
        moved.set(start.xOff + touch.getX() - startX, start.yOff + touch.getY() - startY,
                start.updateScale, scale, start.updateScaleXY, scaleX, scaleY, start.updateAngle, angle);
        canvas.setPositionAndScale(dragged, moved, touch);
    }

    /** The view that holds the draggable objects. */
    public interface MultiTouchObjectCanvas<T> {
        T getDraggableObjectAtPoint(PointInfo touchPoint);

        void getPositionAndScale(T obj, PositionAndScale objPosAndScaleOut);

        boolean setPositionAndScale(T obj, PositionAndScale newObjPosAndScale, PointInfo touchPoint);

        void selectObject(T obj, PointInfo touchPoint);
    }

    /** The fingers on the screen: their points and pressures, and whether any is down. */
    public static class PointInfo {
        private float[] xs = new float[0], ys = new float[0], pressures = new float[0];
        private int count;
        private boolean down;

        void read(MotionEvent event, int skip, boolean down) {
            int n = event.getPointerCount() - (skip >= 0 ? 1 : 0);
            xs = new float[n];
            ys = new float[n];
            pressures = new float[n];
            for (int i = 0, j = 0; i < event.getPointerCount(); i++) {
                if (i != skip) {
                    xs[j] = event.getX(i);
                    ys[j] = event.getY(i);
                    pressures[j++] = event.getPressure(i);
                }
            }
            count = n;
            this.down = down;
        }

        public void set(PointInfo other) {
            xs = other.xs.clone();
            ys = other.ys.clone();
            pressures = other.pressures.clone();
            count = other.count;
            down = other.down;
        }

        public boolean isDown() {
            return down;
        }

        /** The mid-point of the fingers. */
        public float getX() {
            return count > 1 ? (xs[0] + xs[1]) / 2 : count == 1 ? xs[0] : 0;
        }

        public float getY() {
            return count > 1 ? (ys[0] + ys[1]) / 2 : count == 1 ? ys[0] : 0;
        }

        float dx() {
            return count > 1 ? xs[1] - xs[0] : 0;
        }

        float dy() {
            return count > 1 ? ys[1] - ys[0] : 0;
        }

        public float[] getXs() {
            return xs;
        }

        public float[] getYs() {
            return ys;
        }

        public float[] getPressures() {
            return pressures;
        }

        public int getNumTouchPoints() {
            return count;
        }
    }

    /** An object's centre, scale and angle (radians), with what a gesture may change. */
    public static class PositionAndScale {
        private float xOff, yOff, scale, scaleX, scaleY, angle;
        private boolean updateScale, updateScaleXY, updateAngle;

        public void set(float xOff, float yOff, boolean updateScale, float scale,
                        boolean updateScaleXY, float scaleX, float scaleY,
                        boolean updateAngle, float angle) {
            this.xOff = xOff;
            this.yOff = yOff;
            this.updateScale = updateScale;
            this.scale = scale;
            this.updateScaleXY = updateScaleXY;
            this.scaleX = scaleX;
            this.scaleY = scaleY;
            this.updateAngle = updateAngle;
            this.angle = angle;
        }

        public float getXOff() {
            return xOff;
        }

        public float getYOff() {
            return yOff;
        }

        public float getScale() {
            return scale;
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
    }
}
