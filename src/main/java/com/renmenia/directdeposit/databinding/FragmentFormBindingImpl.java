/*
 * Data binding class for the form layout. It keeps a two-bit dirty mask: setVariable sets the
 * theme bit and requests a rebind, and executeBindings applies the theme's colors and corner
 * radius to the views. The constructor maps the views, clears their tags and calls invalidateAll,
 * so the first pass applies the theme even if it is still null.
 */
package com.renmenia.directdeposit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.PdfView;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class FragmentFormBindingImpl extends FragmentFormBaseBinding {
    /**
     * toolbar and action_button get slots 7 and 8 only so that the mapping recognizes them; the
     * constructor assigns neither slot to a field.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(ViewIds.toolbar, 7);
        VIEW_IDS.put(ViewIds.action_button, 8);
    }

    @NonNull
    public final ConstraintLayout rootLayout3;

    // bit 0: theme, bit 1: full rebind
    public long dirtyFlags = -1L;

    public FragmentFormBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 9 covers slot indices 0 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, VIEW_IDS));
    }

    public FragmentFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (ConstraintLayout) bindings[1]
                , (View) bindings[5]
                , (FrameLayout) bindings[6]
                , (AppCompatImageView) bindings[2]
                , (PdfView) bindings[4]
                , (GDTextView) bindings[3]
        );
        this.rootLayout.setTag(null);
        this.divider.setTag(null);
        this.container.setTag(null);
        this.iconImage.setTag(null);
        this.rootLayout3 = (ConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);
        this.pdfView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only the full-rebind bit is enough, because executeBindings tests the mask
            // against 0x3.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 57 is the only variable id this binding accepts; the setter logic is written inline here
        // instead of in a separate setTheme.
        if (57 == variableId) {
            this.theme = (ThemeModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(57);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking the mask and clearing it under the lock means a theme set during binding
            // schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ThemeModel theme = this.theme;
        String themeContentBackgroundColor = null;
        String themeIconColor = null;
        String themeCardBackgroundColor = null;
        String themeTitleTextColor = null;
        String themeScreenBackgroundColor = null;
        Integer themeCardCornerRadius = null;

        // 0x3 covers both the theme bit and the full-rebind bit, so with a single variable any
        // nonzero mask reaches this code.
        if ((dirtyFlags & 0x3L) != 0) {
            if (theme != null) {
                themeContentBackgroundColor = theme.getContentBackgroundColor();
                themeCardBackgroundColor = theme.getCardBackgroundColor();
                themeTitleTextColor = theme.getTitleTextColor();
                themeScreenBackgroundColor = theme.getScreenBackgroundColor();
                themeIconColor = theme.getIconColor();
                themeCardCornerRadius = theme.getCardCornerRadius();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The inner rootLayout gets rounded corners from the card radius and card color; the
            // fourth argument is passed as null.
            ThemeBindingAdapters.bindBackgroundCorners(this.rootLayout, themeCardCornerRadius, themeCardBackgroundColor, null);
            ThemeBindingAdapters.bindTopShadow(this.divider, theme);
            ThemeBindingAdapters.bindBackgroundColor(this.container, themeContentBackgroundColor);
            ThemeBindingAdapters.bindColorFilter(this.iconImage, themeIconColor);
            // The outer root takes the screen background, while the container and pdfView both
            // take the content background.
            ThemeBindingAdapters.bindBackgroundColor(this.rootLayout3, themeScreenBackgroundColor);
            ThemeBindingAdapters.bindBackgroundColor(this.pdfView, themeContentBackgroundColor);
            // A null theme passes null colors to every adapter here.
            TextViewBindingsKt.bindTextColor(this.titleText, themeTitleTextColor);
        }
    }
}
