/*
 * Hosts an included list item layout below a toolbar and forwards five values to it: theme model,
 * title, subtitle, adapter and badge count. Each setter stores its value, sets its own bit in
 * mDirtyFlags and requests a rebind. executeBindings then forwards only the values whose bit, or
 * the full-rebind bit, is set, and runs the included binding's own pass. invalidateAll,
 * hasPendingBindings and setLifecycleOwner also reach into the included binding, so the two stay
 * in step.
 */
package com.renmenia.egift.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public final class TransactionDetailBinding extends ToolbarAdapterBinding {

  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  public static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
    // The root, slot 0, includes one layout, and that layout's binding lands in slot 1.
    sIncludes.setIncludes(0, 
            new String[] {"gd_sdk_commonui_transaction_detail"},
            new int[] {1},
            new int[] {com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_commonui_transaction_detail});
    sViewsWithIds = new android.util.SparseIntArray();
    // The toolbar goes in slot 2, making three slots in all.
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.toolbar, 2);
  }
  // views
  @NonNull
  public final android.widget.LinearLayout containerLayout;
  public final com.renmenia.commonui.databinding.ListItemBinding transactionDetailBinding;

  /**
   * Starts with all bits set until the constructor's invalidateAll replaces them with 0x20.
   */
  public long mDirtyFlags = -1L;

  public TransactionDetailBinding(
      androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public TransactionDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root,
        (com.renmenia.commonui.components.toolbar.GDToolbar) bindings[2]
        );
    this.transactionDetailBinding = (com.renmenia.commonui.databinding.ListItemBinding) bindings[1];
    // Registers the included binding with this one as its container.
    setContainedBinding(this.transactionDetailBinding);
    this.containerLayout = (android.widget.LinearLayout) bindings[0];
    this.containerLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Bit 0x20 is the full-rebind bit; bits 0x1 to 0x10 stand for theme, title, adapter,
        // subtitle and badge count.
        mDirtyFlags = 0x20L;
    }
    // The included binding is invalidated too, so its next pass reapplies everything.
    transactionDetailBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Work pending only in the included binding also counts as pending here.
    if (transactionDetailBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Unknown IDs return false; a value of the wrong type fails its cast.
    if (57 == variableId) {
        setThemeModel((com.renmenia.theme.model.ThemeModel) variable);
    }
    else if (4 == variableId) {
        setTitle((java.lang.String) variable);
    }
    else if (62 == variableId) {
        setAdapter((com.renmenia.commonui.adapter.LinearDataAdapter) variable);
    }
    else if (11 == variableId) {
        setSubtitle((java.lang.String) variable);
    }
    else if (20 == variableId) {
        setBadgeCount((java.lang.Integer) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setThemeModel(com.renmenia.theme.model.ThemeModel ThemeModel) {
    this.mThemeModel = ThemeModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }
  @Override
  public final void setTitle(java.lang.String Title) {
    this.mTitle = Title;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  @Override
  public final void setAdapter(com.renmenia.commonui.adapter.LinearDataAdapter Adapter) {
    this.mAdapter = Adapter;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(62);
    super.requestRebind();
  }
  @Override
  public final void setSubtitle(java.lang.String Subtitle) {
    this.mSubtitle = Subtitle;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }
  @Override
  public final void setBadgeCount(java.lang.Integer BadgeCount) {
    this.mBadgeCount = BadgeCount;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  @Override
  public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.transactionDetailBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags under the lock keeps setter calls made during this pass for a
    // later one.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    com.renmenia.theme.model.ThemeModel themeModel = mThemeModel;
    java.lang.String title = mTitle;
    com.renmenia.commonui.adapter.LinearDataAdapter adapter = mAdapter;
    java.lang.String themeModelBG = null;
    java.lang.String subtitle = mSubtitle;
    java.lang.Integer badgeCount = mBadgeCount;

    // Each mask pairs one value's bit with 0x20. For example, after only setTitle the flags are
    // 0x2, so 0x2 & 0x22 forwards the title while the masks 0x21, 0x30, 0x28 and 0x24 skip the
    // other values.
    if ((dirtyFlags & 0x21L) != 0) {



        // A null theme yields a null background color, and the null theme itself is still
        // forwarded.
        if (themeModel != null) {
            // read themeModel.getBackgroundColor()
            themeModelBG = themeModel.getBackgroundColor();
        }
    }
    if ((dirtyFlags & 0x21L) != 0) {

        this.transactionDetailBinding.setThemeModel(themeModel);
        com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.containerLayout, themeModelBG);
    }
    if ((dirtyFlags & 0x30L) != 0) {

        this.transactionDetailBinding.setBadgeCount(badgeCount);
    }
    if ((dirtyFlags & 0x22L) != 0) {

        this.transactionDetailBinding.setTitle(title);
    }
    if ((dirtyFlags & 0x28L) != 0) {

        this.transactionDetailBinding.setSubtitle(subtitle);
    }
    if ((dirtyFlags & 0x24L) != 0) {

        this.transactionDetailBinding.setAdapterItem(adapter);
    }
    // Runs the included binding's pass every time, even when none of this binding's bits were set,
    // so its own pending changes are applied here.
    executeBindingsOn(transactionDetailBinding);
  }
  /* flag mapping
      flag 0 (0x1L): themeModel
      flag 1 (0x2L): title
      flag 2 (0x4L): adapter
      flag 3 (0x8L): subtitle
      flag 4 (0x10L): badgeCount
      flag 5 (0x20L): null
    flag mapping end*/
}
