/*
 * Concrete binding for the card details layout: it finds fifteen views by id and hands them to
 * CardDetailsBinding, but binds no data to them. mapBindings returns a sixteen-slot array with a
 * ConstraintLayout in slot 0. The constructor casts each slot to the type its parameter expects,
 * clears that layout's tag, sets the root tag and marks the binding dirty. After that the binding
 * only tracks a single dirty bit, which executeBindings clears without touching any view.
 */
package com.renmenia.managecard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.buttons.OutlinedButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.model.ThemeModel;

public final class CardDetailsContentBinding extends CardDetailsBinding {

    /**
     * Slots 1 to 15 are assigned by view id, and the numbering does not follow field order. For
     * example, ViewIds.badgeContainer is slot 3 but is the ninth constructor argument, so any
     * change here must be mirrored in the constructor casts.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(ViewIds.title, 1);
        viewIds.put(ViewIds.subtitle, 2);
        viewIds.put(ViewIds.badgeContainer, 3);
        viewIds.put(ViewIds.badgeIcon, 4);
        viewIds.put(ViewIds.thumbnailContainer, 5);
        viewIds.put(ViewIds.thumbnail, 6);
        viewIds.put(ViewIds.iconContainer, 7);
        viewIds.put(ViewIds.icon, 8);
        viewIds.put(ViewIds.divider, 9);
        viewIds.put(ViewIds.separator, 10);
        viewIds.put(ViewIds.label, 11);
        viewIds.put(ViewIds.footer, 12);
        viewIds.put(ViewIds.value, 13);
        viewIds.put(ViewIds.secondaryButton, 14);
        viewIds.put(ViewIds.primaryButton, 15);
    }

    // long field to indicate when bindings are dirty
    public long mDirtyFlags = -1L;

    public CardDetailsContentBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array size: slot 0 plus the fifteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16,
                null, viewIds));
    }

    public CardDetailsContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is cast from the slot its view id was given. amountView receives slot 1,
        // the view with ViewIds.title, and valueView receives slot 13, the view with
        // ViewIds.value. A view of a different class at one of those ids fails here with
        // ClassCastException.
        super(bindingComponent, root
                , (GDTextView) bindings[1]
                , (BorderlessButton) bindings[14]
                , (OutlinedButton) bindings[15]
                , (GDTextView) bindings[2]
                , (ImageView) bindings[8]
                , (FrameLayout) bindings[7]
                , (GDTextView) bindings[13]
                , (ImageView) bindings[4]
                , (FrameLayout) bindings[3]
                , (View) bindings[9]
                , (GDTextView) bindings[11]
                , (View) bindings[10]
                , (ImageView) bindings[6]
                , (FrameLayout) bindings[5]
                , (GDTextView) bindings[12]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit this binding ever sets. Any non-zero value makes
            // hasPendingBindings report pending work.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (57 == variableId) {
            // the theme variable is accepted but not bound to any view
            ThemeModel Model = (ThemeModel) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void refreshViews() {
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
