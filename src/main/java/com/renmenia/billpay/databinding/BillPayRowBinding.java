/*
 * Concrete binding for the billPayScheduled layout that applies the item's font weight to the date
 * text and its image tint to the icon. It extends the scheduled payment base, so callers can hold
 * it as that type. setItem or invalidateAll set dirty bits and request a rebind, and
 * executeBindings clears the bits and pushes the two theme values to the binding adapters. Edits
 * made inside the ThemeModel after it is set are not applied until setItem is called again.
 */
package com.renmenia.billpay.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.renmenia.greendotmobilesdk.ViewIds;

public final class BillPayRowBinding extends ScheduledPaymentItemBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The three header text views are found by id into slots 3 to 5. Slots 0 to 2 (root, icon,
    // date) come from binding tags, giving 6 slots in total.
    sViewsWithIds.put(ViewIds.header_status, 3);
    sViewsWithIds.put(ViewIds.header_amount, 4);
    sViewsWithIds.put(ViewIds.header_title, 5);
  }

  public BillPayRowBinding(DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  public BillPayRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Argument order follows the base constructor, not slot order: date is slot 2, icon 1,
      // status 3, root 0, title 5, amount 4.
      super(bindingComponent, root
          , (com.renmenia.commonui.components.textView.GDTextView) bindings[2]
          , (android.widget.ImageView) bindings[1]
          , (com.renmenia.commonui.components.textView.GDTextView) bindings[3]
          , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
          , (com.renmenia.commonui.components.textView.GDTextView) bindings[5]
          , (com.renmenia.commonui.components.textView.GDTextView) bindings[4]
          );
      // Only the tag-located views have their tags cleared. The header views found by id are left
      // as they are.
      this.dateView.setTag(null);
      this.iconView.setTag(null);
      this.rootLayout.setTag(null);
      setRootTag(root);
      invalidateAll();
  }

  @Override
  public final void invalidateAll() {
      synchronized(this) {
          // Setting exactly 0x2 forces the next executeBindings to rebind even when the item has
          // not changed.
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
          mDirtyFlags |= 0x1L;
      }
      // Tells property listeners on this binding that the item changed. The views themselves
      // update only when the requested rebind runs.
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
      synchronized(this) {
          dirtyFlags = mDirtyFlags;
          // Flags are copied and zeroed in one locked step, so bits set during binding survive for
          // the next pass.
          mDirtyFlags = 0;
      }
      java.lang.String androidxDatabindingViewDataBindingSafeUnboxItemFontWeight = null;
      com.renmenia.theme.model.ThemeModel item = mItem;
      java.lang.String androidxDatabindingViewDataBindingSafeUnboxItemImageTint = null;

      if ((dirtyFlags & 0x3L) != 0) {

                // With a null item, both values stay null and are still passed to the adapters.
                // Clearing the item therefore pushes null weight and tint instead of skipping the
                // views.
                if (item != null) {
                    // read item.imageTint
                    androidxDatabindingViewDataBindingSafeUnboxItemImageTint = item.getImageTint();
                    // read item.fontWeight
                    androidxDatabindingViewDataBindingSafeUnboxItemFontWeight = item.getFontWeight();
                }
            }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs for either dirty bit. For example, flags 0x3 (fresh instance plus setItem)
            // apply both weight and tint in one pass.
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindFontWeight(this.dateView, androidxDatabindingViewDataBindingSafeUnboxItemFontWeight);
            com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.iconView, androidxDatabindingViewDataBindingSafeUnboxItemImageTint);
        }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
