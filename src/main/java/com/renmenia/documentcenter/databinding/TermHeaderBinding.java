/*
 * Binds a term header row to TermItemBinding. Variable id 57 is taken as the term model, and its
 * icon color is applied to the icon as a color filter. The constructor maps three slots, sets up
 * the icon and title, then calls invalidateAll so the first pass binds everything. Later
 * setTermModel calls mark bit 0x1 and request another pass, with setters and executeBindings
 * sharing mDirtyFlags under a lock on this object.
 */
package com.renmenia.documentcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class TermHeaderBinding extends TermItemBinding  {

    public long mDirtyFlags  = -1L;
    /**
     * Gives termTitle slot 2, which the constructor passes on as title; slot 1 becomes the icon.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.termTitle, 2);
    }

    public TermHeaderBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    public TermHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[1]
            , (GDTextView) bindings[2]
            );

        ((ConstraintLayout) bindings[0]).setTag(null);
        this.icon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; it falls inside the 0x3 mask, so the first pass also
                // applies the color filter.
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (57 == variableId) {
            setTermModel((ThemeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setTermModel(@Nullable ThemeModel TermModel) {
        this.mTermModel = TermModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared together, so a model set during the pass leaves a new bit for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemeModel termModel = mTermModel;
        java.lang.String termModelH1Color = null;

        // 0x3 covers both a new model and a full rebind; with a null model the filter gets a null
        // color.
        if ((dirtyFlags & 0x3L) != 0) {
                if (termModel != null) {
                    termModelH1Color = termModel.getIconColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ThemeBindingAdapters.bindColorFilter(this.icon, termModelH1Color);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): termModel
        flag 1 (0x2L): null
    flag mapping end*/
}
