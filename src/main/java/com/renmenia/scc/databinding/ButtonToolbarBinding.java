/*
 * Binds a theme to a screen built around a toolbar and two buttons: the theme sets the root
 * background colour and the text sizes of three text views. Setting the theme through setVariable
 * or setThemeModel ORs a dirty bit into dirtyFlags and requests a rebind. executeBindings then
 * snapshots and clears the bits under the instance lock and applies the theme values. The
 * constructor maps the view tree once, hands the views to the superclass and forces a first full
 * bind through invalidateAll.
 */
package com.renmenia.scc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.buttons.OutlinedButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class ButtonToolbarBinding extends ThemeActionBinding {

    /**
     * Maps view ids to binding-array slots 4 to 7 for views found by id rather than by binding
     * tag; the constructor then reads slots 4, 6 and 7.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    // flag 0x1: themeModel, flag 0x2: invalidate all
    public long dirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout mboundView0;

    static {
        viewIdMap.put(ViewIds.action_toolbar, 4);
        viewIdMap.put(ViewIds.action_image, 5);
        viewIdMap.put(ViewIds.secondary_button, 6);
        viewIdMap.put(ViewIds.primary_button, 7);
    }

    public ButtonToolbarBinding(DataBindingComponent component, @NonNull View root) {
        // mapBindings fills an 8-slot array, putting the views listed in viewIdMap at their
        // indices and the rest from the layout's own bindings, with slot 0 the root
        // ConstraintLayout.
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, null, viewIdMap));
    }
    public ButtonToolbarBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root
            , (OutlinedButton) bindings[7]
            , (BorderlessButton) bindings[6]
            , (GDToolbar) bindings[4]
            , (GDTextView) bindings[2]
            , (GDTextView) bindings[3]
            , (GDTextView) bindings[1]
            );
        final ConstraintLayout TYPEREF2 = (ConstraintLayout) bindings[0];
        this.mboundView0 = TYPEREF2;
        // Clearing the tags that mapBindings relied on frees them on every bound view; setRootTag
        // then links the root back to this binding.
        TYPEREF2.setTag(null);
        this.titleText.setTag(null);
        this.bodyText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // Marks everything dirty and requests a rebind so the first pass styles the views even
        // when no theme is set yet, in which case null values reach the adapters.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending work, including the initial -1 before the first
            // invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding observes no fields, so no observable change can mark it dirty.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 57 is the variable id for the theme; any other id is reported as not handled by
        // returning false.
        if (57 == variableId) {
            setThemeModel((ThemeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setThemeModel(ThemeModel ThemeModel) {
        this.themeModel = ThemeModel;
        synchronized(this) {
            // ORing in 0x1 merges a theme change made before a pending rebind runs with bits
            // already set, instead of replacing them.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags inside the lock means a setter called while this pass
            // runs sets fresh bits for the next pass instead of having them wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ThemeModel themeModel = this.themeModel;
        java.lang.Integer themeModelFooter = null;
        java.lang.Integer themeModelLargeTitle = null;
        java.lang.String themeModelSurface = null;

        // Mask 0x3 covers both a theme change (0x1) and invalidateAll (0x2); e.g. after
        // setThemeModel the flags are 0x1, and 0x1 & 0x3 is nonzero, so the theme is read and
        // applied.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null theme the three values stay null and are still passed to the
                // adapters.
                if (themeModel != null) {
                    themeModelFooter = themeModel.getFooter();
                    themeModelSurface = themeModel.getSurface();
                    themeModelLargeTitle = themeModel.getLargeTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ThemeBindingAdapters.bindBackgroundColor(this.mboundView0, themeModelSurface);
            // Title and body share the theme's large-title size; only the footer uses the footer
            // size.
            TextViewBindingsKt.bindTextSize(this.titleText, themeModelLargeTitle);
            TextViewBindingsKt.bindTextSize(this.bodyText, themeModelLargeTitle);
            TextViewBindingsKt.bindTextSize(this.footerText, themeModelFooter);
        }
    }
}
