/*
 * Binds a card-item layout whose views are located through an id-to-slot table. The root
 * constraint layout and the image in slot 5 are picked up at construction, but no variable ever
 * reaches a view. Construction ends with a full invalidate, after which executeBindings only
 * clears the pending flags, so the binding reports no pending work once it has run.
 */
package com.renmenia.scc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.renmenia.greendotmobilesdk.ViewIds;

public final class CardItemBinding extends ImageBinding  {

    /**
     * Maps each view id to its slot in the array that mapBindings fills; of these slots, the
     * constructor reads back only slot 5.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.cardDivider, 1);
        sViewsWithIds.put(ViewIds.cardContent, 2);
        sViewsWithIds.put(ViewIds.cardImageContainer, 3);
        sViewsWithIds.put(ViewIds.cardTitle, 4);
        sViewsWithIds.put(ViewIds.cardImage, 5);
        sViewsWithIds.put(ViewIds.cardFirstLabel, 6);
        sViewsWithIds.put(ViewIds.cardFirstValue, 7);
        sViewsWithIds.put(ViewIds.cardSecondLabel, 8);
        sViewsWithIds.put(ViewIds.cardSecondValue, 9);
        sViewsWithIds.put(ViewIds.cardThirdLabel, 10);
        sViewsWithIds.put(ViewIds.cardThirdValue, 11);
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true even before invalidateAll runs.
     */
    public long mDirtyFlags = -1L;

    public CardItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 12 slots: slot 0, which the next constructor treats as the root
        // layout, and slots 1 to 11 for the ids in the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    public CardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[5]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    // The theme is not used by this layout.
    @Override
    public final void setTheme(@Nullable com.renmenia.theme.model.ThemeModel theme) {}
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with the single full-rebind bit rather than OR-ing it in.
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so every change is reported as not handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the lock; with nothing to apply, this is all a
            // rebind does.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 57 is accepted, and the value is cast, so a non-theme object throws
        // ClassCastException; any other id returns false.
        if (57 == variableId) {
            com.renmenia.theme.model.ThemeModel theme = (com.renmenia.theme.model.ThemeModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
