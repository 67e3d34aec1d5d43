/*
 * Concrete binding for the web flow layout that only locates its views. The toolbar and web view
 * are found by id into slots 1 and 2, and the root LinearLayout by its tag into slot 0. With no
 * variables or expressions, each binding pass only clears the dirty flag.
 */
package com.renmenia.basiclogin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.renmenia.greendotmobilesdk.ViewIds;

public final class GdSdkAuthenticationFragmentWebFlowBindingImpl extends GdSdkAuthenticationFragmentWebFlowBinding {

  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(ViewIds.toolbar, 1);
    sViewsWithIds.put(ViewIds.web_view, 2);
  }

  public GdSdkAuthenticationFragmentWebFlowBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots, 0 to 2, matching the highest index in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }
  public GdSdkAuthenticationFragmentWebFlowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
      , (com.renmenia.commonui.components.toolbar.GDToolbar) bindings[1]
      , (com.renmenia.commonui.components.webview.MainWebView) bindings[2]
      );
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag and stands for a full rebind; it replaces the all-bits initial
        // value of mDirtyFlags.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Stores nothing and reports true for any id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Clearing the flag is the whole pass, and it is what makes hasPendingBindings report
        // false afterwards.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
