/*
 * Concrete section binding that rounds the root background's outer corners, and colors and shadows
 * its single text view, from the theme item. It needs no id lookup table: the root LinearLayout in
 * slot 0 and the text view in slot 1 are both found through binding tags, so null is passed where
 * the other bindings pass sViewsWithIds. Rebinding follows the shared dirty-bit scheme, triggered
 * only by setItem or invalidateAll.
 */
package com.renmenia.billpay.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.renmenia.commonui.components.textView.GDTextView;

public final class BillPaySectionContentBinding extends BillPaySectionBinding {
  // views
  @NonNull
  public final GDTextView mboundView1;

  public BillPaySectionContentBinding(DataBindingComponent bindingComponent, @NonNull View root) {
      // Two slots cover the root and the text view.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }
  public BillPaySectionContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root
          , (LinearLayout) bindings[0]
          );
      this.rootLayout.setTag(null);
      // The text view is held here rather than in the base class, so code typed as the base cannot
      // reach it.
      this.mboundView1 = (GDTextView) bindings[1];
      this.mboundView1.setTag(null);
      setRootTag(root);
      invalidateAll();
  }

  @Override
  public final void invalidateAll() {
      synchronized(this) {
          // Resets to the single invalidate bit, which the 0x3 mask in executeBindings accepts.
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
          // Marks the item bit while keeping any pending invalidate bit.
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
      synchronized(this) {
          dirtyFlags = mDirtyFlags;
          // Copy and reset happen under the lock so a concurrent setItem is not lost.
          mDirtyFlags = 0;
      }
      java.lang.String androidxDatabindingViewDataBindingSafeUnboxItemValueTextColor = null;
      com.renmenia.theme.model.ThemeModel item = mItem;
      java.lang.String androidxDatabindingViewDataBindingSafeUnboxItemBackgroundCorners = null;

      if ((dirtyFlags & 0x3L) != 0) {

                // Both values stay null when there is no item, and the adapters below still run
                // with those nulls.
                if (item != null) {
                    // read item.valueTextColor
                    androidxDatabindingViewDataBindingSafeUnboxItemValueTextColor = item.getValueTextColor();
                    // read item.backgroundCorners
                    androidxDatabindingViewDataBindingSafeUnboxItemBackgroundCorners = item.getBackgroundCorners();
                }
            }
        if ((dirtyFlags & 0x3L) != 0) {

            // Only the corners value comes from the item. The other three parameters always
            // receive null.
            com.renmenia.theme.ThemeBindingAdapters.bindOuterCornerBackground(this.rootLayout, null, androidxDatabindingViewDataBindingSafeUnboxItemBackgroundCorners
                    , null, null);
            com.renmenia.theme.ThemeBindingAdapters.bindTextColor(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxItemValueTextColor);
            // The shadow adapter gets the whole item, not one property, so it runs even when item
            // is null and receives null.
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundShadow(this.mboundView1, item, null, null, null);
        }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
