/*
 * Binds a ThemeModel to the calendar detail views. setItem stores the model and sets dirty bit 0,
 * and invalidateAll sets bit 1. executeBindings reads and clears those bits under the object lock,
 * then pushes colors and button sizing through ThemeBindingAdapters. The constructor maps the
 * inflated tree into a seven-slot array, hands four slots to CalendarBinding and keeps the outer
 * layout and inner container as its own fields.
 */
package com.renmenia.vault.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.buttons.OutlinedButton;
import com.renmenia.commonui.components.calendar.GDLptCalendar;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class CalendarDetailBindingImpl extends CalendarBinding {
  /**
   * Maps layout view ids to slots 4 to 6 of the bindings array. Views without an entry here are
   * placed by their binding tag, filling slots 0 to 3.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.calendar_title_text, 4);
    sViewsWithIds.put(ViewIds.calendar_view, 5);
    sViewsWithIds.put(ViewIds.calendar_outlined_button, 6);
  }

  @NonNull
  public final LinearLayout detailLayout;
  @NonNull
  public final ConstraintLayout mboundView1;

  /**
   * Bit 0 means the item changed and bit 1 means rebind everything. The starting value is replaced
   * by invalidateAll before the constructor returns.
   */
  public long mDirtyFlags = -1L;

  public CalendarDetailBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  public CalendarDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (GDLptCalendar) bindings[5]
      , (OutlinedButton) bindings[6]
      , (ImageView) bindings[1]
      , (BorderlessButton) bindings[3]
      );
    GDTextView titleText = (GDTextView) bindings[4];
    this.image.setTag(null);
    this.detailLayout = (LinearLayout) bindings[0];
    this.detailLayout.setTag(null);
    this.mboundView1 = (ConstraintLayout) bindings[2];
    this.mboundView1.setTag(null);
    this.closeButton.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Assigning 2 instead of OR-ing drops any pending item bit. That does no harm, because bit
        // 1 already makes every view rebind.
        mDirtyFlags = 2;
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
    // Only variable id 57 is accepted. A value that is not a ThemeModel throws ClassCastException,
    // while null is passed on to setItem.
    if (57 == variableId) {
      setItem((ThemeModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setItem(@Nullable ThemeModel Item) {
    this.item = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing under the lock means a setItem that races with this call sets its bit
      // afterwards and schedules another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String buttonColor = null;
    java.lang.String backgroundColor = null;
    java.lang.Integer buttonSize = null;
    com.renmenia.theme.model.ThemeModel item = this.item;
    java.lang.String iconColor = null;
    java.lang.String buttonTextColor = null;

    // Example: after invalidateAll the flags are 2, and 2 & 3 is 2, so every view rebinds. After
    // setItem alone they are 1, which gives the same result.
    if ((dirtyFlags & 0x3L) != 0) {
        // With a null item, every color and the size stay null and are still passed to the
        // adapters below.
        if (item != null) {
          buttonColor = item.getButtonColor();
          backgroundColor = item.getBackgroundColor();
          buttonSize = item.getButtonSize();
          iconColor = item.getIconColor();
          buttonTextColor = item.getButtonTextColor();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      ThemeBindingAdapters.bindColorFilter(this.image, iconColor);
      // bindBackgroundShadow receives the whole item and is called even when it is null.
      ThemeBindingAdapters.bindBackgroundShadow(this.detailLayout, item, null, null, null);
      ThemeBindingAdapters.bindBackgroundColor(this.mboundView1, backgroundColor);
      ThemeBindingAdapters.bindTextColor(this.closeButton, buttonTextColor);
      ThemeBindingAdapters.bindBackgroundCorners(this.closeButton, buttonSize, buttonColor, null);
    }
  }
}
