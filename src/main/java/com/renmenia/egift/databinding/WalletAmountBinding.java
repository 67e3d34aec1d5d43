/*
 * Applies the theme's amount text size to the title text of a wallet amount layout. setItem stores
 * the ThemeModel, sets dirty bit 0x1, notifies the theme property and schedules a rebind.
 * executeBindings later takes and clears the flags under the lock, reads the size when a theme is
 * set, and passes it, possibly null, to bindTextSize.
 */
package com.renmenia.egift.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.model.ThemeModel;

public final class WalletAmountBinding extends RewardsTemplateHeaderBinding {
  public static final SparseIntArray viewIdMap;

  /**
   * -1 sets every bit, so hasPendingBindings is true from construction until executeBindings first
   * runs.
   */
  public long mDirtyFlags = -1L;

  public WalletAmountBinding(DataBindingComponent _bindingComponent, @NonNull View _root) {
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 3, null, viewIdMap));
  }

  static {
    viewIdMap = new SparseIntArray();
    // Slot 2 is the only slot looked up by view id; slots 0 and 1 come from tagged views.
    viewIdMap.put(ViewIds.amount_label_text, 2);
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Because the flags are copied and zeroed together under the lock, a setItem that runs during
    // this pass sets a bit that the next pass will see instead of losing it.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.renmenia.theme.model.ThemeModel local = this.item;
    java.lang.Integer amountTextSize = null;

    // The 0x3 mask fires for a new theme (0x1) or for invalidateAll (0x2). For example, after
    // setItem the flags are 0x1, and 0x1 & 0x3 = 1 is nonzero.
    if ((dirtyFlags & 0x3L) != 0) {
        if (local != null) {
          amountTextSize = local.getAmountTextSize();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Without a theme the size stays null and is still passed on.
      com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.titleText, amountTextSize);
    }
  }

  @Override
  public final void setItem(ThemeModel Item) {
    this.item = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // 57 is the id of the theme binding variable
    notifyPropertyChanged(57);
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
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      if (57 == variableId) {
        this.setItem((com.renmenia.theme.model.ThemeModel) variable);
      }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public WalletAmountBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    // bindings[1] and bindings[2] go to the base class in that order. Slot 0, the root
    // ConstraintLayout, only has its tag cleared and is not kept.
    super(_bindingComponent, _root, (com.renmenia.commonui.components.textView.GDTextView) bindings[1]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[2]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    this.titleText.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
