/*
 * A draggable layout that follows the finger inside its parent and, on release, glides to a margin
 * beside the nearer left or right side. Touch-down records the start positions, refreshes the
 * parent bounds and halts any running glide. Moves place the view by the finger's offset with Y
 * clamped. Release snaps the view and, if it came soon enough, reports the view to
 * floatingViewListener. MoveAnimator performs each glide by reposting itself on the main-thread
 * handler. On a configuration change, a task posted to the parent rechecks bounds and snaps to the
 * side last used, carrying Y over from before landscape.
 */
package com.aldania.conversationsdk.baseui.floatingview;

import app.floating.ViewProvider;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public class FloatingMagnetLayout extends ConstraintLayout {
    public FloatingMagnetLayout.MoveAnimator animator;

    /**
     * Gap in pixels kept between the view and the side it snaps to; with maxX 880 the right-hand
     * target X is 867.
     */
    public static final int EDGE_MARGIN = 13;
    /**
     * Largest X that keeps the whole view inside the parent (parent width minus own width);
     * refreshed on touch-down and orientation change, and 0 until the first refresh.
     */
    public int maxX;
    public float startX, startY;
    public float touchRawX, touchRawY;
    /**
     * Y remembered on switching to landscape and restored by the next portrait snap; 0 means
     * nothing is stored, so a real saved Y of 0 is treated as none.
     */
    public float savedY;
    /**
     * Parent height, not reduced by the view's height; the clamps subtract getHeight() themselves.
     */
    public int maxY;
    public int minY;
    /**
     * Side picked by the last release, reused when the orientation changes.
     */
    public boolean snapToLeft = true;
    public ViewProvider<FloatingMagnetLayout> floatingViewListener;

    public long downTime;
    /**
     * A release less than 150 ms after touch-down counts as a click, however far the finger moved.
     */
    public static final int CLICK_THRESHOLD_MS = 150;

    public FloatingMagnetLayout(Context context) {
        this(context, null);
    }

    public FloatingMagnetLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingMagnetLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        animator = new FloatingMagnetLayout.MoveAnimator();
        minY = 0;
        setClickable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                recordTouchDown(event);
                updateBounds();
                // Cancels a pending glide so it does not pull the view away while it is being
                // dragged.
                animator.stop();
                break;

            case MotionEvent.ACTION_MOVE:
                dragTo(event);
                break;

            case MotionEvent.ACTION_UP:
                // A drag made in landscape discards the stored pre-landscape Y, so the new
                // position wins.
                clearSavedY();
                snapToNearestEdge();
                // The snap has already started, so a tap also settles the view against a side.
                if (isClickGesture()) {
                    notifyClick();
                }
                break;
        }
        // Every non-null event is consumed, so the layout keeps receiving MOVE and UP after DOWN.
        return true;
    }

    public void notifyClick() {
        if (floatingViewListener != null) {
            floatingViewListener.setView(this);
        }
    }

    public final void recordTouchDown(MotionEvent event) {
        startX = getX();
        startY = getY();
        touchRawX = event.getRawX();
        touchRawY = event.getRawY();
        downTime = System.currentTimeMillis();
    }

    public void snapToNearestEdge() {
        boolean toLeft = isNearLeftEdge();
        snapToEdge(toLeft, false);
    }

    public boolean isNearLeftEdge() {
        // With maxX 880 the midpoint is 440: X 300 snaps left and X 500 snaps right; the choice is
        // also stored in snapToLeft.
        int screenWidthCenter = maxX / 2;
        snapToLeft = getX() < screenWidthCenter;
        return snapToLeft;
    }

    public void snapToEdge(boolean toLeft, boolean ignoreSavedY) {
        float currentY = getY();
        float targetY = currentY;

        // When ignoreSavedY is set, the current Y is used and savedY stays in place for a later
        // snap.
        if (!ignoreSavedY && savedY != 0f) {
            targetY = savedY;
            clearSavedY();
        }

        float targetX = toLeft ? EDGE_MARGIN : maxX - EDGE_MARGIN;
        // Clamps to 0..maxY-height: with maxY 1920 and height 200, a target of 1800 becomes 1720.
        // The lower limit here is 0, not minY.
        targetY = Math.min(Math.max(0, targetY), maxY - getHeight());
        animator.startMove(targetX, targetY);
    }

    public void notifyClearView() {
        if (floatingViewListener != null) {
            floatingViewListener.clearView(this);
        }
    }

    public final void dragTo(MotionEvent event) {
        // The finger's offset from its down point is added to the view's start: start 100, down
        // raw 150 and raw now 250 give X 200. X is not clamped.
        float newX = event.getRawX() + startX - touchRawX;
        float newY = event.getRawY() + startY - touchRawY;
        newY = newY < minY ? minY : newY;
        newY = newY > maxY - getHeight() ? maxY - getHeight() : newY;
        setX(newX);
        setY(newY);
    }

    public void updateBounds() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            // Without a parent, the bounds from the last call are kept.
            maxX = parent.getWidth() - getWidth();
            maxY = parent.getHeight();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getParent() == null) {
            return;
        }

        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Y from the previous orientation is captured before the layout changes.
        saveYIfLandscape(isLandscape);

        ((ViewGroup) getParent()).post(() -> onOrientationChanged(isLandscape));
    }

    public final void saveYIfLandscape(boolean isLandscape) {
        if (isLandscape) {
            savedY = getY();
        }
    }

    public final void clearSavedY() {
        savedY = 0f;
    }

    public final void moveBy(float dx, float dy) {
        setX(getX() + dx);
        setY(getY() + dy);
    }

    private void onOrientationChanged(boolean isLandscape) {
        updateBounds();
        // In landscape the saved Y is skipped and kept; back in portrait it is restored and then
        // cleared.
        snapToEdge(snapToLeft, isLandscape);
    }

    /**
     * Glides the outer view toward a target by reposting itself on the main looper until 400 ms
     * have passed; startMove replaces any earlier target, and stop removes pending runs.
     */
    public class MoveAnimator implements Runnable {
        public final Handler handler = new Handler(Looper.getMainLooper());
        public float targetX;
        public float targetY;
        public long startTime;

        public static void cancel(FloatingMagnetLayout.MoveAnimator moveAnimator) {
            moveAnimator.stop();
        }

        public void startMove(float x, float y) {
            this.targetX = x;
            this.targetY = y;
            this.startTime = System.currentTimeMillis();
            handler.post(this);
        }

        @Override
        public void run() {
            // Ends quietly, without reposting, once the view's tree is detached.
            if (getRootView() == null || getRootView().getParent() == null) {
                return;
            }

            // Each step covers a growing fraction of the remaining distance; it reaches 1 after 400 ms
            long elapsed = System.currentTimeMillis() - startTime;
            float progress = Math.min(1, elapsed / 400f);
            float dx = (targetX - getX()) * progress;
            float dy = (targetY - getY()) * progress;

            moveLayoutBy(FloatingMagnetLayout.this, dx, dy);

            // At 100 ms a step covers 25% of the remaining gap; at progress 1 the step covers all
            // of it, landing on the target, and the loop ends.
            if (progress < 1) {
                handler.post(this);
            }
        }

        public final void stop() {
            handler.removeCallbacks(this);
        }
    }

    public static void moveLayoutBy(FloatingMagnetLayout view, float dx, float dy) {
        view.moveBy(dx, dy);
    }

    public boolean isClickGesture() {
        return System.currentTimeMillis() - downTime < CLICK_THRESHOLD_MS;
    }

    public void setFloatingViewListener(ViewProvider<FloatingMagnetLayout> floatingViewListener) {
        this.floatingViewListener = floatingViewListener;
    }
}
