/*
 * Concrete subclass of ThemeRowBinding that themes a banner and two section buttons from a
 * ThemeModel and fills three text views from string resources. setTheme sets bit 0x1, and
 * invalidateAll, which runs at construction, sets bit 0x2. executeBindings splits the work by bit:
 * theme values are re-applied when either bit is set, while the texts, which use no theme value,
 * are set only when 0x2 is set. A theme change alone therefore leaves the texts unchanged.
 */
package com.renmenia.billpay.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.core.config.AppConfig;
import com.renmenia.greendotmobilesdk.ColorPalette;
import com.renmenia.greendotmobilesdk.StringRes;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;

public final class BillPaySummaryBinding extends ThemeRowBinding {

    /**
     * Slots 6, 7 and 8 are found by id; slots 0 to 5 are the views whose tags the constructor
     * clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // 0x1: theme changed, 0x2: full rebind requested
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(ViewIds.summary_content_layout, 6);
        sViewsWithIds.put(ViewIds.summary_detail_layout, 7);
        sViewsWithIds.put(ViewIds.summary_image, 8);
    }

    public BillPaySummaryBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    public BillPaySummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order differs from the slot order: banner 0, title 2, show button 1,
        // subtitle 5, value 4, hide button 3, then the layouts in slots 7 and 6.
        super(bindingComponent, root
            , (ConstraintLayout) bindings[0]
            , (GDTextView) bindings[2]
            , (ImageView) bindings[1]
            , (GDTextView) bindings[5]
            , (GDTextView) bindings[4]
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[7]
            , (ConstraintLayout) bindings[6]
            );
        this.cardSwapBanner.setTag(null);
        this.titleText.setTag(null);
        this.showSectionButton.setTag(null);
        this.subtitleText.setTag(null);
        this.valueText.setTag(null);
        this.hideSectionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (57 == variableId) {
            setTheme((com.renmenia.theme.model.ThemeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setTheme(com.renmenia.theme.model.ThemeModel Theme) {
        this.mTheme = Theme;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renmenia.theme.model.ThemeModel theme = mTheme;
        java.lang.String viewModelSubtitle = null;
        java.lang.String theme_headerColor = null;
        java.lang.String theme_tintColor = null;
        java.lang.Integer viewModelIcon = null;
        java.lang.String viewModelTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (theme != null) {
                    // read theme.headerColor
                    theme_headerColor = theme.getHeaderColor();
                    // read theme.tintColor
                    theme_tintColor = theme.getTintColor();
                    // The background resource is held in viewModelIcon and becomes the second
                    // argument of bindBackgroundCorners.
                    viewModelIcon = theme.getBackgroundRes();
                }
        }
        // Only a full rebind formats the texts; for example, flags of 0x1 after setTheme fail this
        // test, so no resource lookups happen.
        if ((dirtyFlags & 0x2L) != 0) {

            java.lang.String formattedValueText = null;
            java.lang.String formattedTitleText = null;
            // Title and value are both formatted from summary_base_url_text, using
            // AppConfig.baseUrl as read at bind time.
            formattedValueText = valueText.getResources().getString(StringRes.summary_base_url_text, AppConfig.baseUrl);
            formattedTitleText = titleText.getResources().getString(StringRes.summary_base_url_text, AppConfig.baseUrl);

            viewModelSubtitle = formattedValueText;
            viewModelTitle = formattedTitleText;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Along with the theme's background resource and header colour, passes the
            // header_background_default colour resolved through the banner view; with a null
            // theme, the first two values are null.
            ThemeBindingAdapters.bindBackgroundCorners(this.cardSwapBanner, viewModelIcon, theme_headerColor, ViewDataBinding.getColorFromResource(cardSwapBanner, ColorPalette.header_background_default));
            // Both section buttons receive the same tint colour.
            ThemeBindingAdapters.bindColorFilter(this.showSectionButton, theme_tintColor);
            ThemeBindingAdapters.bindColorFilter(this.hideSectionButton, theme_tintColor);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
            // The subtitle is an unformatted string resource and needs no theme value.
            TextViewBindingAdapter.setText(this.subtitleText, subtitleText.getResources().getString(StringRes.summary_subtitle_text));
            TextViewBindingAdapter.setText(this.valueText, viewModelSubtitle);
        }
    }
}
