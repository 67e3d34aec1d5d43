/*
 * Applies a ThemeModel to the amount-input screen: the root gets the background colour, and the
 * amount field gets text size, font weight and a cursor colour. setThemeModel stores the model,
 * sets a dirty bit and calls requestRebind, which schedules executeBindings rather than running it
 * now; executeBindings snapshots and clears the bits, reads the four theme values and hands them
 * to the adapters. Setters and executeBindings touch the shared dirty word only under this
 * object's lock, so a setter that races a pass either lands before the snapshot or stays set for
 * the next one.
 */
package com.renmenia.settings.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.editText.GDAmountInputField;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.commonui.layouts.AutoKeyboardConstraintLayout;
import com.renmenia.greendotmobilesdk.DimenIds;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class AmountInputBindingImpl extends AmountInputBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps a view id to its slot in the bindings array: toolbar 2, label 3, button 4; slots 0 and
     * 1, the root layout and amountInput, are located by tag instead, which is why only those two
     * have their tags cleared in the constructor.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sIncludes = null;
        sViewsWithIds.put(ViewIds.toolbar, 2);
        sViewsWithIds.put(ViewIds.label, 3);
        sViewsWithIds.put(ViewIds.button, 4);
    }

    @NonNull
    public final AutoKeyboardConstraintLayout mboundView0;

    // dirty flags: 0x1 themeModel, 0x2 one-time bindings
    public long mDirtyFlags = -1L;

    public AmountInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover indices 0 to 4, the three id slots plus the two tagged ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public AmountInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (GDAmountInputField) bindings[1]
            , (GDTextView) bindings[3]
            , (BorderlessButton) bindings[4]
            , (GDToolbar) bindings[2]
            );
        this.mboundView0 = (AutoKeyboardConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.amountInput.setTag(null);
        setRootTag(root);
        // The field initializer's -1L lasts only until this call replaces it with the one-time bit
        // 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 57 is the same id setThemeModel passes to notifyPropertyChanged; any other id returns
        // false so the caller can tell the variable does not belong to this layout.
        if (57 == variableId) {
            setThemeModel((ThemeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setThemeModel(@Nullable ThemeModel ThemeModel) {
        this.themeModel = ThemeModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemeModel themeModel = this.themeModel;
        java.lang.Integer themeModelAmountTextSize = null;
        java.lang.String themeModelCursorColor = null;
        java.lang.String themeModelAmountFontWeight = null;
        java.lang.String themeModelBackgroundColor = null;

        // Mask 0x3 covers the theme bit and the one-time bit, so the first pass reads the model
        // too; for example, setThemeModel right after construction leaves flags at 0x3 and one
        // pass serves both. A null model leaves every local null, and the adapters receive null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (themeModel != null) {
                    themeModelAmountTextSize = themeModel.getAmountTextSize();
                    themeModelAmountFontWeight = themeModel.getAmountFontWeight();
                    themeModelBackgroundColor = themeModel.getBackgroundColor();
                    themeModelCursorColor = themeModel.getCursorColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ThemeBindingAdapters.bindBackgroundColor(this.mboundView0, themeModelBackgroundColor);
            TextViewBindingsKt.bindTextSize(this.amountInput, themeModelAmountTextSize);
            TextViewBindingsKt.bindFontWeight(this.amountInput, themeModelAmountFontWeight);
            // getDimension resolves both dimension resources to pixel values for the current
            // display before the cursor is styled.
            ThemeBindingAdapters.bindCursor(this.amountInput, themeModelCursorColor, this.amountInput.getResources().getDimension(DimenIds.dp_2), this.amountInput.getResources().getDimension(DimenIds.sp_2));
        }
    }
}
