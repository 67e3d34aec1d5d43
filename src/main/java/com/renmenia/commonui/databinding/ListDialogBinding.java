/*
 * Binds a list dialog made of an included header binding, a container LinearLayout and a
 * RecyclerView, all themed from one ThemeModel. The dirty bits are 0x1 for a change of the whole
 * header object, 0x2 for a new theme and 0x4 for a full invalidation. A theme or full pass pushes
 * the model into the header and colors the container and the list. Every pass then runs the
 * header's own pending bindings.
 */
package com.renmenia.commonui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.greendotmobilesdk.ResourceIdsMain;

public final class ListDialogBinding extends ListBinding {

    /**
     * The view in slot 1 includes the bottom dialog title layout, and that layout's binding fills
     * slot 4 of the five-slot array.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    public long dirtyFlags = -1L;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        includedLayouts.setIncludes(1,
                new String[] {"gd_bottom_dialog_title"},
                new int[] {4},
                new int[] {ResourceIdsMain.bottomDialogTitleLayout});
    }
    
    public ListDialogBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        // No id map is passed, so every view is found through its binding tag or the include.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, includedLayouts, null));
    }
    public ListDialogBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view
            , (com.renmenia.commonui.databinding.ThemeHeaderBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // The header is registered as contained, so its rebind requests come through this binding.
        setContainedBinding(this.headerView);
        this.container.setTag(null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        ((android.widget.LinearLayout) bindings[1]).setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with the full-pass bit. The header is invalidated as
                // well, because only its own pending work runs later.
                dirtyFlags = 0x4L;
        }
        headerView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (headerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
    public void setTheme(@Nullable com.renmenia.theme.model.ThemeModel Theme) {
        this.theme = Theme;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderView((com.renmenia.commonui.databinding.ThemeHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderView(com.renmenia.commonui.databinding.ThemeHeaderBinding HeaderView, int fieldId) {
        // Only a change of the whole header object (fieldId 0) sets bit 0x1, and that bit triggers
        // just the header pass, not the theme block.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.renmenia.theme.model.ThemeModel Theme = this.theme;
        java.lang.String themeDialogBackgroundColor = null;
        // Example: setTheme gives bits 0x2, and 0x2 & 0x6 is nonzero. A header-only change gives
        // 0x1, and since 0x1 & 0x6 is zero the block is skipped.
        if(((dirtyFlags & 0x6L) != 0)) {

                if (Theme != null) {
                    // read Theme.getDialogBackgroundColor()
                    themeDialogBackgroundColor = Theme.getDialogBackgroundColor();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The header receives the same theme, even when it is null, and applies it in its own
            // pass below.
            this.headerView.setModel(Theme);
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.container, themeDialogBackgroundColor);
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundShadow(this.recyclerView, Theme, null, null, null);
        }
        ViewDataBinding.executeBindingsOn(headerView);
    }
}
