/*
 * Themes a credit-limit-decrease page: the background colour goes on the root container, colour
 * and size on one text view, and size on the other. Setters record dirty bits under the object's
 * lock and request a rebind. executeBindings copies and clears those bits, reads four values from
 * the model and passes them to the adapters.
 */
package com.renmenia.scc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class DecreaseCreditLimitBindingImpl extends DecreaseCreditLimitBinding {
  /**
   * Only the toolbar, container and button are looked up by id, into slots 3 to 5; slots 0 to 2
   * are the root and the two text views located by tag.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(ViewIds.transaction_detail_toolbar, 3);
    VIEW_IDS.put(ViewIds.transaction_detail_container, 4);
    VIEW_IDS.put(ViewIds.transaction_detail_button, 5);
  }

  // bit 0: model changed, bit 1: full rebind requested
  public long mDirtyFlags = -1L;

  @NonNull
  public final LinearLayoutCompat mboundView0;

  public DecreaseCreditLimitBindingImpl(DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
  }

  public DecreaseCreditLimitBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (BorderlessButton) bindings[5]
        , (GDToolbar) bindings[3]
        , (GDTextView) bindings[2]
        , (GDTextView) bindings[1]
        );
    this.mboundView0 = (LinearLayoutCompat) bindings[0];
    this.mboundView0.setTag(null);
    this.caption.setTag(null);
    this.description.setTag(null);
    setRootTag(root);
    // Sets bit 0x2, so the first pass binds everything even when no model has been set.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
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
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 57 is the only variable handled; other ids return false.
    if (57 == variableId) {
      setModel((ThemeModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setModel(@Nullable ThemeModel Model) {
    this.model = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(57);
    // The bit is set before requestRebind so the scheduled pass observes it.
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered, so this never reports a change.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing together under the lock means a concurrent setModel is never lost: its
    // bit is either read now or left for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String backgroundColor = null;
    Integer bodyTextSize = null;
    ThemeModel model = this.model;
    String bodyTextColor = null;
    Integer captionTextSize = null;

    // Worked case: after setModel the flags give 0x1 & 0x3 = 0x1, so the values are read; with a
    // null model all four stay null and the adapters receive null.
    if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                bodyTextColor = model.getBodyTextColor();
                bodyTextSize = model.getBodyTextSize();
                captionTextSize = model.getCaptionTextSize();
                backgroundColor = model.getBackgroundColor();
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        ThemeBindingAdapters.bindBackgroundColor(this.mboundView0, backgroundColor);
        TextViewBindingsKt.bindTextColor(this.caption, bodyTextColor);
        TextViewBindingsKt.bindTextSize(this.caption, bodyTextSize);
        TextViewBindingsKt.bindTextSize(this.description, captionTextSize);
    }
  }
}
