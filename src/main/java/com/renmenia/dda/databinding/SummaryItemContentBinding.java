/*
 * Themes a small transaction item: the title's font weight and the icon's colour filter follow the
 * ThemeModel. setModel sets bit 0x1 and invalidateAll replaces the flags with 0x4; executeBindings
 * acts when either bit is set. A transaction passed through setVariable is accepted and dropped,
 * so only the theme affects the views.
 */
package com.renmenia.dda.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonapi.domain.model.account.AccountTransaction;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.model.ThemeModel;

public final class SummaryItemContentBinding extends SummaryItemBinding {

    /**
     * Only the value text is found by view id, in slot 3; mapBindings fills the 4-slot array, and
     * the constructor reads slots 0 to 3.
     */
    public static final SparseIntArray viewIdIndices = new SparseIntArray();
    static {
        viewIdIndices.put(ViewIds.valueText, 3);
    }

    // bit 0x1: model changed, bit 0x4: invalidateAll
    public long dirtyFlags = -1;

    public SummaryItemContentBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdIndices));
    }
    public SummaryItemContentBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        super(bindingComponent, root, 
            (LinearLayout) bindings[0]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[3]
        );
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.iconImage.setTag(null);
        this.setRootTag(root);
        // Leaves the flags at 4, so the first pass applies the theme, or nulls if no model has
        // been set.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Snapshot and clear happen under one lock, so a setModel call made during binding is kept
        // for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ThemeModel model = this.model;
        String modelIconTint = null;
        String modelFontWeight = null;

        // Mask 0x5 joins the model bit and the invalidate bit. For example, flags of 0x1 after
        // setModel give 0x1 & 0x5 = 1, so both values are reread; with a null model both stay
        // null.
        if (((dirtyFlags & 0x5L) != 0)) {
                if (model != null) {
                    // read model.iconTint()
                    modelIconTint = model.iconTint();
                    // read model.fontWeight()
                    modelFontWeight = model.fontWeight();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindFontWeight(this.titleText, modelFontWeight);
            com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.iconImage, modelIconTint);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites any pending bits, but 4 lies inside the 0x5 mask, so nothing is skipped.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Id 57 goes to setModel and id 61 is accepted without effect; both return true, and any
        // other id returns false. A value of the wrong type still throws ClassCastException at the
        // cast.
        if (57 == variableId) {
            setModel((ThemeModel) variable);
        }
        else if (61 == variableId) {
            // the transaction is accepted but not bound to any view
            AccountTransaction transaction = (AccountTransaction) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable final ThemeModel Model) {
        this.model = Model;
        synchronized(this) {
            // Setting the bit under the lock pairs with the snapshot taken in executeBindings.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    /**
     * Empty: the views change only through setModel and invalidateAll.
     */
    @Override
    public void refresh() {
    }

}
