/*
 * Binds a ThemeModel onto a tile layout: the divider, loading view, action icon, root layout and
 * message view. setModel, or setVariable with id 57, stores the model, raises bit 0x1 in
 * dirtyFlags and requests a rebind. executeBindings then takes and clears the flags under the
 * lock, reads the message text and two colors from the model, and hands them, along with the model
 * itself, to the theme and text adapters. The constructors end in invalidateAll so that the first
 * pass binds every view even before a model is set.
 */
package com.renmenia.commonui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

public final class DashboardTileBindingImpl extends DashboardTileBinding {
  /**
   * Maps view ids that carry no binding tag to their slots in the objects array; the two loading
   * views land in slots 5 and 6.
   */
  public static final SparseIntArray idViewMap = new SparseIntArray();

  static {
    idViewMap.put(com.renmenia.greendotmobilesdk.ViewIds.loadingItemImage, 5);
    idViewMap.put(com.renmenia.greendotmobilesdk.ViewIds.loadingItemText, 6);
  }

  /**
   * Bit 0x1 means the model changed and bit 0x2 means a full rebind; -1 only lasts until the
   * constructor calls invalidateAll.
   */
  public long dirtyFlags = -1;

  public DashboardTileBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: binding tags fill 0 to 4 and idViewMap fills 5 and 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, idViewMap));
  }

  public DashboardTileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects
      ) {
    super(bindingComponent, root, (com.renmenia.commonui.components.textView.GDTextView) objects[6], (android.view.View) objects[3], (android.widget.ImageView) objects[5], (com.renmenia.commonui.components.customviews.LoadingView) objects[4], (android.widget.ImageView) objects[2], (androidx.constraintlayout.widget.ConstraintLayout) objects[0], (com.renmenia.commonui.components.textView.GDTextView) objects[1]);
    // Clears the binding tags once the views have been collected.
    this.divider.setTag(null);
    this.loadingView.setTag(null);
    this.actionIcon.setTag(null);
    this.rootLayout.setTag(null);
    this.messageView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 falls inside the 0x3 mask in executeBindings, so every view is rebound on the next
      // pass.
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
    // Any other id returns false, which tells the caller that this layout has no such variable.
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
    this.mModel = Model;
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
      // Reading and clearing under the same lock means a setter that runs during binding raises
      // its flag for the next pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String model1X1ThemeViewItemMessageText = null;
    java.lang.String model1X1ThemeViewItemIconForegroundColor = null;
    java.lang.String model1X1ThemeViewItemDividerColor = null;
    com.renmenia.theme.model.ThemeModel model = this.mModel;

    if ((dirtyFlags & 0x3L) != 0) {
        // With a null model the three strings stay null, and the adapters below still run with
        // those nulls and the null model.
        if (model != null) {
          model1X1ThemeViewItemMessageText = model.getItemMessageText();
          model1X1ThemeViewItemIconForegroundColor = model.getItemIconForegroundColor();
          model1X1ThemeViewItemDividerColor = model.getItemDividerColor();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.divider, model1X1ThemeViewItemDividerColor);
        // The loading view and root layout receive the whole model rather than a single value.
        com.renmenia.theme.ThemeBindingAdapters.bindBackgroundShadow(this.loadingView, model, null, null, null);
        com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.actionIcon, model1X1ThemeViewItemIconForegroundColor);
        com.renmenia.theme.ThemeBindingAdapters.bindBackgroundShadow(this.rootLayout, model, null, null, null);
        com.renmenia.commonui.components.textView.TextViewBindingsKt.bindText(this.messageView, model1X1ThemeViewItemMessageText);
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
