/*
 * Applies a ThemeModel to the list layout. It tints the icon with the accent color, colors the two
 * LinearLayouts, and gives the RecyclerView a divider and a shadow. The constructor captures views
 * from the mapBindings array, setModel stores the theme under dirty bit 0x1, and executeBindings
 * reapplies everything once it sees that bit or the invalidateAll bit, using the same locked flag
 * protocol as the other bindings here.
 */
package com.renmenia.billpay.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class BillPayListDetailsBinding extends BillPayListBinding {
  /**
   * Only headerText is found by id, at slot 4; it fills a slot but is kept in no field.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.headerText, 4);
  }
  // views
  @NonNull
  public final LinearLayout mboundView2;
  @NonNull
  public final LinearLayout mboundView3;

  public BillPayListDetailsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots, indices 0 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  public BillPayListDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (ImageView) bindings[1]
        , (RecyclerView) bindings[3]
        );
    this.icon.setTag(null);
    // Field names do not match slot indices: mboundView2 holds slot 0 and mboundView3 holds slot
    // 2, so go by the index when the layout changes.
    this.mboundView2 = (LinearLayout) bindings[0];
    this.mboundView2.setTag(null);
    this.mboundView3 = (LinearLayout) bindings[2];
    this.mboundView3.setTag(null);
    this.list.setTag(null);
    setRootTag(root);
    // Must follow the field assignments. It replaces the all-ones initial flags with 0x2 so the
    // first pass themes every view.
    invalidateAll();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void setModel(ThemeModel Model) {
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String modelAccentColor = null;
    String modelDividerColor = null;
    ThemeModel model = mModel;
    String modelBackgroundColor = null;

    if ((dirtyFlags & 0x3L) != 0) {
        // A null model leaves all three colors null, yet the block below still runs and passes
        // them, along with the null model itself, to the adapters.
        if (model != null) {
            // read model.getDividerColor()
            modelDividerColor = model.getDividerColor();
            // read model.getBackgroundColor()
            modelBackgroundColor = model.getBackgroundColor();
            // read model.getAccentColor()
            modelAccentColor = model.getAccentColor();
        }
    }

    if ((dirtyFlags & 0x3L) != 0) {
        ThemeBindingAdapters.bindColorFilter(this.icon, modelAccentColor);
        // bindModalBackground and bindBackgroundShadow take the whole model rather than a single
        // color.
        ThemeBindingAdapters.bindModalBackground(this.mboundView2, model);
        ThemeBindingAdapters.bindBackgroundColor(this.mboundView3, modelBackgroundColor);
        ThemeBindingAdapters.bindDivider(this.list, modelDividerColor);
        ThemeBindingAdapters.bindBackgroundShadow(this.list, model, null, null, null);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet;
    if (57 == variableId) {
      setModel((ThemeModel) variable);
      variableSet = true;
    } else {
      variableSet = false;
    }
    return variableSet;
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model
      flag 1 (0x2L): null
    flag mapping end*/
}
