/*
 * Holds references to a back button, a header text, a recycler view for the recipients and an
 * empty-state text, plus one bindable ThemeModel whose setter a subclass supplies. inflate has the
 * data binding library build the layout and its binding with the default binding component.
 */
package com.renmenia.banktransfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.theme.model.ThemeModel;

public abstract class RecipientListBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backButton;

    @Bindable
    public ThemeModel mModel;

    @NonNull
    public final GDTextView headerText;

    @NonNull
    public final RecyclerView recipientList;

    @NonNull
    public final GDTextView emptyText;

    public abstract void setModel(ThemeModel model);

    /**
     * Each view is kept in the field of the same name, so a subclass must pass them in this order;
     * 0 means no local fields are observed.
     */
    public RecipientListBinding(Object _bindingComponent, View _root, ImageView backButton,
            GDTextView headerText, RecyclerView recipientList, GDTextView emptyText) {
        super(_bindingComponent, _root, 0);
        this.backButton = backButton;
        this.headerText = headerText;
        this.recipientList = recipientList;
        this.emptyText = emptyText;
    }

    /**
     * The inflated view is not attached to root, so the caller adds getRoot() to a parent itself.
     */
    @NonNull
    public static RecipientListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return (RecipientListBinding) ViewDataBinding.inflateInternal(inflater,
                com.renmenia.greendotmobilesdk.R.layout.gd_sdk_banktransfer_dialog_select_account, root, false, defaultComponent);
    }
}
