/*
 * Concrete binding for a recipient-list layout that recolors the list screen from one ThemeModel
 * held in the parent's mModel field. Bit 1 in mDirtyFlags marks a new model and bit 2 a full
 * rebind. setModel and invalidateAll set these bits and request a rebind. executeBindings then
 * clears them under the lock and, if either was set, reads the divider, background, text and icon
 * colors. It applies these to the back button, the header text, two LinearLayouts and the
 * RecyclerView, and passes the whole model to the modal-background and shadow adapters.
 */
package com.renmenia.banktransfer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class ThemeListBinding extends RecipientListBinding {

    /**
     * Maps the one view found by id to slot 5 of the object array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        int[] numArray = {5};
        int[] nArray = {ViewIds.recipient_list_label};
        sViewsWithIds.put(nArray[0], numArray[0]);
    }

    public long mDirtyFlags;
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout mboundView2;

    public ThemeListBinding(DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Six slots: 0 to 4 come from binding tags and slot 5 from sViewsWithIds.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, sViewsWithIds));
    }

    public ThemeListBinding(DataBindingComponent dataBindingComponent, View view, Object[] objectArray) {
        // Slot 1 is the back image, 4 the header text, 3 the RecyclerView and 5 the label found by
        // id. Slots 0 and 2 are kept below as the two LinearLayouts.
        super(
                dataBindingComponent,
                view,
                (ImageView) objectArray[1],
                (GDTextView) objectArray[4],
                (RecyclerView) objectArray[3],
                (GDTextView) objectArray[5]
        );

        // -1 marks everything until invalidateAll narrows the set to bit 2.
        mDirtyFlags = -1L;

        ((RecipientListBinding) this).backButton.setTag(null);
        ((RecipientListBinding) this).headerText.setTag(null);
        // Slot 0 is the root LinearLayout, which later receives the modal background.
        this.mboundView0 = (LinearLayout) objectArray[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (LinearLayout) objectArray[2];
        this.mboundView2.setTag(null);
        ((RecipientListBinding) this).recipientList.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setModel(ThemeModel themeModel) {
        this.mModel = themeModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String dividerColor;
        String backgroundColor;
        String textColor;
        String iconColor;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ThemeModel themeModel = this.mModel;
        // Mask 3 covers bits 1 and 2, so either a new model or invalidateAll triggers the whole
        // update below.
        long modelDirty = dirtyFlags & 3L;
        // For a null model the four colors are null, but the adapters still run and receive those
        // nulls.
        if (modelDirty != 0L && themeModel != null) {
            dividerColor = themeModel.getDividerColor();
            backgroundColor = themeModel.getBackgroundColor();
            textColor = themeModel.getTextColor();
            iconColor = themeModel.getIconColor();
        } else {
            dividerColor = null;
            backgroundColor = null;
            textColor = null;
            iconColor = null;
        }

        if (modelDirty != 0L) {
            ThemeBindingAdapters.bindColorFilter(((RecipientListBinding) this).backButton, iconColor);
            TextViewBindingsKt.bindTextColor(((RecipientListBinding) this).headerText, textColor);
            // Unlike the color adapters, these receive the ThemeModel itself, which may be null
            // here.
            ThemeBindingAdapters.bindModalBackground(this.mboundView0, themeModel);
            ThemeBindingAdapters.bindBackgroundColor(this.mboundView2, backgroundColor);
            ThemeBindingAdapters.bindDivider(((RecipientListBinding) this).recipientList, dividerColor);
            // The three trailing arguments are passed as null.
            ThemeBindingAdapters.bindBackgroundShadow(((RecipientListBinding) this).recipientList, themeModel, null, null, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the pending bits with 2, which alone satisfies mask 3.
            this.mDirtyFlags = 2L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only id 57 is handled. Any other id returns false, and a value that is not a ThemeModel
        // throws ClassCastException.
        if (57 == variableId) {
            this.setModel((ThemeModel) variable);
            return true;
        }
        return false;
    }
}
