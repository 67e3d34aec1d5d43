/*
 * Binds a theme option layout made of a text view, a radio button and a linear layout, which are
 * found through the viewIds map. The constructor locates the views, clears the container tag, tags
 * the root and then calls invalidateAll, which marks the binding dirty and asks for a rebind.
 * dirtyFlags is the state these methods share: invalidateAll sets it, hasPendingBindings reads it,
 * and executeBindings clears it under the same lock without pushing any value to the views.
 * setVariable accepts only variable id 57.
 */
package com.renmenia.featurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.renmenia.commonui.components.radiobutton.GDRadioButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.model.ThemeModel;

public final class ThemeOptionBinding extends RadioGroupBinding {
    /**
     * Maps layout view ids to slots in the bindings array that mapBindings fills; slot 0 isn't
     * listed here, and it is the slot cast to LinearLayout below.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(ViewIds.themeOptionRadioButton, 1);
        viewIds.put(ViewIds.themeOptionText, 2);
    }

    // long field to indicate which bindings are dirty
    public long dirtyFlags = -1;

    public ThemeOptionBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for an array of 3 slots, which matches the indices 0 to 2 read by the other
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIds));
    }
    public ThemeOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            (GDTextView) bindings[2]
            , (GDRadioButton) bindings[1]
            , (LinearLayout) bindings[0]
            );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // resets it to 0.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // variable id 57 takes the theme model; it is only type-checked here
        if (57 == variableId) {
            // A value of another type throws ClassCastException here instead of making the method
            // return false.
            ThemeModel themeItem = (ThemeModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void onSelectionChanged() {
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed field change ever schedules a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
