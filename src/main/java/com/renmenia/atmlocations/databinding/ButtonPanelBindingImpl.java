/*
 * Binds the legend layout to nothing at run time. The constructor maps the seven tagged views,
 * hands slots 1-6 to the parent's fields and clears their tags. The dirty-flag methods only track
 * whether a pass is pending. setVariable accepts the theme id without storing it, and
 * executeBindings just clears the flags, so no view here changes after construction.
 */
package com.renmenia.atmlocations.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public final class ButtonPanelBindingImpl extends ButtonPanelBinding  {

    /**
     * Built from its root views (one, as the layout has). mapBindings walks all of them to fill seven slots, 0-6.
     */
    public ButtonPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings gets no include table and no id table, so every slot comes from a binding
        // tag in the layout.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 7, null, null));
    }
    public ButtonPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot 0 is the root row; slots 1-6 follow the layout's tags.
        super(bindingComponent, roots[0]
            , (android.view.View) bindings[1]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[2]
            , (android.view.View) bindings[3]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[4]
            , (android.view.View) bindings[5]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[6]
            );
        ((android.view.View) bindings[0]).setTag(null);
        // Tags are cleared after mapping, so the views carry no binding markers once they are held
        // in fields.
        this.viewLegendAtmCircle.setTag(null);
        this.legendAtmLabel.setTag(null);
        this.viewLegendRetailerCircle.setTag(null);
        this.legendRetailerLabel.setTag(null);
        this.viewLegendPlsCircle.setTag(null);
        this.legendText.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with the single invalidate bit 0x2;
                // hasPendingBindings stays true until executeBindings zeroes it.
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
        if (57 == variableId) {
            // the theme is accepted but has no bindings in this layout
            com.renmenia.theme.model.ThemeModel theme = (com.renmenia.theme.model.ThemeModel) variable;
        }
        else {
            // Any id other than 57 is refused with false.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}
