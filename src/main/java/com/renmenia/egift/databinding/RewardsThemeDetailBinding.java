/*
 * Declares the binding for a detail screen: its text views, an action button, a nested header
 * binding from an included layout, two layouts and a bindable ThemeModel. Callers create it with
 * inflate and supply the theme through setTheme, which the concrete subclass implements.
 */
package com.renmenia.egift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class RewardsThemeDetailBinding extends ViewDataBinding {
    @NonNull
    public final BorderlessButton actionButton;
    /**
     * A binding in its own right rather than a view, so the header's views are reached through it
     * and the containing binding keeps its state in step.
     */
    @NonNull
    public final RewardsHeaderBinding includedItem;
    @NonNull
    public final ConstraintLayout rootLayout;
    @Bindable
    public ThemeModel mTheme;
    @NonNull
    public final GDTextView descriptionText;
    @NonNull
    public final GDTextView footerText;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final GDTextView subtitleText;

    public RewardsThemeDetailBinding(Object _bindingComponent, View _root,
            GDTextView titleText, BorderlessButton actionButton,
            GDTextView subtitleText, GDTextView descriptionText, GDTextView footerText,
            RewardsHeaderBinding includedItem, LinearLayout contentLayout,
            ConstraintLayout rootLayout) {
        // One observed-field slot, which the subclass uses as local field 0 for includedItem.
        super(_bindingComponent, _root, 1);
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.footerText = footerText;
        this.includedItem = includedItem;
        this.contentLayout = contentLayout;
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static RewardsThemeDetailBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup root) {
        // Inflates rewards_theme_detail_layout without attaching it to root, so the caller adds
        // the returned binding's root view itself; root only lends layout parameters.
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return (RewardsThemeDetailBinding) ViewDataBinding.inflateInternal(inflater,
                ResourceIdsMain.rewards_theme_detail_layout, root, false, defaultComponent);
    }

    public abstract void setTheme(ThemeModel model);

    @NonNull
    public final GDTextView titleText;
}
