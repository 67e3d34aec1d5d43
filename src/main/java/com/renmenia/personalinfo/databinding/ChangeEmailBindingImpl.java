/*
 * Applies the theme model to the change email layout. setThemeModel stores the model, sets dirty
 * bit 0x1 and requests a rebind. Later, executeBindings reads the background color and card corner
 * radius and pushes them to the container and card. dirtyFlags holds bit 0x1 for the theme model
 * and bit 0x2 for a full refresh, and every read or write of it after construction synchronizes on
 * this.
 */
package com.renmenia.personalinfo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.renmenia.commonui.components.FormEditText;
import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.commonui.layouts.AutoKeyboardConstraintLayout;
import com.renmenia.greendotmobilesdk.R;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class ChangeEmailBindingImpl extends ChangeEmailBinding {

    /**
     * Maps ids of views with no binding expression to slots 3 to 5 of the map array. Slots 0 to 2
     * (the root frame, container and card) are not in this map.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * The initial -1 marks every bit dirty until the constructor's invalidateAll narrows it to
     * 0x2.
     */
    public long dirtyFlags = -1L;
    static {
        viewIdMap.put(R.id.toolbar, 3);
        viewIdMap.put(R.id.emailField, 4);
        viewIdMap.put(R.id.button, 5);
    }

    public ChangeEmailBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, one for each view captured in the map array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    public ChangeEmailBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] map) {
        super(bindingComponent, root
            , (BorderlessButton) map[5]
            , (MaterialCardView) map[2]
            , (AutoKeyboardConstraintLayout) map[1]
            , (FormEditText) map[4]
            , (GDToolbar) map[3]
            );
        // Clears the binding tags of the views filled in without viewIdMap, once they are
        // captured.
        this.card.setTag(null);
        this.container.setTag(null);
        ((FrameLayout) map[0]).setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the views get theme values even if setThemeModel is never
        // called. With a null model, both adapters then receive null.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 57 is the binding id of the theme model variable
        if (57 == variableId) {
            setThemeModel((ThemeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setThemeModel(ThemeModel themeModel) {
        this.mThemeModel = themeModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Signals property id 57, the same id setVariable accepts for the theme model.
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Takes and clears the flags under the lock, so a change made during binding sets a new
        // bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ThemeModel themeModel = mThemeModel;
        java.lang.Integer cardCornerRadius = null;
        java.lang.String backgroundColor = null;

        // The mask 0x3 covers the theme bit and the refresh bit. Example: after invalidateAll the
        // flags are 0x2, 0x2 & 0x3 is nonzero, and the model is read.
        if ((dirtyFlags & 0x3L) != 0L) {
            if (themeModel != null) {
                backgroundColor = themeModel.getBackgroundColor();
                cardCornerRadius = themeModel.getCardCornerRadius();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Only the corner radius is set on the card; the other two arguments are null.
            ThemeBindingAdapters.bindBackgroundCorners(this.card, cardCornerRadius, null, null);
            ThemeBindingAdapters.bindBackgroundColor(this.container, backgroundColor);
        }
    }
}
