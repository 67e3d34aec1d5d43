/*
 * Concrete item binding that tints its icon from the item's iconColor. Changes go through a
 * dirty-flag word: setItem and invalidateAll set bits and request a rebind, and executeBindings
 * later takes and clears the bits under the lock, then applies the color filter. Only reassigning
 * the item causes a rebind, because no property of ThemeModel is observed.
 */
package com.renmenia.billpay.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.renmenia.greendotmobilesdk.ViewIds;

public final class BillPayItemContentBinding extends BillPayItemBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only the label is located by view id, into slot 2. Slots 0 and 1 (the root LinearLayout and
    // the icon) are found through binding tags, which is why the array holds 3 entries.
    sViewsWithIds.put(ViewIds.item_label, 2);
  }

  public BillPayItemContentBinding(DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }
  public BillPayItemContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root
          , (ImageView) bindings[1]
          , (com.renmenia.commonui.components.textView.GDTextView) bindings[2]
          );
      // Clears the lookup tags on the tag-located views. The label, found by id, keeps its tag.
      this.iconView.setTag(null);
      ((LinearLayout) bindings[0]).setTag(null);
      setRootTag(root);
      invalidateAll();
  }

  @Override
  public final void invalidateAll() {
      synchronized(this) {
          // Assigns rather than ORs, so it discards a pending item bit. 0x2 alone still passes the
          // 0x3 test in executeBindings, so everything is rebound anyway.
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
      // 57 is the binding id of the item variable
      if (57 == variableId) {
          setItem((com.renmenia.theme.model.ThemeModel) variable);
      }
      else {
          variableSet = false;
      }
      return variableSet;
  }

  @Override
  public final void setItem(com.renmenia.theme.model.ThemeModel Item) {
      this.mItem = Item;
      synchronized(this) {
          // Bit 0x1 marks the item as changed. ORing keeps any pending 0x2 from invalidateAll.
          mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(57);
      super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observable fields are registered, so there is nothing to react to and no rebind is
      // requested from here.
      return false;
  }

  @Override
  public final void executeBindings() {
      long dirtyFlags = 0;
      synchronized(this) {
          // Snapshot and reset happen together under the lock. A setItem that races with binding
          // therefore sets a fresh bit that a later pass will see.
          dirtyFlags = mDirtyFlags;
          mDirtyFlags = 0;
      }
      java.lang.String androidxDatabindingViewDataBindingSafeUnboxItemIconColor = null;
      com.renmenia.theme.model.ThemeModel item = mItem;

      // Both bits lead to the same work: flags 0x1 after setItem, or 0x2 after invalidateAll, give
      // a nonzero result. A null item yields a null color, and that null is still handed to the
      // adapter.
      if ((dirtyFlags & 0x3L) != 0) {

                    // read item.iconColor
                    androidxDatabindingViewDataBindingSafeUnboxItemIconColor = (item != null) ? item.getIconColor() : null;
            }
        if ((dirtyFlags & 0x3L) != 0) {

            com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.iconView, androidxDatabindingViewDataBindingSafeUnboxItemIconColor);
        }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
