/*
 * Themes a layout that holds a progress view, a fragment container and a ComposeView. It paints
 * the root and the progress view with the theme's screen background color. Bit 0x1 marks a new
 * theme and 0x2 a full invalidation. Nothing is observed, so no other change triggers a pass.
 */
package com.renmenia.commonui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.greendotmobilesdk.ViewIds;

public final class ProgressLayoutBinding extends ComposeContainerBinding {

    public static final SparseIntArray viewIdsMap;

    public long dirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        viewIdsMap = new SparseIntArray();
        // These two views are found by id and go into slots 2 and 3. The root and the progress
        // view come from binding tags in slots 0 and 1.
        viewIdsMap.put(ViewIds.fragmentContainer, 2);
        viewIdsMap.put(ViewIds.composeView, 3);
    }
    
    public ProgressLayoutBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, (ViewDataBinding.IncludedLayouts) null, viewIdsMap));
    }
    public ProgressLayoutBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view
            , (androidx.compose.ui.platform.ComposeView) bindings[3]
            , (androidx.fragment.app.FragmentContainerView) bindings[2]
            , (com.renmenia.commonui.components.GDProgressView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full-pass bit. Because the constructor calls this, the first pass
                // paints the background even before a theme is set.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 57 is the theme variable id; any other id returns false.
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
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever marks this binding dirty.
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
        java.lang.String themeScreenBackgroundColor = null;
        // Example: setTheme gives bits 0x1, and 0x1 & 0x3 is nonzero, so the color is read. With a
        // null theme the color stays null, but both adapters are still called with it.
        if(((dirtyFlags & 0x3L) != 0)) {

                if (Theme != null) {
                    // read Theme.getScreenBackgroundColor()
                    themeScreenBackgroundColor = Theme.getScreenBackgroundColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.rootLayout, themeScreenBackgroundColor);
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.progressView, themeScreenBackgroundColor);
        }
    }
}
