/*
 * Collects the seven grid text views of a layout that binds no data. setVariable accepts id 57 and
 * casts the value to ThemeModel but keeps nothing, so executeBindings has no work beyond clearing
 * the dirty flags. hasPendingBindings therefore turns false after each pass.
 */
package com.renmenia.commonui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

public final class GridItemsBinding extends TextsBinding {
  /**
   * Slots 1 to 7 hold the seven grid texts; slot 0 is the root.
   */
  public static final SparseIntArray idViewMap = new SparseIntArray();

  static {
    idViewMap.put(com.renmenia.greendotmobilesdk.ViewIds.gridText1, 1);
    idViewMap.put(com.renmenia.greendotmobilesdk.ViewIds.gridText2, 2);
    idViewMap.put(com.renmenia.greendotmobilesdk.ViewIds.gridText3, 3);
    idViewMap.put(com.renmenia.greendotmobilesdk.ViewIds.gridText4, 4);
    idViewMap.put(com.renmenia.greendotmobilesdk.ViewIds.gridText5, 5);
    idViewMap.put(com.renmenia.greendotmobilesdk.ViewIds.gridText6, 6);
    idViewMap.put(com.renmenia.greendotmobilesdk.ViewIds.gridText7, 7);
  }

  public long dirtyFlags = -1;

  public GridItemsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: the root in slot 0, plus the seven ids in the map.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, idViewMap));
  }

  public GridItemsBinding(DataBindingComponent bindingComponent, View root, Object[] objects
      ) {
    // The texts reach the superclass in its parameter order rather than in slot order: 6, 2, 7, 1,
    // 5, 3, 4.
    super(bindingComponent, root, (com.renmenia.commonui.components.textView.GDTextView) objects[6], (com.renmenia.commonui.components.textView.GDTextView) objects[2], (com.renmenia.commonui.components.textView.GDTextView) objects[7], (com.renmenia.commonui.components.textView.GDTextView) objects[1], (com.renmenia.commonui.components.textView.GDTextView) objects[5], (com.renmenia.commonui.components.textView.GDTextView) objects[3], (com.renmenia.commonui.components.textView.GDTextView) objects[4]);
    androidx.constraintlayout.widget.ConstraintLayout view0 = (androidx.constraintlayout.widget.ConstraintLayout) objects[0];
    // The root is cast only so its tag can be cleared; it is not kept.
    view0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Sets the flags nonzero, so hasPendingBindings reports true until the next executeBindings.
      dirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // A value of another type throws ClassCastException at the cast below, even though the result
    // is then dropped.
    if (57 == variableId) {
      // the model is type-checked but not bound in this layout
      com.renmenia.theme.model.ThemeModel model = (com.renmenia.theme.model.ThemeModel) variable;
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void refreshTexts() {}

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Only clears the flags; no view is touched.
      dirtyFlags = 0;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
