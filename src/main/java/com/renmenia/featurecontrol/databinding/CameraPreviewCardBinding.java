/*
 * Concrete binding that resolves the card-style camera preview views and applies theme values to
 * them. The constructor maps views into an array, hands the typed ones to the abstract parent,
 * then marks everything dirty. setTheme records the theme and sets a dirty bit. executeBindings
 * later pushes the card background colour to the root layout and the text size to the subtitle.
 * The dirty bits are shared state guarded by the instance lock.
 */
package com.renmenia.featurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.greendotmobilesdk.ViewIds;

public final class CameraPreviewCardBinding extends CameraPreviewBinding  {

    /**
     * Maps layout view ids to slots in the 7-entry array that mapBindings fills. Slot 0 is the
     * root and slot 1 is found from the layout's binding tag, so neither is listed here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.toolbar, 2);
        sViewsWithIds.put(ViewIds.preview_view, 3);
        sViewsWithIds.put(ViewIds.preview_card, 4);
        sViewsWithIds.put(ViewIds.preview_hint, 5);
        sViewsWithIds.put(ViewIds.preview_title, 6);
    }
    /**
     * Bit 0x1 means the theme changed and 0x2 means rebind everything; the constructor's
     * invalidateAll replaces the starting -1 with 0x2.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public CameraPreviewCardBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    public CameraPreviewCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.camera.view.PreviewView) bindings[3]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[6]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[1]
            , (com.renmenia.commonui.components.toolbar.GDToolbar) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tags that mapBindings used to find these views, now that they are
        // held in fields.
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (57 == variableId) {
            setTheme((com.renmenia.theme.model.ThemeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setTheme(com.renmenia.theme.model.ThemeModel Theme) {
        this.mTheme = Theme;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear the flags under the lock, so a setTheme racing with this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Field Variables
        com.renmenia.theme.model.ThemeModel Theme = mTheme;
        // Variable Values
        java.lang.String themeCardBackgroundColor = null;
        java.lang.Integer themeTextSize = null;

        // Mask 3 is theme 0x1 plus all 0x2. For example, if setTheme runs before the first pass,
        // the flags are 0x2|0x1 = 3; a later setTheme alone gives 1. Either way 3 & flags is
        // nonzero and the theme is reread, and a null theme still passes two nulls to the
        // adapters.
        if ((dirtyFlags & 3L) != 0) {


                if (Theme != null) {
                    // read theme.cardBackgroundColor
                    themeCardBackgroundColor = Theme.cardBackgroundColor();
                    // read theme.textSize
                    themeTextSize = Theme.textSize();
                }
        }
        if ((dirtyFlags & 3L) != 0) {
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.rootLayout, themeCardBackgroundColor);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.subtitleText, themeTextSize);
        }
    }


}
