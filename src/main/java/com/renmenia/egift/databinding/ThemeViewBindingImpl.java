/*
 * Applies a ThemeModel to a simple layout: the container's background color and the value text's
 * size. Unlike the other implementations, it declares its two views itself, assigns them after the
 * superclass constructor and looks up no views by ID. Theme changes and full invalidations set
 * bits in mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the
 * lock and pushes the two values into the views.
 */
package com.renmenia.egift.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public final class ThemeViewBindingImpl extends ThemeViewBinding {

  // views
  @NonNull
  public final android.widget.LinearLayout container;
  @NonNull
  public final com.renmenia.commonui.components.textView.GDTextView valueText;

  /**
   * Bit 0x1 marks a new theme model and 0x2 a full rebind; the constructor's invalidateAll
   * replaces the starting all-bits value with 0x2.
   */
  public long mDirtyFlags = -1L;

  public ThemeViewBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // There are two slots, the root container and the value text, and no ID map.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  public ThemeViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        );
    // The fields are assigned only after super returns, so during the superclass constructor they
    // are still null.
    this.container = (android.widget.LinearLayout) bindings[0];
    this.container.setTag(null);
    this.valueText = (com.renmenia.commonui.components.textView.GDTextView) bindings[1];
    this.valueText.setTag(null);
    setRootTag(root);
    // The full-rebind bit makes the first pass run even if no theme is ever set.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    if (57 == variableId) {
        setThemeModel((com.renmenia.theme.model.ThemeModel) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setThemeModel(com.renmenia.theme.model.ThemeModel ThemeModel) {
    this.mThemeModel = ThemeModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Clearing inside the lock keeps changes made during this pass for the next one.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    com.renmenia.theme.model.ThemeModel themeModel = mThemeModel;
    java.lang.Integer themeModelBodySize = null;
    java.lang.String themeModelBG = null;

    // Mask 0x3 lets either a new theme (0x1) or a full rebind (0x2) refresh both views.
    if ((dirtyFlags & 0x3L) != 0) {



        // Without a theme both values stay null and are still passed to the adapters.
        if (themeModel != null) {
            // read themeModel.getBodyTextSize()
            themeModelBodySize = themeModel.getBodyTextSize();
            // read themeModel.getBackgroundColor()
            themeModelBG = themeModel.getBackgroundColor();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.container, themeModelBG);
        com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.valueText, themeModelBodySize);
    }
  }
  /* flag mapping
      flag 0 (0x1L): themeModel
      flag 1 (0x2L): null
    flag mapping end*/
}
