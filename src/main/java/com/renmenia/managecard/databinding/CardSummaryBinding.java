/*
 * Declares the view holder for the card summary layout: six non-null views (an icon and five text
 * views) and two @Bindable variables. The variables are a ThemeModel and a boxed Boolean enabled
 * flag that may be null. Unlike the other base classes here it has no inflate method. Both setters
 * are abstract and are implemented by CardSummaryContentBinding, which stores the values and
 * requests a rebind.
 */
package com.renmenia.managecard.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.theme.model.ThemeModel;

public abstract class CardSummaryBinding extends ViewDataBinding {
    @Bindable
    public ThemeModel mCard;
    @Bindable
    public Boolean mEnabled;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final GDTextView labelView;

    @NonNull
    public final GDTextView valueView;

    @NonNull
    public final GDTextView subtitleView;

    @NonNull
    public final GDTextView detailView;

    @NonNull
    public final GDTextView footerView;

    public CardSummaryBinding(Object _bindingComponent, View _root
        , ImageView iconView
        , GDTextView labelView
        , GDTextView valueView
        , GDTextView subtitleView
        , GDTextView detailView
        , GDTextView footerView
    ) {
        // No observable local fields are tracked.
        super(_bindingComponent, _root, 0);

        this.iconView = iconView;

        this.labelView = labelView;

        this.valueView = valueView;

        this.subtitleView = subtitleView;

        this.detailView = detailView;

        this.footerView = footerView;
    }

    public abstract void setCard(ThemeModel Card);

    public abstract void setEnabled(Boolean Enabled);
}
