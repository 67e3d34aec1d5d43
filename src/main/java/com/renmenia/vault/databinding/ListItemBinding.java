/*
 * Applies a ThemeModel to the list item layout: the icon gets a color filter from the icon tint
 * color, a modal background adapter receives the whole model for the root, and the separator takes
 * the model's background color. The constructor fills five view slots, passes icon, subtitle and
 * title to the parent and keeps root and separator itself, then invalidates. Model changes go
 * through the dirty flags and are applied by executeBindings.
 */
package com.renmenia.vault.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ListItemBinding extends ImageTextItemBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    // Only the item title and header text are found by id, in slots 3 and 4; slots 0 to 2 hold the
    // root, icon and separator.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.item_title, 3);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.header_text, 4);
  }

  // views
  @NonNull
  public final android.widget.LinearLayout mboundView0;
  @NonNull
  public final android.view.View separator;

  public ListItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  public ListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (android.widget.ImageView) bindings[1]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[4]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[3]
        );
    this.icon.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.separator = (android.view.View) bindings[2];
    this.separator.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Only variable id 57 is accepted; any other id is ignored and reported with false.
    if (57 == variableId) {
      setModel((com.renmenia.theme.model.ThemeModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.renmenia.theme.model.ThemeModel Model) {
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Snapshot and reset under the lock so a concurrent setModel re-marks the flags for the next
      // pass.
      mDirtyFlags = 0;
    }
    java.lang.String modelIconTintColor = null;
    java.lang.String modelSeparatorColor = null;
    com.renmenia.theme.model.ThemeModel model = mModel;

    if ((dirtyFlags & 0x3L) != 0) {



            // With no model both strings stay null and are still handed to the adapters.
            if (model != null) {
                // read model.getBackgroundColor()
                modelSeparatorColor = model.getBackgroundColor();
                // read model.getIconTintColor()
                modelIconTintColor = model.getIconTintColor();
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.icon, modelIconTintColor);
        // Gets the whole model rather than one value, so with no model set it receives null
        // itself.
        com.renmenia.theme.ThemeBindingAdapters.bindModalBackground(this.mboundView0, model);
        // The separator's color is the model's background color, not a separate separator value.
        com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.separator, modelSeparatorColor);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model
      flag 1 (0x2L): null
    flag mapping end*/
}
