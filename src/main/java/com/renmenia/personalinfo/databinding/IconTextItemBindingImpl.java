/*
 * Binds one icon row. Setting the theme item or the label records a dirty bit and asks for a
 * rebind. executeBindings later reads and clears those bits under the lock to decide which views
 * to refresh. The item supplies two color strings that tint the start and end icons, and the label
 * becomes the text view's text. mDirtyFlags is the shared state: bit 0x1 marks the item, 0x2 the
 * label and 0x4 a full invalidation, so a setter only takes effect in the next executeBindings.
 */
package com.renmenia.personalinfo.databinding;

import androidx.annotation.NonNull;

import com.renmenia.commonui.components.textView.GDTextView;

public final class IconTextItemBindingImpl extends IconTextItemBinding {
    @NonNull
    public final GDTextView textView;

    public IconTextItemBindingImpl(@androidx.annotation.Nullable
    androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull
    android.view.View root) {
        // The four slots are filled from the inflated root: 0 is the container, 1 the end icon, 2
        // the text view and 3 the start icon, with no includes or id lookups.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    public IconTextItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.iconStart.setTag(null);
        this.iconEnd.setTag(null);
        this.container.setTag(null);
        this.textView = (com.renmenia.commonui.components.textView.GDTextView) bindings[2];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, because 0x4 alone passes both checks in
                // executeBindings, which makes any pending item or label bit redundant.
                mDirtyFlags = 0x4L;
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
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable java.lang.Object variable)  {
        boolean variableSet = true;
        if (57 == variableId) {
            setItem((com.renmenia.theme.model.ThemeModel) variable);
        }
        else if (58 == variableId) {
            setLabel((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setItem(@androidx.annotation.Nullable com.renmenia.theme.model.ThemeModel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final void setLabel(@androidx.annotation.Nullable java.lang.String Label) {
        this.mLabel = Label;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(58);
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
            // Copying and then zeroing inside the lock means a setter that runs during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renmenia.theme.model.ThemeModel item = mItem;
        java.lang.String itemWIconColor = null;
        java.lang.String itemYIconColor = null;
        java.lang.String label = mLabel;

        // 0x5 is the item bit or the full-invalidate bit; with a null item both colors stay null
        // and are still handed to the adapter.
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.wIconColor
                    itemWIconColor = item.wIconColor();
                    // read item.YIconColor
                    itemYIconColor = item.YIconColor();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.iconStart, itemWIconColor);
            com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.iconEnd, itemYIconColor);
        }
        // Example: after only setLabel the flags are 0x2, so 0x2 & 0x5 is 0 and the icons are
        // skipped, while 0x2 & 0x6 is 2 and the text is set.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, label);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
