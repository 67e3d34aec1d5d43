/*
 * Grows a view's height from 0 to targetHeight while fading its alpha from 0 to 1. On each frame
 * the view's layout params are set and a layout is requested. On the final frame, if a
 * NestedScrollView was given, the grown view is passed to requestChildFocus. Visibility is never
 * changed here, so the view must already be visible to show.
 */
package com.renmenia.core.extentions;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.core.widget.NestedScrollView;

public final class ExpandScrollAnimation extends Animation {
    public final View view;
    public final int targetHeight;
    public final NestedScrollView scrollView;

    @Override
    public final boolean willChangeBounds() {
        // Returning true tells the animation system that the view's bounds change during the run.
        return true;
    }

    @Override
    public final void applyTransformation(float interpolated, Transformation transformation) {
        this.view.setAlpha(interpolated);
        // For example, targetHeight 300 at progress 0.5 gives 150; the int cast truncates
        // fractions.
        int height = (int)((float)this.targetHeight * interpolated);
        this.view.getLayoutParams().height = height;
        this.view.requestLayout();
        // Runs only once the height has reached targetHeight, and is skipped when scrollView is
        // null.
        if (interpolated == 1.0F && this.scrollView != null) {
            this.scrollView.requestChildFocus(this.view, this.view);
        }

    }

    public ExpandScrollAnimation(View view, int targetHeight, NestedScrollView scrollView) {
        this.view = view;
        this.targetHeight = targetHeight;
        this.scrollView = scrollView;
    }
}
