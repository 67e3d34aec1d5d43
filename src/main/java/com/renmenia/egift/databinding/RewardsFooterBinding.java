/*
 * Concrete footer binding over a container and two text views that binds no data. executeBindings
 * only clears the dirty flags, and setVariable accepts the theme variable without storing it, so
 * theme changes have no effect here.
 */
package com.renmenia.egift.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.renmenia.greendotmobilesdk.ViewIds;

public final class RewardsFooterBinding extends FooterBinding {
  /**
   * Maps view ids to slots in the bindings array: label text to 1 and description text to 2. Slot
   * 0 is the root container, found by its tag.
   */
  public static final SparseIntArray viewIdMap;

  /**
   * -1 sets every bit, so hasPendingBindings reports true from construction until executeBindings
   * first runs.
   */
  public long mDirtyFlags = -1L;

  public RewardsFooterBinding(DataBindingComponent _bindingComponent, @NonNull View _root) {
    // Three slots: index 0 for the tagged container and indexes 1 and 2 from viewIdMap.
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 3, null, viewIdMap));
  }

  static {
    viewIdMap = new SparseIntArray();
    viewIdMap.put(ViewIds.label_text, 1);
    viewIdMap.put(ViewIds.description_text, 2);
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public final void refresh() {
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
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      // 57 is the id of the theme binding variable
      if (57 == variableId) {
        // The cast throws ClassCastException for a value that is not a ThemeModel; otherwise
        // setVariable returns true although the value is not kept.
        com.renmenia.theme.model.ThemeModel theme = (com.renmenia.theme.model.ThemeModel) variable;
      }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public RewardsFooterBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    super(_bindingComponent, _root, (com.renmenia.commonui.components.textView.GDTextView) bindings[2]
    , (com.renmenia.commonui.components.textView.GDTextView) bindings[1]
    , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
    );
    this.container.setTag(null);
    setRootTag(_root);
    // Sets the flags to 0x2 and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
