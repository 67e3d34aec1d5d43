/*
 * Binds a ThemeModel onto a header with a close icon, a title container, a title and a divider.
 * The model comes in through setModel or setVariable id 57, which raises bit 0x1 and requests a
 * rebind. executeBindings reads only the header section color and passes it to
 * bindOuterCornerBackground on the divider. setModel writes the model into the superclass field
 * named model, which has no m prefix.
 */
package com.renmenia.commonui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

public final class IconTextBinding extends ThemeHeaderBinding {
  /**
   * Divider, title and icon ids with no binding tag go to slots 2, 3 and 4.
   */
  public static final SparseIntArray idViewMap = new SparseIntArray();

  static {
    idViewMap.put(com.renmenia.greendotmobilesdk.ViewIds.headerDivider, 2);
    idViewMap.put(com.renmenia.greendotmobilesdk.ViewIds.headerTitle, 3);
    idViewMap.put(com.renmenia.greendotmobilesdk.ViewIds.headerIcon, 4);
  }

  public long dirtyFlags = -1;

  public IconTextBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: binding tags fill 0 and 1, and idViewMap fills 2 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, idViewMap));
  }

  public IconTextBinding(DataBindingComponent bindingComponent, View root, Object[] objects
       ) {
    // The casts follow the superclass parameter order: close icon from slot 4, title container from
    // 0, title from 3 and divider from 1.
    super(bindingComponent, root, (android.widget.ImageView) objects[4], (androidx.constraintlayout.widget.ConstraintLayout) objects[0], (com.renmenia.commonui.components.textView.GDTextView) objects[3], (android.view.View) objects[1]);
    this.divider.setTag(null);
    this.titleContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 is caught by the 0x3 mask, so the first pass binds the divider.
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
    // Any other id returns false; a value of another type throws ClassCastException on the cast.
    if (57 == variableId) {
      setModel((com.renmenia.theme.model.ThemeModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setModel(com.renmenia.theme.model.ThemeModel Model) {
    this.model = Model;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      // Reading and clearing under one lock keeps a flag raised during the pass for the next one.
      this.dirtyFlags = 0;
    }
    java.lang.String model1X1ThemeViewHeaderSectionColor = null;
    com.renmenia.theme.model.ThemeModel model = this.model;

    if ((dirtyFlags & 0x3L) != 0) {
        // With no model the color stays null, and the divider is still bound with null.
        if (model != null) {
          model1X1ThemeViewHeaderSectionColor = model.getHeaderSectionColor();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // Only the second argument carries a value; the other three are passed as null.
        com.renmenia.theme.ThemeBindingAdapters.bindOuterCornerBackground(this.divider, null, model1X1ThemeViewHeaderSectionColor, null, null);
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
