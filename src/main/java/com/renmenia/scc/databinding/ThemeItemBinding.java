/*
 * Holds the views of one theme item card and a bindable theme, with setTheme left for a subclass.
 * The static inflate builds the binding from the themeItem layout.
 */
package com.renmenia.scc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;

public abstract class ThemeItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final GDTextView titleText;

    @NonNull
    public final GDTextView subtitleText;

    @NonNull
    public final MaterialCardView cardView;

    public ThemeItemBinding(Object _bindingComponent, View _root,
            ImageView logoImage, ImageView iconImage, ConstraintLayout container,
            GDTextView titleText, GDTextView subtitleText, MaterialCardView cardView) {
        // Passes 0 observable slots to ViewDataBinding, so this binding registers no LiveData.
        super(_bindingComponent, _root, 0);
        this.logoImage = logoImage;
        this.iconImage = iconImage;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.cardView = cardView;
    }

    public abstract void setTheme(com.renmenia.theme.model.ThemeModel theme);

    @NonNull
    public static ThemeItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and attachToRoot false. The root's layout_ attributes
        // therefore get no parent layout params, and the caller must add the view to a container
        // itself; the cast fails if themeItem belongs to another binding class.
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return (ThemeItemBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.themeItem, null, false,
                defaultComponent);
    }


    @Bindable
    public com.renmenia.theme.model.ThemeModel theme;
}
