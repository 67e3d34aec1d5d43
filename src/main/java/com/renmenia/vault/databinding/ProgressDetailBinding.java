/*
 * Applies a theme model to a progress detail layout. The title text gets colour, size and font
 * weight, the inner layout gets a shadowed background, the icon gets a colour filter and the outer
 * root gets a background colour. View references are resolved by mapBindings into a thirteen-slot
 * array and handed to the abstract parent, which keeps them as public fields. setTheme and
 * invalidateAll only mark the dirty mask and request a rebind. executeBindings reads and clears
 * the mask, and when the theme or full-rebind bit is set it pushes every themed value at once.
 */
package com.renmenia.vault.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.renmenia.commonui.components.CircleProgressView;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class ProgressDetailBinding extends ProgressItemBinding {

    /**
     * Slots 4 to 12 are found by view id; slots 0 to 3 are filled without an entry here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Bit 0x1 marks the theme as changed; 0x2 requests a full rebind.
    public long mDirtyFlags = -1L;
    /**
     * The outermost layout from slot 0, kept here because the parent only holds the inner layout
     * from slot 3.
     */
    @NonNull
    public final ConstraintLayout rootLayout5;

    static {
        sViewsWithIds.put(ViewIds.label_text, 4);
        sViewsWithIds.put(ViewIds.status_text, 5);
        sViewsWithIds.put(ViewIds.progress_view, 6);
        sViewsWithIds.put(ViewIds.percent_text, 7);
        sViewsWithIds.put(ViewIds.detail_label_text, 8);
        sViewsWithIds.put(ViewIds.detail_text, 9);
        sViewsWithIds.put(ViewIds.amount_text, 10);
        sViewsWithIds.put(ViewIds.subtitle_text, 11);
        sViewsWithIds.put(ViewIds.footer_text, 12);
    }

    public ProgressDetailBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots cover indices 0 through 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    public ProgressDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the parent constructor: title, subtitle, detail, amount,
        // status, inner layout, progress, percent, icon, label. For example, subtitle comes from
        // slot 11 and detail from slot 9, so swapping two casts would wire the wrong view without
        // any error when both are text views.
        super(bindingComponent, root
                , (GDTextView) bindings[2]
                , (GDTextView) bindings[11]
                , (GDTextView) bindings[9]
                , (GDTextView) bindings[10]
                , (GDTextView) bindings[5]
                , (ConstraintLayout) bindings[3]
                , (CircleProgressView) bindings[6]
                , (GDTextView) bindings[7]
                , (ImageView) bindings[1]
                , (GDTextView) bindings[4]);
        // Tags are cleared only on the views taken from slots 0 to 3; views mapped by id are left
        // as they are.
        this.titleText.setTag(null);
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout5 = (ConstraintLayout) bindings[0];
        this.rootLayout5.setTag(null);
        setRootTag(root);
        // The full-rebind bit guarantees one themed pass even before any theme is set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 57 is handled; other ids return false without touching state.
        if (57 == variableId) {
            setTheme((ThemeModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setTheme(ThemeModel theme) {
        this.theme = theme;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and reset together under the lock, so a concurrent setTheme re-marks
        // it for a later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemeModel theme = this.theme;

        Integer titleTextSize = null;
        String titleFontWeight = null;
        String rootBackgroundColor = null;
        String titleTextColor = null;
        String iconColor = null;
        // Either bit 0x1 or 0x2 triggers extraction; with a null theme every value stays null and
        // is still passed to the views.
        if ((dirtyFlags & 0x3) != 0) {
            if (theme != null) {
                titleTextSize = theme.getTextSize();
                titleFontWeight = theme.getFontWeight();
                rootBackgroundColor = theme.getBackgroundColor();
                titleTextColor = theme.getTextColor();
                iconColor = theme.getIconColor();
            }
        }
        if ((dirtyFlags & 0x3) != 0) {
            TextViewBindingsKt.bindTextColor(this.titleText, titleTextColor);
            TextViewBindingsKt.bindTextSize(this.titleText, titleTextSize);
            TextViewBindingsKt.bindFontWeight(this.titleText, titleFontWeight);
            // The shadow adapter receives the whole theme plus three null arguments instead of a
            // single colour.
            ThemeBindingAdapters.bindBackgroundShadow(this.rootLayout, theme, null, null, null);
            ThemeBindingAdapters.bindColorFilter(this.iconView, iconColor);
            ThemeBindingAdapters.bindBackgroundColor(this.rootLayout5, rootBackgroundColor);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field-change callbacks never schedule a rebind.
        return false;
    }
}
