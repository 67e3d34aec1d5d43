/*
 * Styles a text field and its container from a theme model. Construction maps two views, hands
 * them to the superclass and forces a first pass. setThemeModel sets dirty bit 0x1 and asks for a
 * rebind. executeBindings reads six theme values under one null check, then pushes text size, font
 * family and weight to the field, and corners, border and shadow to the container. With a null
 * theme, every value passed on is null.
 */
package com.renmenia.commonui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public final class EditTextLayoutBindingImpl extends EditTextLayoutBinding  {

    public EditTextLayoutBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are used: the container at 0 and the field at 1. The null id table means no
        // view is located by id alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    public EditTextLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 
            (com.renmenia.commonui.components.editText.GDEditText) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            );
        this.editText.setTag(null);
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, which the 0x3 mask in executeBindings accepts, so the first
                // pass applies the theme values, or nulls if no theme has been set yet.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 57 is the same id setThemeModel reports through notifyPropertyChanged. Any other id
        // returns false, so the caller learns this layout has no such variable.
        if (57 == variableId) {
            setThemeModel((com.renmenia.theme.model.ThemeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setThemeModel(@Nullable com.renmenia.theme.model.ThemeModel ThemeModel) {
        this.themeModel = ThemeModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so changes made while binding schedule another
            // pass.
            mDirtyFlags = 0;
        }
        java.lang.Integer themeModelTextSize = null;
        com.renmenia.theme.model.ThemeModel themeModel = this.themeModel;
        java.lang.Integer themeModelCornerRadius = null;
        java.lang.String themeModelFontFamily = null;
        java.lang.String themeModelBorderStyle = null;
        java.lang.String themeModelFontWeight = null;
        java.lang.String themeModelShadowStyle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (themeModel != null) {
                    // read themeModel.textSize()
                    themeModelTextSize = themeModel.textSize();
                    // read themeModel.cornerRadius()
                    themeModelCornerRadius = themeModel.cornerRadius();
                    // read themeModel.fontFamily()
                    themeModelFontFamily = themeModel.fontFamily();
                    // read themeModel.borderStyle()
                    themeModelBorderStyle = themeModel.borderStyle();
                    // read themeModel.fontWeight()
                    themeModelFontWeight = themeModel.fontWeight();
                    // read themeModel.shadowStyle()
                    themeModelShadowStyle = themeModel.shadowStyle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.editText, themeModelTextSize);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindFontFamily(this.editText, themeModelFontFamily);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindFontWeight(this.editText, themeModelFontWeight);
            // The container gets the corner radius, border style and shadow style in one adapter
            // call, so all three are reapplied on every theme change.
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundCorners(this.containerLayout, themeModelCornerRadius, themeModelBorderStyle, themeModelShadowStyle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): themeModel
        flag 1 (0x2L): null
    flag mapping end*/
}
