/*
 * Binds the two image views of a FrameLayout root: inflate builds the view tree and hands it to
 * bind, which looks both children up by id and throws if either is missing.
 */
package com.renmenia.ewallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aldania.go2bank.R;

/**
 * Holds a FrameLayout root and two image views: the "Add to Google Pay" button and the "Added to
 * Google Pay" mark (layout gd_sdk_ewallet_content).
 */
public final class ContentBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ImageView addToGpay;
    @NonNull
    public final ImageView addedToGpay;

    public ContentBinding(
            @NonNull FrameLayout rootView, @NonNull ImageView addToGpay,
            @NonNull ImageView addedToGpay) {
        this.rootView = rootView;
        this.addToGpay = addToGpay;
        this.addedToGpay = addedToGpay;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false lets parent supply layout params while attaching is done by
        // hand; if attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.gd_sdk_ewallet_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentBinding bind(@NonNull View rootView) {
        // id is set before each lookup so the exception names the first missing view, e.g.
        // addedToGpay when only that one is absent.
        int id = R.id.addToGpay;
        ImageView addToGpay = rootView.findViewById(id);
        if (addToGpay != null) {
            id = R.id.addedToGpay;
            ImageView addedToGpay = rootView.findViewById(id);
            if (addedToGpay != null) {
                // Any root that is not a FrameLayout throws ClassCastException here.
                return new ContentBinding((FrameLayout) rootView, addToGpay, addedToGpay);
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
