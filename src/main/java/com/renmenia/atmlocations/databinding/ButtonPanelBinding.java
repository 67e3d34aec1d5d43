package com.renmenia.atmlocations.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds three text views and six dividers with no bindable variables, so no view content comes
 * from data.
 */
public abstract class ButtonPanelBinding extends ViewDataBinding {

    public ButtonPanelBinding(Object _bindingComponent, View _root
        , com.renmenia.commonui.components.textView.GDTextView titleText
        , com.renmenia.commonui.components.textView.GDTextView subtitleText
        , com.renmenia.commonui.components.textView.GDTextView captionText
        , android.view.View firstDivider
        , android.view.View secondDivider
        , android.view.View thirdDivider
        , android.view.View fourthDivider
        , android.view.View fifthDivider
        , android.view.View sixthDivider
    ) {
        // Zero local fields: no observables are watched.
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.thirdDivider = thirdDivider;
        this.fourthDivider = fourthDivider;
        this.fifthDivider = fifthDivider;
        this.sixthDivider = sixthDivider;
    }

    // views
    @NonNull
    public final com.renmenia.commonui.components.textView.GDTextView titleText;
    @NonNull
    public final com.renmenia.commonui.components.textView.GDTextView subtitleText;
    @NonNull
    public final com.renmenia.commonui.components.textView.GDTextView captionText;
    @NonNull
    public final android.view.View firstDivider;
    @NonNull
    public final android.view.View secondDivider;
    @NonNull
    public final android.view.View thirdDivider;
    @NonNull
    public final android.view.View fourthDivider;
    @NonNull
    public final android.view.View fifthDivider;
    @NonNull
    public final android.view.View sixthDivider;

    /**
     * The implementation leaves refreshViews empty.
     */
    public abstract void refreshViews();
}
