/*
 * Concrete binding for a list layout that applies theme styling from a ThemeModel to three of its
 * views. mapBindings fills a four-slot array, with the RecyclerView found by id in slot 3 and
 * three more views in slots 0 to 2, all passed to the ListProgressBinding constructor. setVariable
 * with id 57 and setModel both store the model in mModel and set bit 0x1, while invalidateAll sets
 * bit 0x2. executeBindings takes and clears the flags under the lock. If either bit was set, it
 * pushes the model's background shadow and title font weight to the views.
 */
package com.renmenia.managecard.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.renmenia.commonui.components.GDProgressView;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class CardListBinding extends ListProgressBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(ViewIds.cardList, 3);
    }

    // long field to indicate when bindings are dirty
    public long mDirtyFlags = -1L;

    public CardListBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4,
                null, viewIds));
    }

    public CardListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (RecyclerView) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (GDTextView) bindings[1]
                , (GDProgressView) bindings[2]
        );
        // Clears the tags on the three views passed from slots 0 to 2; the RecyclerView, found by
        // id, keeps its tag.
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.progressView.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (57 == variableId) {
            setModel((ThemeModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setModel(ThemeModel Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Fires property 57, the same id setVariable accepts, before scheduling the rebind that
        // reads the new model.
        notifyPropertyChanged(57);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing the flags in one locked step matters for a setModel that runs
            // during this pass. Its bit is set again and picked up by the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemeModel Model = mModel;
        String modelTitleFontWeight = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null model leaves the font weight null, and the null model itself is still passed
            // to both shadow adapters below.
            if (Model != null) {
                modelTitleFontWeight = Model.getTitleFontWeight();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ThemeBindingAdapters.bindBackgroundShadow(this.container, Model, null, null, null);
            TextViewBindingsKt.bindFontWeight(this.titleView, modelTitleFontWeight);
            ThemeBindingAdapters.bindBackgroundShadow(this.progressView, Model, null, null, null);
        }
    }
}
