/*
 * Concrete binding that styles the detail list layout from one theme item: text size and font
 * weight on the subtitle, text color on the title, rounded outer corners on the root LinearLayout,
 * and a divider color and background shadow on the list. The root, subtitle, list and title are
 * found through binding tags, and the toolbar, the footer and two further id-found views come from
 * sViewsWithIds. setItem and invalidateAll set dirty bits and schedule a rebind. executeBindings
 * takes and clears the bits, reads five properties when the item is non-null, and calls six
 * adapters.
 */
package com.renmenia.billpay.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.renmenia.greendotmobilesdk.ViewIds;

public final class CancelPaymentDetailsBindingImpl extends CancelPaymentDetailsBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.list_toolbar, 4);
    sViewsWithIds.put(ViewIds.list_footer, 5);
    sViewsWithIds.put(ViewIds.list_scroll, 6);
    // Slots 4 to 7 come from ids, and slots 6 and 7 are filled but kept in no field. Slots 0 to 3
    // come from tags, making 8 in all.
    sViewsWithIds.put(ViewIds.list_content, 7);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public CancelPaymentDetailsBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }
  public CancelPaymentDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Mapping from slots to base parameters: subtitle is slot 1, title 3, footer 5, list 2,
      // toolbar 4.
      super(bindingComponent, root
          , (com.renmenia.commonui.components.textView.GDTextView) bindings[1]
          , (com.renmenia.commonui.components.textView.GDTextView) bindings[3]
          , (com.renmenia.commonui.components.textView.GDTextView) bindings[5]
          , (androidx.recyclerview.widget.RecyclerView) bindings[2]
          , (com.renmenia.commonui.components.toolbar.GDToolbar) bindings[4]
          );
      // Only the tag-located views lose their lookup tags. The toolbar and footer keep theirs.
      this.subtitleView.setTag(null);
      this.titleView.setTag(null);
      // The root is held only here, for the corner background below.
      this.mboundView0 = (LinearLayout) bindings[0];
      this.mboundView0.setTag(null);
      this.listView.setTag(null);
      setRootTag(root);
      invalidateAll();
  }

  @Override
  public final void invalidateAll() {
      synchronized(this) {
          // Forces a full rebind on the next pass, whatever the item bit was.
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
          // Adds the item bit without dropping a pending invalidate bit.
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
          // The locked copy-and-reset keeps a concurrent setItem from being lost.
          mDirtyFlags = 0;
      }
      java.lang.String androidxDatabindingViewDataBindingSafeUnboxItemTextColor = null;
      java.lang.String androidxDatabindingViewDataBindingSafeUnboxItemDividerColor = null;
      java.lang.String androidxDatabindingViewDataBindingSafeUnboxItemFontWeight = null;
      com.renmenia.theme.model.ThemeModel item = mItem;
      java.lang.String androidxDatabindingViewDataBindingSafeUnboxItemBackgroundCorners = null;
      // Kept boxed so a null item hands null to bindTextSize rather than 0.
      java.lang.Integer androidxDatabindingViewDataBindingSafeUnboxItemTextSize = null;

      if ((dirtyFlags & 0x3L) != 0) {

                // All five reads are skipped for a null item, so every adapter below receives null
                // values.
                if (item != null) {
                    // read item.textSize
                    androidxDatabindingViewDataBindingSafeUnboxItemTextSize = item.getTextSize();
                    // read item.dividerColor
                    androidxDatabindingViewDataBindingSafeUnboxItemDividerColor = item.getDividerColor();
                    // read item.fontWeight
                    androidxDatabindingViewDataBindingSafeUnboxItemFontWeight = item.getFontWeight();
                    // read item.backgroundCorners
                    androidxDatabindingViewDataBindingSafeUnboxItemBackgroundCorners = item.getBackgroundCorners();
                    // read item.textColor
                    androidxDatabindingViewDataBindingSafeUnboxItemTextColor = item.getTextColor();
                }
            }
        if ((dirtyFlags & 0x3L) != 0) {

            // The subtitle gets both size and weight, while the title only gets color.
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.subtitleView, androidxDatabindingViewDataBindingSafeUnboxItemTextSize);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindFontWeight(this.subtitleView, androidxDatabindingViewDataBindingSafeUnboxItemFontWeight);
            com.renmenia.theme.ThemeBindingAdapters.bindTextColor(this.titleView, androidxDatabindingViewDataBindingSafeUnboxItemTextColor);
            // Only the corners value is supplied, and the remaining parameters are always null.
            com.renmenia.theme.ThemeBindingAdapters.bindOuterCornerBackground(this.mboundView0, null, androidxDatabindingViewDataBindingSafeUnboxItemBackgroundCorners
                    , null, null);
            // The list receives a divider color and a shadow built from the whole item, which is
            // passed even when it is null.
            com.renmenia.theme.ThemeBindingAdapters.bindDivider(this.listView, androidxDatabindingViewDataBindingSafeUnboxItemDividerColor);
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
