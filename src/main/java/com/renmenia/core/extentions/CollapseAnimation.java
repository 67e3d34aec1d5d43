/*
 * Shrinks a view's height from initialHeight toward 0 while fading its alpha from 1 to 0. On each
 * frame the view's layout params are changed and a layout is requested. The view must already have
 * layout params, because they are read and written without a null check. On the final frame the
 * view is set to GONE instead of given height 0.
 */
package com.renmenia.core.extentions;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class CollapseAnimation extends Animation {
    public final View view;
    public final int initialHeight;


    @Override
    public final boolean willChangeBounds() {
        // Returning true tells the animation system that the view's bounds change during the run.
        return true;
    }

    @Override
    public final void applyTransformation(float interpolated, Transformation transformation) {
        // Alpha falls in step with progress; for example, progress 0.25 gives alpha 0.75.
        this.view.setAlpha(1.0F - interpolated);
        // On the last frame the view is hidden instead of sized to 0; params keep
        // the last partial height.
        if (interpolated == 1.0F) {
            this.view.setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams params = this.view.getLayoutParams();
            // For example, initialHeight 200 at progress 0.25 gives 200 - 50 = 150; the int cast
            // truncates the subtracted part.
            params.height = this.initialHeight - (int) (this.initialHeight * interpolated);
            this.view.requestLayout();
        }
    }

    public CollapseAnimation(View view, int initialHeight) {
        this.view = view;
        this.initialHeight = initialHeight;
    }
}
