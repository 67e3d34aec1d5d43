package com.renmenia.ewallet.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a FrameLayout root and two image views. The constructor only stores references, so the
 * views must already be inflated.
 */
public final class ContentBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ImageView primaryImage;
    @NonNull
    public final ImageView secondaryImage;

    public ContentBinding(
            @NonNull FrameLayout rootView, @NonNull ImageView primaryImage,
            @NonNull ImageView secondaryImage) {
        this.rootView = rootView;
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the same FrameLayout passed to the constructor.
        return rootView;
    }
}
