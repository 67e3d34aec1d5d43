/*
 * Declares the shared shape of a card binding: the eight views the layout exposes and two bindable
 * inputs, a CardLayoutViewModel and a ThemeModel. A concrete subclass implements their setters to
 * store the input, mark it dirty and schedule a rebind.
 */
package com.renmenia.egift.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.egift.rewardsThemeViewModel.CardLayoutViewModel;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class RewardsTemplateFourBinding extends ViewDataBinding {
    /**
     * Set by the subclass setter and read by its executeBindings pass.
     */
    @Bindable
    public CardLayoutViewModel mRewardsTheme;
    @Bindable
    public ThemeModel mTheme;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView checkmarkImage;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final GDTextView subtitleText;
    @NonNull
    public final GDTextView titleText;
    @NonNull
    public final GDTextView valueText;

    public RewardsTemplateFourBinding(Object _bindingComponent, View _root,
            ImageView iconImage, CardView cardView, ImageView checkmarkImage,
            GDTextView titleText, GDTextView subtitleText, GDTextView valueText,
            LinearLayout contentLayout, LinearLayout footerLayout) {
        // Zero observed-field slots: neither input is watched for its own property changes, only
        // replaced through the setters.
        super(_bindingComponent, _root, 0);
        this.iconImage = iconImage;
        this.cardView = cardView;
        this.checkmarkImage = checkmarkImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
    }

    /**
     * Attaches a binding to an already inflated view through the default binding component and the
     * rewards_theme_card_layout resource; the cast assumes the binding made for that layout is of
     * this type.
     */
    public static RewardsTemplateFourBinding bind(@NonNull View view) {
        return (RewardsTemplateFourBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view,
                ResourceIdsMain.rewards_theme_card_layout);
    }

    public abstract void setRewardsTheme(CardLayoutViewModel rewardsTheme);

    public abstract void setTheme(ThemeModel model);
}
