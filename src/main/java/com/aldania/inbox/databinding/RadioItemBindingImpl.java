/*
 * Binding for a single radio-button row with no data-driven views. The constructor checks the
 * radio button's type, clears the root's binding tag and marks the binding dirty. executeBindings
 * only clears the dirty flags, so setVariable and rebinds change nothing on screen.
 */
package com.aldania.inbox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.radiobutton.GDRadioButton;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.model.ThemeModel;

public final class RadioItemBindingImpl extends SimpleBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long mDirtyFlags = -1;

    static {
        // Only the radio button is mapped by id; the root in slot 0 is found by its binding tag.
        viewIdMap.put(ViewIds.radioButton, 1);
    }

    public RadioItemBindingImpl(DataBindingComponent dataBindingComponent,
                                @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, null, viewIdMap));
    }

    public RadioItemBindingImpl(DataBindingComponent dataBindingComponent,
                                View view,
                                Object[] objArr) {
        super(dataBindingComponent, view);
        // The radio button is type-checked but not kept as a field.
        GDRadioButton radioButton = (GDRadioButton) objArr[1];
        ((LinearLayout) objArr[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void refreshViews() {

    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings return true until the next
            // executeBindings clears it.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        if (57 != variableId) {
            return false;
        }
        // Accepts id 57 and checks the type with a cast, but the theme is not kept, so no view is
        // recolored.
        ThemeModel themeModel = (ThemeModel) variable;
        return true;
    }
}
