/*
 * Applies a theme to a wallet detail header: the icon tint colour goes to leftIcon, and the card
 * text size and colour go to titleText. setItem stores the ThemeModel, sets dirty bit 0x1,
 * notifies the theme property and requests a rebind. executeBindings swaps the flags out under the
 * lock and, if bit 0x1 or 0x2 is set, reads the three values and hands them to the binding
 * adapters.
 */
package com.renmenia.egift.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.model.ThemeModel;

public final class WalletDetailBinding extends HeaderBinding {
  public static final SparseIntArray viewIdMap;

  public long mDirtyFlags = -1L;

  public WalletDetailBinding(DataBindingComponent _bindingComponent, @NonNull View _root) {
    // Nine slots: 0 to 2 for tagged views and 3 to 8 from viewIdMap.
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 9, null, viewIdMap));
  }

  static {
    viewIdMap = new SparseIntArray();
    viewIdMap.put(ViewIds.content_layout, 3);
    viewIdMap.put(ViewIds.card_view, 4);
    viewIdMap.put(ViewIds.card_image, 5);
    viewIdMap.put(ViewIds.header_layout, 6);
    viewIdMap.put(ViewIds.label_text, 7);
    viewIdMap.put(ViewIds.description_text, 8);
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.renmenia.theme.model.ThemeModel local = this.item;
    // These stay null when item is null, so the adapters still run and receive nulls.
    java.lang.Integer cardTextSize = null;
    java.lang.String iconTintColor = null;
    java.lang.String cardTextColor = null;

    // 0x3 covers setItem's bit 0x1 and invalidateAll's bit 0x2. For example, invalidateAll leaves
    // 0x2, and 0x2 & 0x3 = 2, so all three values are reapplied.
    if ((dirtyFlags & 0x3L) != 0) {
        if (local != null) {
          cardTextSize = local.getCardTextSize();
          iconTintColor = local.getIconTintColor();
          cardTextColor = local.getCardTextColor();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.leftIcon, iconTintColor);
      com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.titleText, cardTextSize);
      com.renmenia.theme.ThemeBindingAdapters.bindTextColor(this.titleText, cardTextColor);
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
        // Assigning 0x2 replaces any pending 0x1. That is enough, because 0x2 alone makes
        // executeBindings reapply every value.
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

  public WalletDetailBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    // Arguments follow the base constructor's order, not slot order: slot 1 first, slot 5 second,
    // slot 0 third, then slots 2, 8 and 7.
    super(_bindingComponent, _root, (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[2]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[8]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[7]
        );
    this.leftIcon.setTag(null);
    this.container.setTag(null);
    this.titleText.setTag(null);
    // setRootTag links the root view back to this binding, after the view tags above have been
    // cleared.
    setRootTag(_root);
    invalidateAll();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
