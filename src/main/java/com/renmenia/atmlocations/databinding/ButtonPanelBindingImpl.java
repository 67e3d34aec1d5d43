package com.renmenia.atmlocations.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public final class ButtonPanelBindingImpl extends ButtonPanelBinding  {

    /**
     * Built from several root views. mapBindings walks all of them to fill nine slots, 0–8.
     */
    public ButtonPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 9, null, null));
    }
    public ButtonPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The first root acts as the binding's root. Slot order differs from argument order: the
        // fifth and sixth dividers come from slots 0 and 1, and the title from slot 5.
        super(bindingComponent, roots[0]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[5]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[8]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[0]
            , (android.view.View) bindings[1]
            );
        this.captionText.setTag(null);
        this.firstDivider.setTag(null);
        this.fifthDivider.setTag(null);
        this.fourthDivider.setTag(null);
        this.secondDivider.setTag(null);
        this.sixthDivider.setTag(null);
        this.subtitleText.setTag(null);
        this.thirdDivider.setTag(null);
        this.titleText.setTag(null);
        // Tags every root with this binding, not only roots[0].
        setRootTag(roots);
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 57 returns true, but nothing is stored or bound.
        if (57 == variableId) {
            // the theme is accepted but has no bindings in this layout
            com.renmenia.theme.model.ThemeModel theme = (com.renmenia.theme.model.ThemeModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void refreshViews() {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With no expressions, a pass only clears the pending flags, which makes
        // hasPendingBindings return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}
