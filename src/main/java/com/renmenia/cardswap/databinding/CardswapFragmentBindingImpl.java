/*
 * Concrete binding for the card-swap screen. It collects the root, the toolbar and the web view
 * into a three-slot array through viewIdMap and passes them to the base class. The layout has no
 * variables or expressions, so the dirty-flag cycle only records and clears a single pending bit.
 */
package com.renmenia.cardswap.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.commonui.components.webview.MainWebView;
import com.renmenia.greendotmobilesdk.ViewIds;

public final class CardswapFragmentBindingImpl extends CardswapFragmentBinding  {

  public static final SparseIntArray viewIdMap;
  static {
    viewIdMap = new SparseIntArray();
    // Values are slot indexes in the bindings array; slot 0 holds the root LinearLayout.
    viewIdMap.put(ViewIds.toolbar, 1);
    viewIdMap.put(ViewIds.web_view, 2);
  }

  public CardswapFragmentBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdMap));
  }
  public CardswapFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[]
      bindings) {
    super(bindingComponent, root
        , (MainWebView) bindings[2]
        , (GDToolbar) bindings[1]
        );
    ((LinearLayout) bindings[0]).setTag(null);
    // Tagging the root with this binding lets the runtime find the binding from the view later;
    // this replaces the layout tag cleared just before.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // No variables exist, so every id is accepted and ignored.
    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1, and
   * executeBindings clears it to 0.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
