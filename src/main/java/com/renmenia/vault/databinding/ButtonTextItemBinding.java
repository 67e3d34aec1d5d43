/*
 * Binds a theme model onto a row of a borderless button and a text view. It colours the button
 * text, rounds and fills the button background, and styles the root layout as a modal background.
 * Setting the theme or invalidating only marks bits in a dirty mask and asks for a rebind.
 * executeBindings later takes and clears that mask under the instance lock and pushes every theme
 * value to the views in one pass. No fields are observed, so only explicit setter calls cause
 * updates.
 */
package com.renmenia.vault.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class ButtonTextItemBinding extends ThemeActionBinding {

    /**
     * Maps view ids to their slots in the array filled by mapBindings; slots 2 and 3 are found by
     * id, while slots 0 and 1 are filled without an entry here.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.message_text, 2);
        sViewsWithIds.put(ViewIds.description_text, 3);
    }

    // Bit 0x1 marks the theme as changed; 0x2 requests a full rebind.
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout rootLayout;

    public ButtonTextItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are allocated, one more than the highest index used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    public ButtonTextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (BorderlessButton) bindings[1]
                , (GDTextView) bindings[2]
        );
        // Tags are cleared once the views are captured, and setRootTag then marks the root as
        // belonging to this binding.
        this.button.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Setting the full-rebind bit makes the first pass apply the theme even if no theme was
        // ever set.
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
            // Any non-zero mask counts as pending, including the initial -1 before the constructor
            // resets it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 57 is accepted; any other id leaves state unchanged and returns false.
        if (57 == variableId) {
            setThemeModel((ThemeModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setThemeModel(ThemeModel themeModel) {
        this.themeModel = themeModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the mask in one locked step means a setter that runs during this
            // pass sets its bit again for the next pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemeModel themeModel = this.themeModel;

        Integer cornerRadius = null;
        String buttonBackgroundColor = null;
        String buttonTextColor = null;
        // Mask 0x3 matches either a theme change or a full rebind; with a null theme all three
        // values stay null and the adapters still receive them.
        if ((dirtyFlags & 0x3) != 0) {
            if (themeModel != null) {
                cornerRadius = themeModel.getCornerRadius();
                buttonBackgroundColor = themeModel.getButtonBackgroundColor();
                buttonTextColor = themeModel.getButtonTextColor();
            }
        }
        if ((dirtyFlags & 0x3) != 0) {
            ThemeBindingAdapters.bindTextColor(this.button, buttonTextColor);
            ThemeBindingAdapters.bindBackgroundCorners(this.button, cornerRadius, buttonBackgroundColor, null);
            // The root layout is styled from the whole theme object rather than from one extracted
            // colour.
            ThemeBindingAdapters.bindModalBackground(this.rootLayout, themeModel);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
