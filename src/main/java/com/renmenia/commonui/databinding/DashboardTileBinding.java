/*
 * Abstract binding for a tile layout that holds the seven views found in the layout and a bindable
 * ThemeModel. It leaves setModel to a subclass that applies the model. inflate creates the views
 * and their concrete binding in one call.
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

import com.renmenia.commonui.components.customviews.LoadingView;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class DashboardTileBinding extends ViewDataBinding {

    @NonNull
    public final ImageView actionIcon;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final GDTextView messageView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final GDTextView titleView;
    @Bindable
    public ThemeModel mModel;

    public DashboardTileBinding(Object _bindingComponent, View _root
        , GDTextView titleView
        , View divider
        , ImageView iconView
        , LoadingView loadingView
        , ImageView actionIcon
        , ConstraintLayout rootLayout
        , GDTextView messageView
    ) {
        // Passing zero local observable fields means the base class tracks no observed properties
        // for this binding.
        super(_bindingComponent, _root, 0);
        // The constructor takes its arguments in layout order, not field order, so callers must
        // pass the views in the listed sequence.
        this.titleView = titleView;
        this.divider = divider;
        this.iconView = iconView;
        this.loadingView = loadingView;
        this.actionIcon = actionIcon;
        this.rootLayout = rootLayout;
        this.messageView = messageView;
    }

    public abstract void setModel(@Nullable ThemeModel model);

    @NonNull
    public static DashboardTileBinding inflate(@NonNull LayoutInflater inflater,
 @Nullable ViewGroup root) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // attachToParent is false, so root only supplies layout parameters and the caller must add
        // the returned root view itself. The default binding component is used.
        return (DashboardTileBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.loadingLayout, root, false,
                defaultComponent);
    }
}
