/*
 * Abstract binding over seven GDTextViews kept as final fields. refreshTexts is the one abstract
 * hook a subclass implements to update their text.
 */
package com.renmenia.commonui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;

public abstract class TextsBinding extends ViewDataBinding {

    @NonNull
    public final GDTextView firstText;
    @NonNull
    public final GDTextView fourthText;
    @NonNull
    public final GDTextView fifthText;
    @NonNull
    public final GDTextView secondText;
    @NonNull
    public final GDTextView seventhText;
    @NonNull
    public final GDTextView sixthText;
    @NonNull
    public final GDTextView thirdText;

    /**
     * The parameters run from first to seventh, unlike the field declarations, so callers pass the
     * views in reading order. Passing 0 local fields means nothing is observed here.
     */
    public TextsBinding(Object _bindingComponent, View _root
        , GDTextView firstText
        , GDTextView secondText
        , GDTextView thirdText
        , GDTextView fourthText
        , GDTextView fifthText
        , GDTextView sixthText
        , GDTextView seventhText
    ) {
        super(_bindingComponent, _root, 0);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
    }

    /**
     * CalendarMonthBindingImpl calls this for each row on a theme change or full refresh, before that
     * row executes.
     */
    public abstract void refreshTexts();
}
