/*
 * Applies a ThemeModel's colors to the list toolbar screen. setItem stores the model and sets
 * dirty bit 0, and invalidateAll sets bit 1. executeBindings takes and clears the bits under the
 * lock, then paints the container, the root layout and the list background, and tints the image.
 * The constructor maps a six-slot array, passes five views to ListToolbarBinding and keeps the
 * root ConstraintLayout as mboundView0.
 */
package com.renmenia.vault.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class ListToolbarBindingImpl extends ListToolbarBinding {
  /**
   * The toolbar and action button are found by id and go into slots 4 and 5; the other views are
   * located by tag.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.list_toolbar, 4);
    sViewsWithIds.put(ViewIds.list_action_button, 5);
  }

  @NonNull
  public final ConstraintLayout mboundView0;

  /**
   * Bit 0 marks a new item and bit 1 a full rebind. invalidateAll replaces this starting value in
   * the constructor.
   */
  public long mDirtyFlags = -1L;

  public ListToolbarBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  public ListToolbarBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 0 is the root layout, which is kept below as mboundView0 instead of being passed to the
    // superclass.
    super(bindingComponent, root, (FrameLayout) bindings[3], (BorderlessButton) bindings[5], (ImageView) bindings[1], (RecyclerView) bindings[2], (GDToolbar) bindings[4]);
    this.container.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.image.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Overwriting with 2 discards a pending item bit. That is fine, because the 0x3 mask in
        // executeBindings treats either bit the same way.
        mDirtyFlags = 2;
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
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (57 == variableId) {
      setItem((ThemeModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setItem(@Nullable ThemeModel Item) {
    this.item = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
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
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and reset happen together, so a concurrent setItem either lands in this pass or
      // sets a fresh bit for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String containerColor = null;
    java.lang.String listColor = null;
    com.renmenia.theme.model.ThemeModel item = this.item;
    java.lang.String backgroundColor = null;
    java.lang.String iconColor = null;

    if ((dirtyFlags & 0x3L) != 0) {
        // A null item leaves all four colors null, and they are still passed to the adapters
        // below.
        if (item != null) {
          containerColor = item.getContainerColor();
          listColor = item.getListColor();
          backgroundColor = item.getBackgroundColor();
          iconColor = item.getIconColor();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      ThemeBindingAdapters.bindBackgroundColor(this.container, containerColor);
      ThemeBindingAdapters.bindBackgroundColor(this.mboundView0, backgroundColor);
      ThemeBindingAdapters.bindColorFilter(this.image, iconColor);
      ThemeBindingAdapters.bindBackgroundColor(this.recyclerView, listColor);
    }
  }
}
