/*
 * Concrete subclass of BillPayCardBinding that applies a ThemeModel's font weight, title colour
 * and icon tint to the title and icon views. Setters and invalidateAll only set dirty bits under
 * the instance lock and request a rebind. executeBindings then takes and clears those bits and, if
 * either one is set, reads the model and calls the adapters. A null model leaves all three values
 * null, and the adapters are still called with them.
 */
package com.renmenia.billpay.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;

public final class BillPayDetailBinding extends BillPayCardBinding {

    /**
     * Maps layout ids to slots in the bindings array for views located by id; the only entry is
     * the subtitle, in slot 3.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // 0x1: model changed, 0x2: full rebind requested
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(ViewIds.card_subtitle, 3);
    }

    public BillPayDetailBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, one for each view passed to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    public BillPayDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (GDTextView) bindings[2]
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (GDTextView) bindings[3]
            );
        // Slots 0 to 2 are not in sViewsWithIds, and their tags are cleared after mapping; the
        // subtitle in slot 3 keeps its tag. invalidateAll runs last, so the first pass applies
        // mModel even if setModel is never called.
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 57 is accepted; any other id returns false and changes nothing.
        if (57 == variableId) {
            setModel((com.renmenia.theme.model.ThemeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setModel(com.renmenia.theme.model.ThemeModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renmenia.theme.model.ThemeModel model = mModel;
        java.lang.String modelTitleColor = null;
        java.lang.String modelFontWeight = null;
        java.lang.String modelIconTint = null;

        // The 0x3 mask tests both bits at once. For example, a setModel right after construction
        // leaves 0x2 | 0x1 = 0x3, and a single pass applies everything. A later executeBindings
        // with no new calls sees 0 and does nothing.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.iconTint
                    modelIconTint = model.getIconTint();
                    // read model.titleColor
                    modelTitleColor = model.getTitleColor();
                    // read model.fontWeight
                    modelFontWeight = model.getFontWeight();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingsKt.bindFontWeight(this.titleView, modelFontWeight);
            ThemeBindingAdapters.bindTextColor(this.titleView, modelTitleColor);
            ThemeBindingAdapters.bindColorFilter(this.iconView, modelIconTint);
        }
    }
}
