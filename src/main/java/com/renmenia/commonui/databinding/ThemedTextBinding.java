/*
 * Applies a ThemeModel's text colour to the name text view of an edit-field layout. setModel
 * stores the model, sets dirty bit 1 and requests a rebind, while invalidateAll sets bit 2.
 * executeBindings reads the colour and binds it when either bit is pending. The layout's input and
 * secondary text views are located by id but receive no bindings here.
 */
package com.renmenia.commonui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.editText.GDEditText;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.model.ThemeModel;

public final class ThemedTextBinding extends EditFieldBinding {
    @NonNull
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Bit 1 means the model changed and bit 2 a full invalidation; the value stays -1 until the
     * constructor's invalidateAll replaces it with 2.
     */
    public long pendingFlags = -1;

    static {
        viewIdMap.put(ViewIds.editFieldInput, 2);
        viewIdMap.put(ViewIds.editFieldSecondaryText, 3);
    }

    @Override
    public final void setModel(@Nullable ThemeModel model) {
        this.mModel = model;
        synchronized (this) {
            this.pendingFlags |= 1;
        }
        notifyPropertyChanged(57);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        ThemeModel themeModel = this.mModel;
        String textColor = null;
        // The condition reduces to (dirtyFlags & 3) != 0, since the model test cannot make it true
        // on its own. Example: dirtyFlags 1 with a null model gives textColor null.
        if (((dirtyFlags & 3) != 0 || themeModel != null) && (dirtyFlags & 3) != 0) {
            textColor = themeModel == null ? null : themeModel.getTextColor();
        }
        if ((3 & dirtyFlags) != 0) {
            // A null colour is still passed on, leaving its handling to bindTextColor.
            TextViewBindingsKt.bindTextColor(nameView, textColor);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 2, so the next pass binds the colour even with no model, passing null.
            this.pendingFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 57 reaches setModel; any other id returns false and changes nothing.
        if (57 != variableId) {
            return false;
        }
        setModel((ThemeModel) variable);
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ThemedTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    public ThemedTextBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Slot 0 is the LinearLayout root, slot 1 the name GDTextView, slot 2 the GDEditText and
        // slot 3 the secondary GDTextView; only the root and the name view have their tags
        // cleared.
        super(bindingComponent, root, (GDTextView) objects[1], (GDTextView) objects[3], (GDEditText) objects[2]);
        this.nameView.setTag(null);
        ((LinearLayout) objects[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
