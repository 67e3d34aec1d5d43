/*
 * Concrete binding that applies the theme item's rounded outer corners to the root
 * ConstraintLayout and a background shadow to the list. Five views (icon, footer, title, secondary
 * and primary buttons) are found by id, while the root and the list come from binding tags.
 * setItem or invalidateAll mark dirty bits and request a rebind, and executeBindings clears the
 * bits and calls the two theme adapters. Neither button and no text view is themed in this class.
 */
package com.renmenia.billpay.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.renmenia.greendotmobilesdk.ViewIds;

public final class BillPaySuccessResultBindingImpl extends BillPaySuccessResultBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.buttons_icon, 2);
    sViewsWithIds.put(ViewIds.buttons_footer, 3);
    sViewsWithIds.put(ViewIds.buttons_title, 4);
    sViewsWithIds.put(ViewIds.buttons_secondary, 5);
    // The id-found views take slots 2 to 6. Slot 0 is the root and slot 1 the list, so 7 slots are
    // allocated.
    sViewsWithIds.put(ViewIds.buttons_primary, 6);
  }

  // views
  @NonNull
  public final ConstraintLayout mboundView0;

  public BillPaySuccessResultBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }
  public BillPaySuccessResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Arguments follow the base constructor order: primary is slot 6, title 4, secondary 5, icon
      // 2, list 1, footer 3.
      super(bindingComponent, root
          , (com.renmenia.commonui.components.buttons.BorderlessButton) bindings[6]
          , (com.renmenia.commonui.components.textView.GDTextView) bindings[4]
          , (com.renmenia.commonui.components.buttons.OutlinedButton) bindings[5]
          , (android.widget.ImageView) bindings[2]
          , (androidx.recyclerview.widget.RecyclerView) bindings[1]
          , (com.renmenia.commonui.components.textView.GDTextView) bindings[3]
          );
      // The root is kept only in this class, as the target for the corner background.
      this.mboundView0 = (ConstraintLayout) bindings[0];
      this.mboundView0.setTag(null);
      // Only the tag-located root and list have their lookup tags cleared.
      this.listView.setTag(null);
      setRootTag(root);
      invalidateAll();
  }

  @Override
  public final void invalidateAll() {
      synchronized(this) {
          // A bare 0x2 guarantees the next pass rebinds even without an item change.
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
          // ORs in the item bit so a pending invalidate bit is kept.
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
          // Flags are taken and zeroed atomically under the lock, so changes made during this pass
          // trigger another one.
          mDirtyFlags = 0;
      }
      java.lang.String androidxDatabindingViewDataBindingSafeUnboxItemBackgroundCorners = null;
      com.renmenia.theme.model.ThemeModel item = mItem;

      if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves the corners value null, and it is still passed on below.
                if (item != null) {
                    // read item.backgroundCorners
                    androidxDatabindingViewDataBindingSafeUnboxItemBackgroundCorners = item.getBackgroundCorners();
                }
            }
        if ((dirtyFlags & 0x3L) != 0) {

            com.renmenia.theme.ThemeBindingAdapters.bindOuterCornerBackground(this.mboundView0, null, androidxDatabindingViewDataBindingSafeUnboxItemBackgroundCorners
                    , null, null);
            // Receives the whole item rather than one property, including null when no item is
            // set.
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundShadow(this.listView, item, null, null, null);
        }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
