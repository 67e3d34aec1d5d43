/*
 * Binds a ThemeModel onto a list item of labelled rows. The first label takes the header text
 * size, and the other four labels take the body text size and the primary text color. mapBindings
 * fills a 23-slot array, and four row icons, four row layouts and five labels go to
 * ThemeListBinding. The root layout is only untagged. setTheme or invalidateAll marks mDirtyFlags
 * and requests a rebind, and executeBindings snapshots the flags under the lock before updating
 * the labels.
 */
package com.renmenia.scc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.renmenia.greendotmobilesdk.ViewIds;

@SuppressWarnings("unchecked")
public final class ListItemBindingImpl extends ThemeListBinding {

    /**
     * Seventeen views are located by ID into slots 6 to 22: four per row (start icon, layout, end
     * icon, text) plus the bottom icon. Slots 0 to 5 hold the tagged root and the five labels.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.first_row_start_icon, 6);
        sViewsWithIds.put(ViewIds.first_row_layout, 7);
        sViewsWithIds.put(ViewIds.first_row_end_icon, 8);
        sViewsWithIds.put(ViewIds.first_row_text, 9);
        sViewsWithIds.put(ViewIds.second_row_start_icon, 10);
        sViewsWithIds.put(ViewIds.second_row_layout, 11);
        sViewsWithIds.put(ViewIds.second_row_end_icon, 12);
        sViewsWithIds.put(ViewIds.second_row_text, 13);
        sViewsWithIds.put(ViewIds.third_row_start_icon, 14);
        sViewsWithIds.put(ViewIds.third_row_layout, 15);
        sViewsWithIds.put(ViewIds.third_row_end_icon, 16);
        sViewsWithIds.put(ViewIds.third_row_text, 17);
        sViewsWithIds.put(ViewIds.fourth_row_start_icon, 18);
        sViewsWithIds.put(ViewIds.fourth_row_layout, 19);
        sViewsWithIds.put(ViewIds.fourth_row_end_icon, 20);
        sViewsWithIds.put(ViewIds.fourth_row_text, 21);
        sViewsWithIds.put(ViewIds.bottom_icon, 22);
    }

    public ListItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 covers slots 0 to 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
    }
    public ListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parameter order of ThemeListBinding, not slot order: four icons,
        // four row layouts, then the five labels from slots 1 to 5.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[11]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[1]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[4]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[2]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[5]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[3]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // The root LinearLayout in slot 0 is not kept as a field, so its tag is cleared straight
        // from the array above. The labels are cleared through the superclass fields.
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        this.thirdLabel.setTag(null);
        this.fourthLabel.setTag(null);
        this.fifthLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full refresh; bit 1 passes the 0x3 test without any theme being set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 57 is the binding variable id of the theme
        if (57 == variableId) {
            // Only id 57 is handled; other ids return false. A value of the wrong type for 57
            // fails at the cast.
            setTheme((com.renmenia.theme.model.ThemeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTheme(com.renmenia.theme.model.ThemeModel Theme) {
        this.theme = Theme;
        synchronized(this) {
            // The OR merges with a pending full refresh, so 0x2 becomes 0x3 and one pass serves
            // both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so edits inside the current theme need a new setTheme or
        // invalidateAll call to show.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setTheme during the pass leaves a fresh bit and
            // gets its own pass.
            mDirtyFlags = 0;
        }
        java.lang.Integer headerTextSize = null;
        com.renmenia.theme.model.ThemeModel theme = this.theme;
        java.lang.Integer bodyTextSize = null;
        java.lang.String primaryTextColor = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With no theme, all three values stay null and are still handed to the adapters.
                if (theme != null) {
                    primaryTextColor = theme.getPrimaryTextColor();
                    headerTextSize = theme.getHeaderTextSize();
                    bodyTextSize = theme.getBodyTextSize();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The first label gets the header size and no color call, so no theme color is applied
            // to it here.
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.firstLabel, headerTextSize);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.secondLabel, bodyTextSize);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.secondLabel, primaryTextColor);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.thirdLabel, bodyTextSize);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.thirdLabel, primaryTextColor);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.fourthLabel, bodyTextSize);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.fourthLabel, primaryTextColor);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.fifthLabel, bodyTextSize);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.fifthLabel, primaryTextColor);
        }
    }
    // dirty flag: bit 0 theme changed, bit 1 full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
