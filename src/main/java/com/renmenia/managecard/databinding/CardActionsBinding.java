/*
 * Declares the view holder for the card actions layout. It holds five final references: a title, a
 * subtitle, an icon and two buttons. The constructor sets them once, and the @NonNull marks
 * declare them non-null from then on. Callers get an instance through inflate, which has the data
 * binding library build the concrete subclass for this layout. That subclass fills the fields and
 * supplies refreshViews.
 */
package com.renmenia.managecard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.buttons.OutlinedButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;

public abstract class CardActionsBinding extends ViewDataBinding {

    @NonNull
    public final GDTextView titleView;

    @NonNull
    public final BorderlessButton secondaryButton;

    @NonNull
    public final OutlinedButton primaryButton;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final GDTextView subtitleView;

    public CardActionsBinding(Object _bindingComponent, View _root
            , GDTextView titleView
            , BorderlessButton secondaryButton
            , OutlinedButton primaryButton
            , ImageView iconView
            , GDTextView subtitleView
    ) {
        // The 0 tells ViewDataBinding that this binding tracks no observable local fields.
        super(_bindingComponent, _root, 0);

        this.titleView = titleView;
        this.secondaryButton = secondaryButton;
        this.primaryButton = primaryButton;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
    }

    @NonNull
    public static CardActionsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup container) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // Passing false for attachToParent keeps the new root out of container, so the caller must
        // add it. Container is still used for the layout parameters.
        return ((CardActionsBinding) inflateInternal(inflater, ResourceIdsMain.cardActions, container, false, defaultComponent));
    }

    public abstract void refreshViews();

}
