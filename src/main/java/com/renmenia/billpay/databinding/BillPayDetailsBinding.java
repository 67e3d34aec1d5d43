/*
 * Binds a ThemeModel's colours, text size and font weight onto a details screen. The one-argument
 * constructor maps the inflated hierarchy into a nine-slot array. The array constructor passes
 * those views to the parent, keeps the root and clears the views' tags, then calls invalidateAll
 * to schedule the first pass. setModel sets bit 0x1 and requests a rebind. executeBindings takes
 * and clears the dirty bits under the instance lock and, when bit 0x1 or the full-rebind bit 0x2
 * is set, reads the model once and pushes each value through the theme binding adapters.
 */
package com.renmenia.billpay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public final class BillPayDetailsBinding extends BillPayCheckoutBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Gives each layout view id with no binding tag a slot in the bindings array. Slots 0 to 3 come
   * from tagged views, so these ids fill slots 4 to 8; for example the toolbar lands in slot 4 and
   * reaches the parent as bindings[4].
   */
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.toolbar, 4);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.details_scroll, 5);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.details_content, 6);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.details_title, 7);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.details_button, 8);
  }

  /**
   * Bit 0x1 means the model changed and bit 0x2 means everything must be rebound; the starting
   * value of -1 is replaced when the constructor calls invalidateAll.
   */
  public long mDirtyFlags = -1L;
  @NonNull
  public final android.widget.RelativeLayout rootLayout;

  public BillPayDetailsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 9 must match the slots the array constructor reads, indices 0 through 8.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  public BillPayDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
            , (com.renmenia.commonui.components.buttons.BorderlessButton) bindings[8]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[7]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[3]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.renmenia.commonui.components.toolbar.GDToolbar) bindings[4]
            );
    this.titleView.setTag(null);
    // Slot 0 is the root RelativeLayout, which the parent does not take, so its reference is kept
    // here.
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.amountView.setTag(null);
    this.list.setTag(null);
    // Stores this binding on the root view so it can be found from that view later; invalidateAll
    // then makes the first executeBindings apply every value.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
          // Assigns rather than ORs, because 0x2 alone already satisfies the 0x3 mask in
          // executeBindings and so covers any pending model bit.
          mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero bit, including the model bit, counts as pending work.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 57 is accepted; any other id returns false so the caller knows this layout
    // did not take it.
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
    // The bit is set under the same lock that executeBindings uses to snapshot and clear, so a
    // model set during a pass is kept for the next one.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing under the lock means a change made while views are being updated raises
    // fresh bits instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.renmenia.theme.model.ThemeModel model = mModel;
    java.lang.Integer modelBodyTextSize = null;
    java.lang.String modelDividerColor = null;
    java.lang.String modelFontWeight = null;
    java.lang.String modelTextColor = null;
    java.lang.String modelBackgroundColor = null;
    java.lang.String modelAccentColor = null;

    if ((dirtyFlags & 0x3L) != 0) {
                // With a null model every value stays null and the adapters below still run with
                // nulls, so clearing the model reaches the themed views rather than skipping them.
                if (model != null) {
                    // read model.getBodyTextSize()
                    modelBodyTextSize = model.getBodyTextSize();
                    // read model.getDividerColor()
                    modelDividerColor = model.getDividerColor();
                    // read model.getFontWeight()
                    modelFontWeight = model.getFontWeight();
                    // read model.getTextColor()
                    modelTextColor = model.getTextColor();
                    // read model.getBackgroundColor()
                    modelBackgroundColor = model.getBackgroundColor();
                    // read model.getAccentColor()
                    modelAccentColor = model.getAccentColor();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        com.renmenia.theme.ThemeBindingAdapters.bindTextColor(this.titleView, modelTextColor);
        com.renmenia.theme.ThemeBindingAdapters.bindOuterCornerBackground(this.rootLayout, null, modelBackgroundColor, null, null);
        com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.amountView, modelBodyTextSize);
        com.renmenia.commonui.components.textView.TextViewBindingsKt.bindFontWeight(this.amountView, modelFontWeight);
        // Cursor width and height are read from dimension resources through the amount view's own
        // Resources, so they follow that view's configuration.
        com.renmenia.theme.ThemeBindingAdapters.bindCursor(this.amountView, modelAccentColor, this.amountView.getResources().getDimension(com.renmenia.greendotmobilesdk.DimenIds.cursor_width), this.amountView.getResources().getDimension(com.renmenia.greendotmobilesdk.DimenIds.cursor_height));
        com.renmenia.theme.ThemeBindingAdapters.bindDivider(this.list, modelDividerColor);
        // The shadow adapter receives the whole model, possibly null, rather than one extracted
        // value.
        com.renmenia.theme.ThemeBindingAdapters.bindBackgroundShadow(this.list, model, null, null, null);
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
