/*
 * Themes a wallet list card: executeBindings pushes eleven ThemeModel values onto an image, four
 * buttons, a back button and the root layout through ThemeBindingAdapters. setItem stores the
 * theme, sets dirty bit 0x1, notifies the theme property and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings copies and clears the flags under the lock and
 * reapplies every value when either bit is set, passing nulls when no theme is set. mapBindings
 * locates views into seventeen slots, and the constructor hands most of them to ThemeInfoBinding.
 */
package com.renmenia.egift.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.model.ThemeModel;

public final class WalletListBinding extends ThemeInfoBinding {
  public static final SparseIntArray viewIdMap;

  /**
   * -1 sets every bit, so the binding reports pending work from construction until executeBindings
   * first runs.
   */
  public long mDirtyFlags = -1L;

  /**
   * Declared here rather than in ThemeInfoBinding; it is filled from slot 0 of the bindings array.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  public WalletListBinding(DataBindingComponent _bindingComponent, @NonNull View _root) {
    // Seventeen slots, because viewIdMap's highest index is 16. Indexes 0 to 6 come from tagged
    // views and 7 to 16 from view ids.
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 17, null, viewIdMap));
  }

  static {
    viewIdMap = new SparseIntArray();
    viewIdMap.put(ViewIds.title_text, 7);
    viewIdMap.put(ViewIds.value_text, 8);
    viewIdMap.put(ViewIds.subtitle_text, 9);
    viewIdMap.put(ViewIds.balance_text, 10);
    viewIdMap.put(ViewIds.status_text, 11);
    viewIdMap.put(ViewIds.button_layout, 12);
    viewIdMap.put(ViewIds.fieldValuePin, 13);
    viewIdMap.put(ViewIds.cardFront, 14);
    viewIdMap.put(ViewIds.balanceSpinner, 15);
    viewIdMap.put(ViewIds.barcodeGroup, 16);
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Because the flags are copied and cleared under the lock, a concurrent setItem sets a bit
    // that the next pass will see.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.renmenia.theme.model.ThemeModel local = this.item;
    // All eleven locals stay null when no theme is set, and the adapters below still receive those
    // nulls.
    java.lang.Integer cardCornerRadius = null;
    java.lang.String secondaryButtonTextColor = null;
    java.lang.Integer buttonCornerRadius = null;
    java.lang.String primaryButtonTextColor = null;
    java.lang.String iconTintColor = null;
    java.lang.String cardBorderColor = null;
    java.lang.String primaryButtonColor = null;
    java.lang.String secondaryButtonColor = null;
    java.lang.String logoBackgroundColor = null;
    java.lang.String primaryButtonBorderColor = null;
    java.lang.String cardBackgroundColor = null;

    // 0x3 tests for a new theme (0x1) or invalidateAll (0x2). Right after construction the flags
    // are 0x2, so the first pass applies every value.
    if ((dirtyFlags & 0x3L) != 0) {
        if (local != null) {
          cardCornerRadius = local.getCardCornerRadius();
          secondaryButtonTextColor = local.getSecondaryButtonTextColor();
          buttonCornerRadius = local.getButtonCornerRadius();
          primaryButtonTextColor = local.getPrimaryButtonTextColor();
          iconTintColor = local.getIconTintColor();
          cardBorderColor = local.getCardBorderColor();
          primaryButtonColor = local.getPrimaryButtonColor();
          secondaryButtonColor = local.getSecondaryButtonColor();
          logoBackgroundColor = local.getLogoBackgroundColor();
          primaryButtonBorderColor = local.getPrimaryButtonBorderColor();
          cardBackgroundColor = local.getCardBackgroundColor();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The image gets the card corner radius, with the logo background colour and the card
      // background colour as its two colour arguments.
      com.renmenia.theme.ThemeBindingAdapters.bindBackgroundCorners(this.barcodeImage, cardCornerRadius, logoBackgroundColor, cardBackgroundColor);
      com.renmenia.theme.ThemeBindingAdapters.bindTextColor(this.useButton, primaryButtonTextColor);
      // The use and select buttons share the primary set: primary text colour, button radius,
      // primary fill and primary border colour.
      com.renmenia.theme.ThemeBindingAdapters.bindBackgroundCorners(this.useButton, buttonCornerRadius, primaryButtonColor, primaryButtonBorderColor);
      com.renmenia.theme.ThemeBindingAdapters.bindTextColor(this.detailsButton, secondaryButtonTextColor);
      // The details and check-balance buttons share the secondary colours and pass null as the
      // last colour argument, unlike the primary buttons.
      com.renmenia.theme.ThemeBindingAdapters.bindBackgroundCorners(this.detailsButton, buttonCornerRadius, secondaryButtonColor, null);
      com.renmenia.theme.ThemeBindingAdapters.bindTextColor(this.selectButton, primaryButtonTextColor);
      com.renmenia.theme.ThemeBindingAdapters.bindBackgroundCorners(this.selectButton, buttonCornerRadius, primaryButtonColor, primaryButtonBorderColor);
      com.renmenia.theme.ThemeBindingAdapters.bindTextColor(this.checkBalanceButton, secondaryButtonTextColor);
      com.renmenia.theme.ThemeBindingAdapters.bindBackgroundCorners(this.checkBalanceButton, buttonCornerRadius, secondaryButtonColor, null);
      // Only the back button is tinted, using the icon tint colour.
      com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.backButton, iconTintColor);
      // The root layout takes the card radius, the card background colour and the card border
      // colour.
      com.renmenia.theme.ThemeBindingAdapters.bindBackgroundCorners(this.rootLayout, cardCornerRadius, cardBackgroundColor, cardBorderColor);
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
    // requestRebind schedules executeBindings for later rather than running it inline, so several
    // setItem calls made before that pass lead to one pass.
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
      // Any other variable id returns false, telling the caller that the variable was not handled.
      variableSet = false;
    }
    return variableSet;
  }

  public WalletListBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    // Arguments follow the base constructor's parameter order, not slot order. For example,
    // bindings[10] is the second argument and bindings[8] the eleventh.
    super(_bindingComponent, _root, (android.widget.ImageView) bindings[1]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[10]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[2]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[3]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[4]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[6]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[7]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[9]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[11]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[8]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[13]
        , (View) bindings[14]
        , (View) bindings[15]
        , (View) bindings[16]
        );
    this.barcodeImage.setTag(null);
    this.useButton.setTag(null);
    this.detailsButton.setTag(null);
    this.selectButton.setTag(null);
    this.checkBalanceButton.setTag(null);
    this.backButton.setTag(null);
    // rootLayout belongs to this class, so it is assigned after super from slot 0, the root
    // ConstraintLayout.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(_root);
    // Sets the flags to 0x2 and requests the first rebind, which applies the current theme, or
    // nulls when none is set.
    invalidateAll();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
