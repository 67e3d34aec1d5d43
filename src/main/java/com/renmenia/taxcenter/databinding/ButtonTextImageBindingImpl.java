/*
 * Resolves the button-and-icon layout's views from the inflated root and keeps a dirty mask, but
 * executeBindings only clears that mask, so no view is updated from data and refresh does nothing.
 * hasPendingBindings therefore reports true from construction until the first executeBindings
 * runs.
 */
package com.renmenia.taxcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.model.ThemeModel;

public final class ButtonTextImageBindingImpl extends ButtonTextImageBinding {

  public static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the array mapBindings returns; the second constructor reads
    // the views back from those slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.gd_sdk_cs_options, 1);
    sViewsWithIds.put(ViewIds.gd_sdk_cs_title, 2);
    sViewsWithIds.put(ViewIds.gd_sdk_cs_top_up, 3);
    sViewsWithIds.put(ViewIds.gd_sdk_cs_description, 4);
  }
  // Bit mask of pending rebinds; -1 marks every binding as dirty.
  public long mDirtyFlags = -1L;

  public ButtonTextImageBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: slot 0, which holds a LinearLayout, plus the four id-mapped slots; null means
    // the layout includes no other layouts.
    this(bindingComponent, root, ViewDataBinding
        .mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  public ButtonTextImageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (com.renmenia.commonui.components.buttons.OutlinedButton) bindings[4], (com.renmenia.commonui.components.textView.GDTextView) bindings[3], (android.widget.ImageView) bindings[1], (com.renmenia.commonui.components.textView.GDTextView) bindings[2]
    );
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Overwrites any pending bits rather than adding to them, since executeBindings does not
      // look at which bit is set.
      mDirtyFlags = 2;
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

  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Any other id returns false so the caller knows this binding has no such variable; a value
    // for id 57 that is not a ThemeModel throws ClassCastException.
    if (57 == variableId) {
      // The theme is only type-checked; this layout binds no theme values.
      ThemeModel theme = (ThemeModel) variable;
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public final void refresh() {
  }
}
