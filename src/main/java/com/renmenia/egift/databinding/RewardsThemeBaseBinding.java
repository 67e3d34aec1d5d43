package com.renmenia.egift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.egift.rewardsThemeViewModel.CardLayoutViewModel;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

/**
 * Abstract binding for the rewards theme layout. It holds a view model and a theme that the
 * concrete class applies to rootLayout.
 */
public abstract class RewardsThemeBaseBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @Bindable
    public CardLayoutViewModel mViewModel;

    @Bindable
    public ThemeModel mThemeModel;

    public RewardsThemeBaseBinding(Object _bindingComponent, View _root, ConstraintLayout rootLayout) {
        // The 1 reserves one observable slot. RewardsThemeInlineBinding uses slot 0 for
        // viewModel.backgroundColor.
        super(_bindingComponent, _root, 1);
        this.rootLayout = rootLayout;
    }

    public abstract void setViewModel(CardLayoutViewModel model);

    public abstract void setThemeModel(ThemeModel model);

    @NonNull
    public static RewardsThemeBaseBinding inflate(@NonNull LayoutInflater inflater,
                                                  ViewGroup parent) {
        DataBindingComponent dataBindingComponent = DataBindingUtil.getDefaultComponent();
        // attachToParent is false, so the caller must add the root to parent itself. Here parent
        // only supplies layout params.
        return ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.rewardsThemeLayout, parent, false, dataBindingComponent);
    }

}
