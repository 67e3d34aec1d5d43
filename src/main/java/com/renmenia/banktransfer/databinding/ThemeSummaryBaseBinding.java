/*
 * Declares the typed view holder for an account item row: two icons, a ConstraintLayout root and
 * three text views. It also declares seven bindable variables, covering visibility, theme, badge
 * count and four strings. The constructor stores the views after giving the root to
 * ViewDataBinding with no observable local fields. The concrete binding implements the setters and
 * maps each variable to view changes. bind attaches a binding to an already-inflated row view
 * instead of inflating a new one.
 */
package com.renmenia.banktransfer.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class ThemeSummaryBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView leadingIcon;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView trailingIcon;
    @NonNull
    public final GDTextView titleText;
    @NonNull
    public final GDTextView valueText;
    @NonNull
    public final GDTextView footerText;

    /**
     * Nullable; the concrete binding uses null versus non-null to decide whether the trailing icon
     * is shown.
     */
    @Bindable
    public Integer badgeCount;
    /**
     * Holds a color string despite its name: the concrete binding passes it to the text-color
     * adapter.
     */
    @Bindable
    public String caption;
    @Bindable
    public String description;
    @Bindable
    public String label;
    @Bindable
    public String subtitle;
    @Bindable
    public ThemeModel theme;
    /**
     * Boxed so it may be null; the concrete binding treats null as false.
     */
    @Bindable
    public Boolean visible;


    public ThemeSummaryBaseBinding(
            Object localFieldObject,
            View rootView,
            ImageView leadingIcon,
            ConstraintLayout rootLayout,
            ImageView trailingIcon,
            GDTextView titleText,
            GDTextView valueText,
            GDTextView footerText
    ) {
        // Zero observable local fields, so the views update only through the setters.
        super(localFieldObject, rootView, 0);

        this.leadingIcon = leadingIcon;
        this.rootLayout = rootLayout;
        this.trailingIcon = trailingIcon;
        this.titleText = titleText;
        this.valueText = valueText;
        this.footerText = footerText;
    }

    public abstract void setVisible(Boolean visible);

    public abstract void setTheme(ThemeModel theme);

    public abstract void setBadgeCount(Integer badgeCount);

    public abstract void setDescription(String description);

    public abstract void setLabel(String label);

    public abstract void setSubtitle(String subtitle);

    public abstract void setCaption(String caption);

    /**
     * The view must already have been inflated from the item layout named below, otherwise the
     * framework cannot produce a binding of this type. The default component may be null.
     */
    public static ThemeSummaryBaseBinding bind(@NonNull View view) {
        DataBindingComponent dataBindingComponent = DataBindingUtil.getDefaultComponent();
        return (ThemeSummaryBaseBinding) ViewDataBinding.bind(
                dataBindingComponent,
                view,
                com.renmenia.greendotmobilesdk.R.layout.gd_sdk_banktransfer_item_account
        );
    }
}
