/*
 * Tints the single icon with the theme model's icon tint color. The constructor maps two views,
 * clears their tags and schedules a full rebind. setVariable stores the model and sets dirty bit
 * 0x1. executeBindings applies the color whenever bit 0x1 or the full-rebind bit 0x2 is set.
 */
package com.renmenia.vault.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class IconBindingImpl extends IconBindingBase  {

  /**
   * Replaced with 0x2 by invalidateAll in the constructor; guarded by the instance lock.
   */
  public long dirtyFlags = -1L;

  public IconBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: 0 is the RelativeLayout root and 1 the icon; no id map is passed.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
  }
  public IconBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (android.widget.ImageView) bindings[1]
        );
    this.icon.setTag(null);
    ((android.widget.RelativeLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // No setModel exists here, so this branch is the only way to store a model; any other id
    // returns false.
    if (57 == variableId) {
      this.model = (com.renmenia.theme.model.ThemeModel) variable;
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(57);
      super.requestRebind();
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      // Taking and clearing the flags under the lock lets a concurrent setVariable schedule a new
      // pass instead of being lost.
      this.dirtyFlags = 0;
    }
    com.renmenia.theme.model.ThemeModel model = this.model;
    java.lang.String primaryColor = null;

    if ((dirtyFlags & 0x3L) != 0) {


        // A null model leaves primaryColor null, and bindColorFilter still receives it.
        if (model != null) {
            primaryColor = model.getIconTintColor();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.icon, primaryColor);
    }
  }
}
