/*
 * Binds a document card. A count and a theme are set from outside; each setter marks its own dirty
 * bit and requests a rebind, and executeBindings later reads the bits to push only what changed
 * onto the title text, the recycler view and the card. The first pass after construction, driven
 * by invalidateAll, also applies the card margin, which neither setter triggers again. The
 * setters, hasPendingBindings and executeBindings share mDirtyFlags under a lock on this object.
 */
package com.renmenia.documentcenter.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.greendotmobilesdk.DimenIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class DocumentCardBindingImpl extends ItemDocumentCenterBinding {

    /**
     * Cleared to 0 at the start of executeBindings; invalidateAll replaces the whole value with
     * 0x4 rather than adding to it.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final MaterialCardView mboundView0;

    public DocumentCardBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // With no view-id table, the four slots are filled from the layout: slot 0 is a
        // LinearLayout, 1 the title, 2 the card, 3 the recycler view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    public DocumentCardBindingImpl(
      DataBindingComponent bindingComponent,
      View root,
      Object[] bindings
    ) {
        super(bindingComponent, root, (GDTextView) bindings[1], (RecyclerView) bindings[3]);
        this.titleText.setTag(null);
        this.recyclerView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView0 = (MaterialCardView) bindings[2];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (15 == variableId) {
            setCount((java.lang.Integer) variable);
        }
        else if (57 == variableId) {
            setTheme((com.renmenia.theme.model.ThemeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setCount(@Nullable Integer Count) {
        this.mCount = Count;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public final void setTheme(@Nullable com.renmenia.theme.model.ThemeModel Theme) {
        this.mTheme = Theme;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
            // Copy and reset under the lock, so a setter that runs during this pass sets a fresh
            // bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer count = mCount;
        java.lang.String themeBhBackgroundColor = null;
        int countInt0 = 0;
        ThemeModel theme = mTheme;
        java.lang.String themeBs0AccentSecondaryColor = null;
        java.lang.Integer themeCardBackground = null;

        // 0x5 means the count changed or a full rebind; for example, after only setTheme the flags
        // are 0x2, 0x2 & 0x5 is 0, so the title text is left alone.
        if ((dirtyFlags & 0x5L) != 0) {
                // A null count unboxes to 0 instead of throwing.
                countInt0 = ViewDataBinding.safeUnbox(count);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // With a null theme the three values stay null, and the adapters below receive
                // nulls, including the null theme itself.
                if (theme != null) {
                    themeBhBackgroundColor = theme.getDividerColor();
                    themeBs0AccentSecondaryColor = theme.getFontFamily();
                    themeCardBackground = theme.getCornerRadius();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.titleText.setText(countInt0);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingsKt.bindFontFamily(this.titleText, themeBs0AccentSecondaryColor);
            ThemeBindingAdapters.bindDivider(this.recyclerView, themeBhBackgroundColor);
            ThemeBindingAdapters.bindBackgroundShadow(this.recyclerView, theme, null, null, null);
            ThemeBindingAdapters.bindBackgroundCorners(this.mboundView0, themeCardBackground, null, null);
        }
        // Only the full-rebind bit reaches here, so the margin is set once after construction or
        // invalidateAll, not on count or theme changes.
        if ((dirtyFlags & 0x4L) != 0) {
            ThemeBindingAdapters.bindMargins(this.mboundView0, null, this.mboundView0.getResources().getDimension(DimenIds.cardMargin), null);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): count
        flag 1 (0x2L): theme
        flag 2 (0x4L): null
    flag mapping end*/
}
