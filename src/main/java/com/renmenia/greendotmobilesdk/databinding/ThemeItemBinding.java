/*
 * Tints the move money item's logo and icon from a ThemeModel. setModel, or setVariable with id
 * 57, stores the model, sets dirty bit 0 and requests a rebind. executeBindings snapshots and
 * clears the flags under the lock; if bit 0 or 1 was set, it passes the tint color and content
 * color filter to bindColorFilter. The constructor's invalidateAll makes one pass run before any
 * model is set, applying nulls.
 */
package com.renmenia.greendotmobilesdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.model.ThemeModel;

public final class ThemeItemBinding extends ThemeItemBaseBinding {

    public static final SparseIntArray viewIdMap;

    static {
        // Maps views found by id into slots 3, 4 and 5 of a six-slot array; slot 4 becomes
        // subtitleView and slot 5 becomes titleView.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ViewIds.itemContainer, 3);
        viewIdMap.put(ViewIds.itemSubtitle, 4);
        viewIdMap.put(ViewIds.titleText, 5);
    }

    // bit 0: model changed, bit 1: full rebind requested
    public long dirtyFlags;

    public ThemeItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    public ThemeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (ImageView) bindings[2]
                , (GDTextView) bindings[5]
                , (ImageView) bindings[1]
                , (GDTextView) bindings[4]
        );
        // All bits start set until invalidateAll below narrows the flags to 0x2.
        this.dirtyFlags = 0xffffffffffffffffL;

        // Clears tags on the logo, the icon and the root LinearLayout in slot 0, then registers
        // the binding on the root.
        logoView.setTag(null);
        iconView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 57 is the binding id of the model variable
        if (57 == variableId) {
            setModel((ThemeModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable ThemeModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // ORing keeps a pending full-rebind bit, so 0x2 becomes 0x3.
            dirtyFlags |= 0x1L;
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.renmenia.theme.model.ThemeModel model = mModel;
        String modelTintColor = null;
        String modelContentColorFilter = null;

        // The mask 0x3 matches a model change or a full rebind. A null model leaves both colors
        // null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                modelTintColor = model.getTintColor();
                modelContentColorFilter = model.getContentColorFilter();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The tint color goes to the logo and the content color filter to the icon, the
            // reverse of the card binding's pairing.
            com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.logoView, modelTintColor);
            com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.iconView, modelContentColorFilter);
        }
    }
}
