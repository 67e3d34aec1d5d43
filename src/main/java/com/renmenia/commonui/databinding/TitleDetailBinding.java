/*
 * Styles a title and value text pair from a ThemeModel, giving each its own text size and both a
 * shared font family. setVariable with id 57 stores the model itself, sets bit 0x1 and requests a
 * rebind, because this class has no setModel of its own. executeBindings takes and clears the
 * flags and passes the three values to the text adapters.
 */
package com.renmenia.commonui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

public final class TitleDetailBinding extends TextPairBinding {
  /**
   * Only the extra text has no binding tag; it takes slot 3.
   */
  public static final SparseIntArray idViewMap = new SparseIntArray();

  static {
    idViewMap.put(com.renmenia.greendotmobilesdk.ViewIds.titleDetailExtraText, 3);
  }

  public long dirtyFlags = -1;

  public TitleDetailBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: binding tags fill 0 to 2 and the id map fills 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, idViewMap));
  }

  public TitleDetailBinding(DataBindingComponent bindingComponent, View root, Object[] objects
      ) {
    // Only the title and value views reach the superclass; the root in slot 0 is handled below.
    super(bindingComponent, root, (com.renmenia.commonui.components.textView.GDTextView) objects[1], (com.renmenia.commonui.components.textView.GDTextView) objects[2]);
    this.titleView.setTag(null);
    this.valueView.setTag(null);
    androidx.constraintlayout.widget.ConstraintLayout view0 = (androidx.constraintlayout.widget.ConstraintLayout) objects[0];
    // The root is cast just so its tag can be cleared.
    view0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 falls within the 0x3 mask, so the first pass styles both texts.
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
    if (57 == variableId) {
      // Another type throws ClassCastException; null is accepted and later yields null style
      // values.
      this.mModel = (com.renmenia.theme.model.ThemeModel) variable;
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(57);
      super.requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      // Reading and clearing under one lock keeps a flag raised during the pass for the next one.
      this.dirtyFlags = 0;
    }
    java.lang.Integer model1X1ThemeViewTitleDetailTextSize = null;
    java.lang.String model1X1ThemeViewItemTitleFontFamily = null;
    java.lang.Integer model1X1ThemeViewTitleDetailTextSizeDetail = null;
    com.renmenia.theme.model.ThemeModel model = this.mModel;

    if ((dirtyFlags & 0x3L) != 0) {
        // With a null model all three values stay null, and the adapters still run with them.
        if (model != null) {
          model1X1ThemeViewTitleDetailTextSize = model.getTitleDetailTextSize();
          model1X1ThemeViewItemTitleFontFamily = model.getItemFontFamily();
          model1X1ThemeViewTitleDetailTextSizeDetail = model.getDetailTextSize();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.titleView, model1X1ThemeViewTitleDetailTextSize);
        // Both texts share the item font family but take separate sizes.
        com.renmenia.commonui.components.textView.TextViewBindingsKt.bindFontFamily(this.titleView, model1X1ThemeViewItemTitleFontFamily);
        com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.valueView, model1X1ThemeViewTitleDetailTextSizeDetail);
        com.renmenia.commonui.components.textView.TextViewBindingsKt.bindFontFamily(this.valueView, model1X1ThemeViewItemTitleFontFamily);
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
