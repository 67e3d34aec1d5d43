/*
 * Applies a ThemeModel's modal background to the two outer containers of a tile layout, extending
 * LabelIconBinding. The image, text and button are handed to the superclass but get no bindings
 * here. The dirty-flag cycle matches the other bindings: setModel sets bit 0, invalidateAll sets
 * bit 1, and executeBindings clears both before binding.
 */
package com.renmenia.scc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class TileItemBinding extends LabelIconBinding {
  /**
   * Only three views are found by id, in slots 2 to 4; slots 0 and 1 are the two containers that
   * carry the background binding.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(ViewIds.tile_item_image, 2);
    VIEW_IDS.put(ViewIds.tile_item_text, 3);
    VIEW_IDS.put(ViewIds.tile_item_button, 4);
  }

  // bit 0: model changed, bit 1: full rebind requested
  public long mDirtyFlags = -1L;

  @NonNull
  public final LinearLayout mboundView0;

  @NonNull
  public final RelativeLayout mboundView1;

  public TileItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the three ids plus the two tagged containers.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
  }

  public TileItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (BorderlessButton) bindings[4]
        , (GDTextView) bindings[3]
        , (ImageView) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (RelativeLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // The first pass therefore binds both backgrounds even before any model is set, passing null.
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
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 57 is the only variable handled; setModel marks bit 0 and requests a rebind.
    if (57 == variableId) {
      setModel((ThemeModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setModel(@Nullable ThemeModel Model) {
    this.model = Model;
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ThemeModel model = this.model;

    // No values are extracted: the whole model, possibly null, goes to the adapter for both
    // containers, so a change to either bit reapplies both backgrounds.
    if ((dirtyFlags & 0x3L) != 0) {
        ThemeBindingAdapters.bindModalBackground(this.mboundView0, model);
        ThemeBindingAdapters.bindModalBackground(this.mboundView1, model);
    }
  }
}
