/*
 * Applies a ThemeModel to a card detail screen: the header view's text size comes from the card
 * body text size, and the root layout's background comes from the background color. The
 * constructor gathers the layout's views into a ten-slot array, hands eight of them to the
 * superclass and schedules a first binding pass. setThemeModel and invalidateAll record what
 * changed as bits in mDirtyFlags and request a rebind. executeBindings then takes those bits,
 * reads the theme and pushes its values into the two views.
 */
package com.renmenia.egift.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public final class CardDetailBindingImpl extends CardDetailBinding {

  /**
   * Maps each listed view ID to its slot in the bindings array filled by mapBindings; slots 0 and
   * 1, the root layout and the header view, are not listed here.
   */
  public static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.toolbar, 2);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.content_layout, 3);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.rewards_card_view, 4);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.first_info_text, 5);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.second_info_text, 6);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.third_info_text, 7);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.secondary_button, 8);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.primary_button, 9);
  }

  /**
   * Bit 0x1 marks a new theme model and 0x2 a full rebind; every read and write of these bits
   * happens under the lock on this object.
   */
  public long mDirtyFlags = -1L;

  public CardDetailBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  public CardDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots 2 and 3, the toolbar and the content layout, are looked up but not handed on.
    super(bindingComponent, root,
        (com.renmenia.commonui.components.textView.GDTextView) bindings[1],
        (com.renmenia.commonui.components.textView.GDTextView) bindings[5],
        (com.renmenia.commonui.components.textView.GDTextView) bindings[6],
        (com.renmenia.commonui.components.textView.GDTextView) bindings[7],
        (com.renmenia.egift.customView.rewardsCardView.RewardsCardView) bindings[4],
        (com.renmenia.commonui.components.buttons.OutlinedButton) bindings[9],
        (com.renmenia.commonui.components.buttons.BorderlessButton) bindings[8],
        (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    this.headerView.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the full-rebind bit so the first pass applies theme values even before setThemeModel is
    // called, with null values if it never is.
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
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (57 == variableId) {
        setThemeModel((com.renmenia.theme.model.ThemeModel) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setThemeModel(com.renmenia.theme.model.ThemeModel ThemeModel) {
    this.mThemeModel = ThemeModel;
    synchronized(this) {
        // The OR keeps a full-rebind bit that is still pending.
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
    // Taking and clearing the flags together means a setter that runs during this pass sets fresh
    // bits for another pass instead of having them wiped.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    com.renmenia.theme.model.ThemeModel themeModel = mThemeModel;
    java.lang.String themeModelBG = null;
    java.lang.Integer themeModelCardBodySize = null;

    // Mask 0x3 covers both bits, so either change rebinds both views: after only setThemeModel the
    // flags are 0x1, and 0x1 & 0x3 is nonzero.
    if ((dirtyFlags & 0x3L) != 0) {



        // With no theme model both values stay null, and those nulls are still passed to the
        // binding adapters below.
        if (themeModel != null) {
            // read themeModel.getCardBodyTextSize()
            themeModelCardBodySize = themeModel.getCardBodyTextSize();
            // read themeModel.getBackgroundColor()
            themeModelBG = themeModel.getBackgroundColor();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.headerView, themeModelCardBodySize);
        com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.rootLayout, themeModelBG);
    }
  }
  /* flag mapping
      flag 0 (0x1L): themeModel
      flag 1 (0x2L): null
    flag mapping end*/
}
