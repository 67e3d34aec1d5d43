/*
 * Themes the list layout from one ThemeModel: it applies an icon tint to the logo, a caption text
 * color, a modal background on the root, a background color on the top row, and a divider color
 * plus a shadow on the RecyclerView. setModel sets dirty bit 0x1 and invalidateAll sets 0x2, and
 * each then requests a rebind. executeBindings applies all six adapter calls whenever either bit
 * is set.
 */
package com.renmenia.debitcardtransfer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.model.ThemeModel;

public final class TransactionListBindingImpl extends TransactionListBinding {

    /**
     * Only slot 5 is found by id; slots 0 to 4 are matched by binding tags in the layout.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.sectionLabel, 5);
    }
    public long mDirtyFlags = -1;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout topRow;
    public TransactionListBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the slot count, indices 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    public TransactionListBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1],
                (GDTextView) bindings[4],
                (RecyclerView) bindings[3]);
        // Clears the binding markers on every tagged view, once mapBindings has already used them
        // to fill the slots.
        this.logoImage.setTag(null);
        this.captionLabel.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        topRow = (LinearLayout) bindings[2];
        topRow.setTag(null);
        this.itemsList.setTag(null);
        setRootTag(root);
        // Sets the invalidate bit so the theme adapters run on the first pass even if setModel is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment leaves only 0x2, which still passes the 0x3 mask in executeBindings.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The model is the only variable here; other ids return false so the caller knows they
        // were not applied.
        if (57 == variableId) {
            setModel((ThemeModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(ThemeModel Model) {
        this.mModel = Model;
        synchronized (this) {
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
        synchronized (this) {
            // Snapshot and clear under the lock, so a model set during this pass re-marks the
            // flags and is bound on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemeModel Model = mModel;
        String modelBackgroundColor = null;
        String modelDividerColor = null;
        String modelMessageColor = null;
        String modelIconDot = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null model leaves all four values null; the adapters still run with nulls, and
                // the null model itself goes to bindModalBackground and bindBackgroundShadow.
                if (Model != null) {
                    modelDividerColor = Model.getDividerColor();
                    modelBackgroundColor = Model.getBackgroundColor();
                    modelMessageColor = Model.getMessageColor();
                    modelIconDot = Model.getIconDot();
                }
            }
        if ((dirtyFlags & 0x3L) != 0) {
                com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.logoImage, modelIconDot);
                com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.captionLabel, modelMessageColor);
                com.renmenia.theme.ThemeBindingAdapters.bindModalBackground(this.rootLayout, Model);
                com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.topRow, modelBackgroundColor);
                // itemsList receives two adapters, the divider color first and then the shadow
                // derived from the whole model.
                com.renmenia.theme.ThemeBindingAdapters.bindDivider(this.itemsList, modelDividerColor);
                com.renmenia.theme.ThemeBindingAdapters.bindBackgroundShadow(this.itemsList, Model, null, null, null);
        }
    }
}
