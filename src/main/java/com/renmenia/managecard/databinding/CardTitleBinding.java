/*
 * Declares the view holder for a layout with a single title text view. It is created through
 * inflate from ResourceIdsMain.cardTitle with the library's default component, without being
 * attached to the given container. The concrete subclass supplies refreshViews.
 */
package com.renmenia.managecard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;

public abstract class CardTitleBinding extends ViewDataBinding {

    @NonNull
    public final GDTextView titleView;

    public CardTitleBinding(Object _bindingComponent, View _root
            , GDTextView titleView
    ) {
        // The 0 means no observable local fields are tracked.
        super(_bindingComponent, _root, 0);

        this.titleView = titleView;
    }

    @NonNull
    public static CardTitleBinding inflate(@NonNull LayoutInflater inflater, ViewGroup container) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return ((CardTitleBinding) inflateInternal(inflater, ResourceIdsMain.cardTitle, container, false, defaultComponent));
    }

    public abstract void refreshViews();

}
