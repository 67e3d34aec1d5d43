/*
 * Themes the amount entry screen: the RelativeLayout background, the amount field's text size,
 * font weight and cursor, and the item list's divider and shadow. The constructor captures views
 * from mapBindings, then calls invalidateAll. setModel marks bit 0x1 and requests a rebind.
 * executeBindings takes the flags out under the lock and reapplies every style when either the
 * model bit or the invalidateAll bit is set.
 */
package com.renmenia.billpay.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.editText.GDAmountInputField;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.DimenIds;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class PaymentAmountInputBindingImpl extends PaymentAmountInputBinding {
  /**
   * Slots 3 to 7 are found by id. scrollView and contentLayout, at 4 and 5, fill slots but are
   * kept in no field.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.toolbar, 3);
    sViewsWithIds.put(ViewIds.scrollView, 4);
    sViewsWithIds.put(ViewIds.contentLayout, 5);
    sViewsWithIds.put(ViewIds.titleView, 6);
    sViewsWithIds.put(ViewIds.submitButton, 7);
  }
  // views
  @NonNull
  public final RelativeLayout mboundView0;

  public PaymentAmountInputBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots, indices 0 to 7, with no included layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }
  public PaymentAmountInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (BorderlessButton) bindings[7]
        , (GDAmountInputField) bindings[1]
        , (GDTextView) bindings[6]
        , (RecyclerView) bindings[2]
        , (GDToolbar) bindings[3]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Only the tagged views in slots 0 to 2 have their tags cleared.
    this.mboundView0.setTag(null);
    this.amountField.setTag(null);
    this.itemList.setTag(null);
    setRootTag(root);
    // Must follow the assignments because it requests a rebind. It sets the flags to 0x2 so the
    // first pass styles every view even before setModel.
    invalidateAll();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void setModel(ThemeModel Model) {
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Integer modelTextSize = null;
    ThemeModel model = mModel;
    String modelDividerColor = null;
    String modelFontWeight = null;
    String modelBackgroundColor = null;
    String modelAccentColor = null;

    if ((dirtyFlags & 0x3L) != 0) {
        // With a null model the boxed text size and the four strings all stay null, and they are
        // still passed to the adapters below.
        if (model != null) {
            // read model.getTextSize()
            modelTextSize = model.getTextSize();
            // read model.getDividerColor()
            modelDividerColor = model.getDividerColor();
            // read model.getFontWeight()
            modelFontWeight = model.getFontWeight();
            // read model.getBackgroundColor()
            modelBackgroundColor = model.getBackgroundColor();
            // read model.getAccentColor()
            modelAccentColor = model.getAccentColor();
        }
    }

    if ((dirtyFlags & 0x3L) != 0) {
        ThemeBindingAdapters.bindOuterCornerBackground(this.mboundView0, null, modelBackgroundColor, null, null);
        TextViewBindingsKt.bindTextSize(this.amountField, modelTextSize);
        TextViewBindingsKt.bindFontWeight(this.amountField, modelFontWeight);
        // Cursor dimensions are read from resources on every pass. This screen uses
        // ThemeBindingAdapters.bindCursor, while the form binding uses FormEditText's companion.
        ThemeBindingAdapters.bindCursor(this.amountField, modelAccentColor, this.amountField.getResources().getDimension(DimenIds.cursorWidth), this.amountField.getResources().getDimension(DimenIds.cursorHeight));
        ThemeBindingAdapters.bindDivider(this.itemList, modelDividerColor);
        // The shadow receives the whole model, even when it is null.
        ThemeBindingAdapters.bindBackgroundShadow(this.itemList, model, null, null, null);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Assignment, not OR, so earlier bits are dropped; 0x2 alone still passes the 0x3 mask.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet;
    if (57 == variableId) {
      setModel((ThemeModel) variable);
      variableSet = true;
    } else {
      variableSet = false;
    }
    return variableSet;
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model
      flag 1 (0x2L): null
    flag mapping end*/
}
