/*
 * Binds an amount form with two amount fields, an action button and two link-style text views to a
 * ThemeModel and an ApplyActionListener. Each setter stores its value, ORs a bit into mDirtyFlags
 * and requests a rebind. executeBindings later takes and clears those flags under the lock and
 * reapplies only the groups whose bits are set. The theme bit or the full-rebind bit restyles the
 * field cursors and the text views' link colour and size. The full-rebind bit alone installs the
 * three click listeners, so they are attached once per full rebind.
 */
package com.renmenia.scc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.renmenia.commonui.components.AmountFormEditText;
import com.renmenia.commonui.components.FormEditText;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.greendotmobilesdk.DimenIds;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.scc.generated.callback.ButtonClickListener;
import com.renmenia.scc.presentation.apply.atp.ApplyActionListener;
import com.renmenia.scc.presentation.apply.atp.ATPState;
import com.renmenia.theme.model.ThemeModel;

public final class ApplyAtpBinding extends AmountFormBinding implements ButtonClickListener.Listener {
  /**
   * Puts two views that carry no binding tag into slots 6 and 7, found by ID, so mapBindings can
   * place them in the array; the array size of 8 passed below covers slots 0 through 7.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.atpFirstLabelText, 6);
    sViewsWithIds.put(ViewIds.atpSecondLabelText, 7);
  }

  /**
   * Starts at -1, so every bit is set until the constructor's invalidateAll replaces it with 0x8;
   * the methods below change it only inside synchronized(this).
   */
  public long mDirtyFlags = -1L;
  /**
   * Each callback is built with this binding and its own id (3 for the button, 1 for the subtitle,
   * 2 for the title), and executeBindings attaches it to its view.
   */
  public final ButtonClickListener actionButtonCallback;
  public final ButtonClickListener subtitleCallback;
  public final ButtonClickListener titleCallback;

  public ApplyAtpBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }
  /**
   * The casts fix which tagged slot feeds which superclass field by position: slot 4 becomes
   * actionButton, slot 5 firstAmountField and slot 3 secondAmountField.
   */
  public ApplyAtpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
      , (AppCompatImageButton) bindings[4]
      , (AmountFormEditText) bindings[5]
      , (AmountFormEditText) bindings[3]
      , (GDTextView) bindings[2]
      , (GDTextView) bindings[1]
      );
    // Clears the binding tags that mapping relied on, on each bound view and the root layout;
    // setRootTag then links this binding to the root view.
    this.actionButton.setTag(null);
    this.firstAmountField.setTag(null);
    this.secondAmountField.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    setRootTag(root);
    // The callbacks are created before invalidateAll, so the rebind it requests finds them already
    // set.
    actionButtonCallback = new ButtonClickListener(this, 3);
    subtitleCallback = new ButtonClickListener(this, 1);
    titleCallback = new ButtonClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Replaces the flags rather than ORing into them; 0x8 lies inside the theme mask 0xa, so a
        // full rebind also restyles the views.
        mDirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // True whenever any bit is set, so a pending setAtp alone also counts as pending work.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    // Returns true for ids 9, 57 and 7 and false for any other; a value of the wrong type throws
    // ClassCastException at the cast. Id 9 is cast and dropped, so it sets no flag.
    boolean variableSet = true;
    if (9 == variableId) {
      // Accepted but not bound in this layout.
      ATPState atpState = (ATPState) variable;
    }
    else if (57 == variableId) {
      setItem((ThemeModel) variable);
    }
    else if (7 == variableId) {
      setAtp((ApplyActionListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /** Binds again with the values as they are now. */
  @Override
  public final void refresh() {
    invalidateAll();
  }

  @Override
  public final void setAtp(ApplyActionListener Atp) {
    this.atp = Atp;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public final void setItem(ThemeModel Item) {
    this.item = Item;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    // Copies and clears the flags inside the lock, so a setter called while the views update sets
    // fresh bits for the next pass instead of having them wiped.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemLinkColor = null;
    java.lang.Integer itemLinkTextSize = null;
    java.lang.String itemAccentColor = null;
    ThemeModel item = this.item;

    // With a null item all three theme values stay null, and the adapters below still receive
    // those nulls.
    if ((dirtyFlags & 0xaL) != 0) {
                if (item != null) {
                    itemLinkColor = item.getLinkColor();
                    itemLinkTextSize = item.getLinkTextSize();
                    itemAccentColor = item.getAccentColor();
                }
    }
    if ((dirtyFlags & 0x8L) != 0) {
      // Only the full-rebind bit reaches here. After the constructor the flags are 0x8, so both
      // this block and the theme block run.
      this.actionButton.setOnClickListener(actionButtonCallback);
      this.titleView.setOnClickListener(titleCallback);
      this.subtitleView.setOnClickListener(subtitleCallback);
    }
    if ((dirtyFlags & 0xaL) != 0) {
        // Each amount field gets the accent colour plus the main and sub form-field sizes, read as
        // pixel floats from that field's own resources.
        com.renmenia.theme.ThemeBindingAdapters.bindCursor(this.firstAmountField, itemAccentColor, this.firstAmountField.getResources().getDimension(DimenIds.formFieldSizeMain), this.firstAmountField.getResources().getDimension(DimenIds.formFieldSizeSub));
        com.renmenia.theme.ThemeBindingAdapters.bindCursor(this.secondAmountField, itemAccentColor, this.secondAmountField.getResources().getDimension(DimenIds.formFieldSizeMain), this.secondAmountField.getResources().getDimension(DimenIds.formFieldSizeSub));
        TextViewBindingsKt.bindTextSize(this.titleView, itemLinkTextSize);
        TextViewBindingsKt.bindTextColor(this.titleView, itemLinkColor);
        TextViewBindingsKt.bindTextColor(this.subtitleView, itemLinkColor);
        TextViewBindingsKt.bindTextSize(this.subtitleView, itemLinkTextSize);
    }
  }
  /* dirty flags
      0x2L: item
      0x4L: atp
      0x8L: full rebind
  */
}
