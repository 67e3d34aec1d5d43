/*
 * Binds a ThemeModel onto a list screen made of a root layout, a content layout holding an
 * included header, a recycler view and a toolbar. The header has its own binding. This class
 * passes the model into the header, runs the header's pending bindings inside its own
 * executeBindings, forwards invalidateAll and the lifecycle owner to it, and counts its pending
 * work in hasPendingBindings. Dirty bit 0x2 marks a model change and 0x4 a full rebind.
 */
package com.renmenia.billpay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public final class BillPayItemsBinding extends BillPayToolbarBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Five binding slots. The include entry says the view in slot 1, contentLayout, contains one
    // included layout whose binding is stored in slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(1,
            new String[] {"gd_sdk_bill_payment_items_billers"},
            new int[] {2},
            new int[] {com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_bill_payment_items_billers});
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.toolbar, 3);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.items_recycler, 4);
  }

  /**
   * Bit 0x1 is set when the header reports a change, 0x2 by setModel and 0x4 by invalidateAll.
   */
  public long mDirtyFlags = -1L;
  @NonNull
  public final android.widget.LinearLayout rootLayout;
  @NonNull
  public final android.widget.LinearLayout contentLayout;

  public BillPayItemsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public BillPayItemsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
            , (com.renmenia.billpay.databinding.BillPayHeaderBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.renmenia.commonui.components.toolbar.GDToolbar) bindings[3]
            );
    // Links the header to this binding as its container, so the two are rebound together.
    this.setContainedBinding(this.header);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.contentLayout = (android.widget.LinearLayout) bindings[1];
    this.contentLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
          mDirtyFlags = 0x4L;
    }
    // The header is invalidated as well, so a full rebind of this layout also reapplies every
    // header value.
    header.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending header work counts as pending here, because the header's views are part of this
    // layout.
    if (header.hasPendingBindings()) {
        return true;
    }
      return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (57 == variableId) {
      setModel((com.renmenia.theme.model.ThemeModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public final void setModel(@Nullable com.renmenia.theme.model.ThemeModel Model) {
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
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
    com.renmenia.theme.model.ThemeModel model = mModel;
    java.lang.String modelBackgroundColor = null;

    // 0x6 combines the model bit 0x2 and the full-rebind bit 0x4; a snapshot of only 0x1 skips
    // both blocks and just runs the header below.
    if ((dirtyFlags & 0x6L) != 0) {
                if (model != null) {
                    // read model.getBackgroundColor()
                    modelBackgroundColor = model.getBackgroundColor();
                }
    }
    if ((dirtyFlags & 0x6L) != 0) {
        // The model is pushed into the header before executeBindingsOn, so the header's own pass
        // sees the new value.
        this.header.setModel(model);

        com.renmenia.theme.ThemeBindingAdapters.bindOuterCornerBackground(this.rootLayout, null, modelBackgroundColor, null, null);
        com.renmenia.theme.ThemeBindingAdapters.bindBackgroundShadow(this.contentLayout, model, null, null, null);
    }
    // Runs outside the mask checks, so changes made directly on the header are applied in this
    // same pass.
    executeBindingsOn(header);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    boolean changed = false;
    // the included header is the only observed field
    if (localFieldId != 0) {
      return false;
    }
    com.renmenia.billpay.databinding.BillPayHeaderBinding changedHeader = (com.renmenia.billpay.databinding.BillPayHeaderBinding) object;
    // Only field id 0 marks this binding dirty; any other id returns false.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
        changed = true;
      }
    }
    return changed;
  }

  @Override
  public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Lifecycle-aware values bound inside the header then follow the same owner as this layout.
    header.setLifecycleOwner(lifecycleOwner);
  }
}
