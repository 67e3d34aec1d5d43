/*
 * Gives typed access to the choose avatar layout's views without any binding expressions. The
 * constructor resolves nine view slots and hands seven of them to the parent's fields.
 * executeBindings only clears the dirty flags, and the theme model variable is accepted but never
 * stored. Because nothing is bound, a rebind leaves these views unchanged.
 */
package com.renmenia.personalinfo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.buttons.OutlinedButton;
import com.renmenia.commonui.components.imageview.AvatarImageView;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.R;
import com.renmenia.theme.model.ThemeModel;

public final class ChooseAvatarBindingImpl extends ChooseAvatarBinding {

    /**
     * Maps view ids to slots 1 to 8, while slot 0 is the root. avatarContainer (2) and
     * frameLayoutWithHole (8) fill slots but are never passed to the parent, so no field exposes
     * them.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;
    static {
        viewIdMap.put(R.id.toolbar, 1);
        viewIdMap.put(R.id.avatarContainer, 2);
        viewIdMap.put(R.id.title, 3);
        viewIdMap.put(R.id.chooseButton, 4);
        viewIdMap.put(R.id.cancelButton, 5);
        viewIdMap.put(R.id.contentLayout, 6);
        viewIdMap.put(R.id.avatar, 7);
        viewIdMap.put(R.id.frameLayoutWithHole, 8);
    }

    public ChooseAvatarBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewIdMap));
    }

    public ChooseAvatarBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] map) {
        super(bindingComponent, root
            , (AvatarImageView) map[7]
            , (OutlinedButton) map[4]
            , (GDTextView) map[3]
            , (BorderlessButton) map[5]
            , (ConstraintLayout) map[6]
            , (ConstraintLayout) map[0]
            , (GDToolbar) map[1]
            );
        // Slot 0 is the root, exposed as footerLayout; its binding tag is cleared once captured.
        this.footerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is set only so that hasPendingBindings reports true until
                // executeBindings runs; no code tests individual bits.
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
        // 57 is the binding id of the theme model variable; this layout does not use it
        if (57 == variableId) {
            ThemeModel themeModel = (ThemeModel) variable;
        }
        else {
            variableSet = false;
        }
            // Returns true for id 57 even though the value is discarded, so callers see the
            // variable as handled by this binding.
            return variableSet;
    }

    @Override
    public final void refresh() {}

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // With nothing to bind, clearing the flags is the whole job. Without it,
        // hasPendingBindings would keep returning true.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
