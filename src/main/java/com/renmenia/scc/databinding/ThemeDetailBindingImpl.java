/*
 * Binds a ThemeModel to a detail screen: its background colour goes to the scroll view and its
 * title text size goes to titleView. setThemeModel sets dirty bit 0x2 and invalidateAll sets 0x8,
 * and executeBindings reads both theme values whenever either bit is set. No LiveData or
 * observable field is watched, so these views change only when a theme model is set or the binding
 * is invalidated.
 */
package com.renmenia.scc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.checkbox.GDCheckBox;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ViewIds;

public final class ThemeDetailBindingImpl extends ThemeBinding {

    /**
     * Slots 3 to 8 hold views found by id, such as the toolbar and checkbox, which carry no
     * binding expression.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 3);
        sViewsWithIds.put(ViewIds.headerImage, 4);
        sViewsWithIds.put(ViewIds.fragmentContainer, 5);
        sViewsWithIds.put(ViewIds.checkBox, 6);
        sViewsWithIds.put(ViewIds.bottomLayout, 7);
        sViewsWithIds.put(ViewIds.borderlessButton, 8);
    }
    // views
    @NonNull
    public final NestedScrollView mboundView1;

    public ThemeDetailBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills nine slots, 0 to 8. Slot 0 is the root ConstraintLayout, whose tag is
        // cleared below without keeping a field.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    public ThemeDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (BorderlessButton) bindings[8]
            , (GDCheckBox) bindings[6]
            , (GDToolbar) bindings[3]
            , (GDTextView) bindings[2]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1 = (NestedScrollView) bindings[1];
        this.mboundView1.setTag(null);
        this.titleView.setTag(null);
        // invalidateAll replaces the all-ones initial flags with 0x8 alone, which matches the 0xa
        // mask and starts the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 48 and 64 return true, but their values are dropped, so setting them never schedules
        // a rebind.
        if (48 == variableId) {
            // accepted but not bound in this layout; only the type is checked
            java.lang.String titleText = (java.lang.String) variable;
        }
        else if (57 == variableId) {
            setThemeModel((com.renmenia.theme.model.ThemeModel) variable);
        }
        else if (64 == variableId) {
            // accepted but not bound in this layout; only the type is checked
            com.renmenia.scc.presentation.apply.SCCDocsViewModel viewModel = (com.renmenia.scc.presentation.apply.SCCDocsViewModel) variable;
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
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because nothing is registered for observation, so every call
        // returns false and no rebind follows.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and cleared under the lock, so a setThemeModel that runs during
            // the pass sets 0x2 again and gets a pass of its own.
            mDirtyFlags = 0;
        }
        java.lang.String androidXdatabindingViewDataBindingSafeUnboxThemeModelGetBackgroundColor = null;
        com.renmenia.theme.model.ThemeModel themeModel = this.themeModel;
        java.lang.Integer themeModelTitleTextSize = null;

        // 0xa covers 0x2 (themeModel) and 0x8 (invalidateAll). With a null theme model both values
        // stay null and reach the adapters as null.
        if ((dirtyFlags & 0xaL) != 0) {



                if (themeModel != null) {
                    // read themeModel.getTitleTextSize()
                    themeModelTitleTextSize = themeModel.getTitleTextSize();
                    // read themeModel.getBackgroundColor()
                    androidXdatabindingViewDataBindingSafeUnboxThemeModelGetBackgroundColor = themeModel.getBackgroundColor();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.mboundView1, androidXdatabindingViewDataBindingSafeUnboxThemeModelGetBackgroundColor);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.titleView, themeModelTitleTextSize);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): themeModel
        flag 3 (0x8L): null
    flag mapping end*/
}
