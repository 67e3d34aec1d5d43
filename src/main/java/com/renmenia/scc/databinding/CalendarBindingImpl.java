/*
 * Applies a ThemeModel's colours and body text size to a calendar header layout. setModel and
 * invalidateAll set a bit in mDirtyFlags and request a rebind. executeBindings later reads and
 * clears those bits under the object's lock, pulls four values from the model and hands them to
 * the theme and text-view adapters.
 */
package com.renmenia.scc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.renmenia.commonui.components.calendar.GDLptCalendar;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class CalendarBindingImpl extends CalendarBinding {
  /**
   * Maps ids of views without expressions to their slot in the array built by mapBindings; slots 0
   * to 3 are the root and the views that carry expressions, found by tag.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(ViewIds.calendar_label, 4);
    VIEW_IDS.put(ViewIds.calendar_header, 5);
    VIEW_IDS.put(ViewIds.calendar_image, 6);
    VIEW_IDS.put(ViewIds.calendar_view, 7);
  }

  // bit 0: model changed, bit 1: full rebind requested
  public long mDirtyFlags = -1L;

  @NonNull
  public final LinearLayout mboundView0;

  @NonNull
  public final ConstraintLayout mboundView2;

  public CalendarBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEW_IDS));
  }

  public CalendarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (GDLptCalendar) bindings[7]
        , (ImageView) bindings[1]
        , (RelativeLayout) bindings[5]
        , (GDTextView) bindings[3]
        );
    this.iconView.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (ConstraintLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // Starts with the full-rebind bit, so the first pass applies the theme even if setModel is
    // never called.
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
    // Only variable id 57 is accepted; it routes to setModel, and any other id returns false so
    // the caller knows it was ignored.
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
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // No observable fields are registered, so no field change ever triggers a rebind.
      default:
        return false;
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing in one locked step means a setModel racing with this pass either lands
    // first and is bound now, or sets its bit again for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String backgroundColor = null;
    Integer bodyTextSize = null;
    String iconColor = null;
    String titleTextColor = null;
    ThemeModel model = this.model;

    // Mask 0x3 covers both bits: after invalidateAll (0x2 & 0x3 = 0x2) or setModel (0x1) the
    // result is non-zero and the values are read; with a null model all four stay null.
    if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                bodyTextSize = model.getBodyTextSize();
                titleTextColor = model.getTitleTextColor();
                backgroundColor = model.getBackgroundColor();
                iconColor = model.getIconColor();
            }
    }

    if ((dirtyFlags & 0x3L) != 0) {
        ThemeBindingAdapters.bindColorFilter(this.iconView, iconColor);
        // The modal background adapter receives the whole model, possibly null, rather than a
        // single extracted value.
        ThemeBindingAdapters.bindModalBackground(this.mboundView0, model);
        ThemeBindingAdapters.bindBackgroundColor(this.mboundView2, backgroundColor);
        TextViewBindingsKt.bindTextSize(this.titleText, bodyTextSize);
        TextViewBindingsKt.bindTextColor(this.titleText, titleTextColor);
    }
  }
}
