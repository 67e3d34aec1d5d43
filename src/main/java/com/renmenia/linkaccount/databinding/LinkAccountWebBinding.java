/*
 * Binding for a screen with a toolbar and a web view inside a root LinearLayout, and no bound
 * expressions. The static table gives the two id-only views their array slots for mapBindings. The
 * constructor checks their types, clears the root tag and calls invalidateAll. executeBindings
 * then just clears the dirty flags, so the pending state ends after the first pass.
 */
package com.renmenia.linkaccount.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.commonui.components.webview.MainWebView;

public final class LinkAccountWebBinding extends LinkAccountBaseBinding {
  /**
   * Maps view ids to array slots 1 and 2; slot 0 is left for the tagged root.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.toolbar, 1);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.webView, 2);
  }

  public long mDirtyFlags = -1L;

  public LinkAccountWebBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root plus the two views found by id.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  public LinkAccountWebBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    // the toolbar and web view have ids but no bindings; the casts only check their types
    final GDToolbar toolbar = (GDToolbar) bindings[1];
    final MainWebView webView = (MainWebView) bindings[2];
    final LinearLayout rootLayout = (LinearLayout) bindings[0];
    // Removes the binding tag that mapBindings used to find the root.
    rootLayout.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is the only bit this binding sets; setVariable never marks it dirty.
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
    if (57 == variableId) {
      // the theme variable is accepted but no view is bound to it
      com.renmenia.theme.model.ThemeModel model = (com.renmenia.theme.model.ThemeModel) variable;
    }
    else {
      // Any id other than 57 is rejected as undeclared.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Nothing is bound, so a rebind only resets the flags.
      mDirtyFlags = 0;
    }
  }
}
