/*
 * Abstract data-binding holder for a bottom dialog row: it keeps the row's icon, container and
 * title views, exposes a bindable item and theme, and inflates the row layout. A concrete subclass
 * supplies the setters and refresh, and callers get an instance from inflate before setting the
 * item and theme.
 */
package com.renmenia.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.bottomdialog.recycleview.BottomDialogItem;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;

public abstract class BottomDialogItemBinding extends ViewDataBinding {
    @Bindable
    public BottomDialogItem.SimpleItem bottomDialogItem;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final GDTextView titleText;

    public abstract void refresh();

    public abstract void setBottomDialogItem(@Nullable BottomDialogItem.SimpleItem simpleItem);

    @Bindable
    public com.renmenia.theme.model.ThemeModel mTheme;

    public abstract void setTheme(@Nullable com.renmenia.theme.model.ThemeModel theme);

    /**
     * The trailing 0 is the count of observable local fields, so the base class tracks no field
     * listeners for this binding.
     */
    public BottomDialogItemBinding(Object component, View view, ImageView icon, ConstraintLayout container, GDTextView title) {
        super(component, view, 0);
        this.iconView = icon;
        this.container = container;
        this.titleText = title;
    }

    /**
     * Delegates with attachToParent false, leaving the caller to add the returned root view to a
     * parent.
     */
    @NonNull
    public static BottomDialogItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup viewGroup) {
        return inflate(inflater, viewGroup, false);
    }

    @NonNull
    public static BottomDialogItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        // Uses the default binding component, so any binding adapters registered on it apply to
        // this layout.
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // The cast requires bottomDialogItemLayout to yield a BottomDialogItemBinding subclass, or
        // it throws ClassCastException.
        return (BottomDialogItemBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.bottomDialogItemLayout, viewGroup, attachToParent, defaultComponent);
    }
}
