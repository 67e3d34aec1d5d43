/*
 * Applies a theme model to the cash-now container layout. setModel stores the model and sets a
 * dirty bit, and the library later calls executeBindings, which reads the background color and
 * title text size and hands them to the theme adapters. Dirty bits live in mDirtyFlags and are
 * guarded by synchronizing on this: 0x1 marks a new model, 0x2 a full invalidation. Construction
 * maps the views, clears their tags and invalidates everything, so the first pass always binds,
 * even with a null model.
 */
package com.renmenia.managecard.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class CashNowContainerBindingImpl extends CashNowContainerBinding {
  /**
   * Views found by resource id rather than by binding tag, each mapped to its slot in the bindings
   * array; slots 3 and 4 are filled but not kept as fields.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(ViewIds.needCashNowIcon, 3);
    sViewsWithIds.put(ViewIds.needCashNowText, 4);
  }

  @NonNull
  public final ConstraintLayout mboundView0;

  /**
   * Starts with every bit set; the constructor replaces this with 0x2 before any pass runs.
   */
  public long mDirtyFlags = -1;

  public CashNowContainerBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree into a 5-slot array: slot 0 is the root layout, 1 the title,
    // 2 the spacer, and 3 and 4 the id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  public CashNowContainerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (View) bindings[2]
        , (GDTextView) bindings[1]
        );
    this.spacer.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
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
    // 57 is the id of the model variable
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
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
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
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String modelBgColor = null;
    com.renmenia.theme.model.ThemeModel model = mModel;
    java.lang.Integer modelTitleTextSize = null;

    // Mask 0x3 means the model changed or everything was invalidated. With a null model both
    // values stay null and are still passed to the adapters below.
    if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    // read model.titleTextSize
                    modelTitleTextSize = model.getTitleTextSize();
                    // read model.bgColor
                    modelBgColor = model.getBgColor();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        ThemeBindingAdapters.bindBackgroundColor(this.spacer, modelBgColor);
        ThemeBindingAdapters.bindBackgroundShadow(this.mboundView0, model, null, null, null);
        TextViewBindingsKt.bindTextSize(this.titleView, modelTitleTextSize);
    }
  }
}
