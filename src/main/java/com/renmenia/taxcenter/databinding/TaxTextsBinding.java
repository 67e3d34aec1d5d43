/*
 * Tints the six text views of the tax texts layout with the drawable tint of a ThemeModel.
 * setModel or setVariable stores the model and sets bit 0x1, and invalidateAll sets 0x2.
 * requestRebind leads to executeBindings, which reads and clears the bits under the object lock
 * and, when either bit is set, passes the same tint to every view.
 */
package com.renmenia.taxcenter.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renmenia.greendotmobilesdk.ViewIds;

public final class TaxTextsBinding extends TaxTextsBaseBinding {

    /**
     * Only the icon is found by id, into slot 7, and it is kept in no field; slots 0 to 6 are the
     * views whose tags the constructor clears.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(ViewIds.taxTextsIcon, 7);
    }

    public long dirtyFlags;

    public TaxTextsBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View rootView) {
        // Eight slots, for indices 0 to 7.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 8, (ViewDataBinding.IncludedLayouts) null, viewIds));
    }

    public TaxTextsBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View rootView, Object[] extraBindings) {
        // Slots follow a different order from the arguments: tax is slot 1, amount 2, name 3,
        // status 4, date 5, balance 6 and the container 0.
        super(bindingComponent, rootView
                , (com.renmenia.commonui.components.textView.GDTextView) extraBindings[3], (com.renmenia.commonui.components.textView.GDTextView) extraBindings[5], (com.renmenia.commonui.components.textView.GDTextView) extraBindings[4]
                , (com.renmenia.commonui.components.textView.GDTextView) extraBindings[2], (com.renmenia.commonui.components.textView.GDTextView) extraBindings[6], (com.renmenia.commonui.components.textView.GDTextView) extraBindings[1]
                , (android.widget.LinearLayout) extraBindings[0]);
        this.dirtyFlags = -0x1L;
        this.nameView.setTag(null);
        this.dateView.setTag(null);
        this.statusView.setTag(null);
        this.amountView.setTag(null);
        this.balanceView.setTag(null);
        this.taxView.setTag(null);
        this.container.setTag(null);
        setRootTag(rootView);
        // Replaces the all-ones start value with the full-refresh bit 0x2, so the views are tinted
        // once, with a null tint, before setModel is ever called.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 57 is the binding id of the theme variable
        if (57 == variableId) {
            setModel((com.renmenia.theme.model.ThemeModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setModel(@Nullable com.renmenia.theme.model.ThemeModel Model) {
        this.model = Model;
        synchronized (this) {
            // executeBindings tests this bit with the same mask 0x3 as a full refresh.
            dirtyFlags |= 0x1L;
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
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing inside the lock means a setModel during binding leaves its bit for the next
            // pass.
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        com.renmenia.theme.model.ThemeModel Model = model;

        boolean modelNotNull = false;
        java.lang.String drawableTint = null;


        modelNotNull = (Model) != (null);
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: with a null model drawableTint stays null and null goes to all six
            // adapters; after setModel with a model, the snapshot 0x1 & 0x3 is nonzero and that
            // model's tint is applied.
            if (modelNotNull) {
                    drawableTint = Model.getDrawableTint();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.renmenia.theme.ThemeBindingAdapters.bindDrawableTint(this.nameView, drawableTint);
            com.renmenia.theme.ThemeBindingAdapters.bindDrawableTint(this.dateView, drawableTint);
            com.renmenia.theme.ThemeBindingAdapters.bindDrawableTint(this.statusView, drawableTint);
            com.renmenia.theme.ThemeBindingAdapters.bindDrawableTint(this.amountView, drawableTint);
            com.renmenia.theme.ThemeBindingAdapters.bindDrawableTint(this.balanceView, drawableTint);
            com.renmenia.theme.ThemeBindingAdapters.bindDrawableTint(this.taxView, drawableTint);
        }
    }
}
