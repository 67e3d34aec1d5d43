/*
 * Declares a wallet item binding with a relative root layout, a card container, two text views and
 * a bindable ThemeModel, and creates it by inflating the theme_header_layout resource; setTheme is
 * left to the concrete subclass.
 */
package com.renmenia.egift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class RewardsWalletItemBinding extends ViewDataBinding {
    @Bindable
    public ThemeModel mTheme;
    /**
     * Filled from the view with id header_content_layout, which the subclass maps to slot 4.
     */
    @NonNull
    public final LinearLayout rlCards;
    @NonNull
    public final GDTextView primaryText;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final GDTextView secondaryText;

    public RewardsWalletItemBinding(Object _bindingComponent, View _root, RelativeLayout rootLayout,
            LinearLayout rlCards, GDTextView primaryText, GDTextView secondaryText) {
        // No observed-field slots; the theme changes only through setTheme.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.rlCards = rlCards;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @NonNull
    public static RewardsWalletItemBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup root) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // attachToParent is false, so the caller adds the returned root to the parent; root only
        // supplies layout parameters.
        return (RewardsWalletItemBinding) ViewDataBinding.inflateInternal(inflater,
                ResourceIdsMain.theme_header_layout, root, false, defaultComponent);
    }

    public abstract void setTheme(ThemeModel model);
}
