/*
 * Binds a header layout whose root container receives a themed background shadow. It extends the
 * button binding, so the header's action button in slot 4 fills the inherited actionButton field.
 * The constructor maps five slots and schedules a bind. setThemeModel marks bit 0x1 under a lock,
 * and executeBindings clears the bits and applies the shadow.
 */
package com.renmenia.directdeposit.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.renmenia.greendotmobilesdk.ViewIds;

public final class DirectDepositHeaderBinding extends DirectDepositButtonBinding  {

    /**
     * Slots 1 to 4 come from these ids; slot 0, the root container, is found without this table.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.headerImage, 1);
        sViewsWithIds.put(ViewIds.headerFirstText, 2);
        sViewsWithIds.put(ViewIds.headerSecondText, 3);
        sViewsWithIds.put(ViewIds.actionButton, 4);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout container;

    public DirectDepositHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots cover indices 0 to 4, all of which the constructor below reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    public DirectDepositHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.renmenia.commonui.components.buttons.OutlinedButton) bindings[4]
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 replaces any pending bit but still passes the 0x3 mask in executeBindings,
                // so a full rebind follows.
                this.dirtyFlags = 0x2L;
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
        // Id 57 is the only variable accepted; it is cast to ThemeModel and stored in the
        // inherited themeModel field.
        if (57 == variableId) {
            setThemeModel((com.renmenia.theme.model.ThemeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setThemeModel(com.renmenia.theme.model.ThemeModel ThemeModel) {
        this.themeModel = ThemeModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The container is the one view restyled; the header image, texts and action button get no
     * theme values in this pass.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.renmenia.theme.model.ThemeModel themeModel = this.themeModel;

        if ((dirtyFlags & 0x3L) != 0) {

            // A null themeModel is passed to the adapter unchanged, since nothing before this call
            // checks for null.
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundShadow(this.container, themeModel, null, null, null);
        }
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
}
