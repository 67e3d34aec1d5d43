/*
 * Applies colors, text sizes, fonts and shadow from a ThemeModel to the amount-entry screen's
 * views. Changes are tracked in pendingFlags: setThemeModel sets bit 0x1 and invalidateAll sets
 * bit 0x2. After requestRebind, the data binding runtime calls executeBindings. That method takes
 * and clears the flags under the instance lock and, if either bit is set, reads the theme once and
 * passes its values to the theme and text-view binding adapters.
 */
package com.renmenia.debitcardtransfer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.editText.GDAmountInputField;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class TransferAmountBindingImpl extends TransferAmountBinding {
  /**
   * Maps the ids of views that have an id but no binding tag to their slot in the bindings array.
   * Slots 9 to 16 come from here, and mapBindings fills slots 0 to 8 from the views' tags.
   */
  public static final SparseIntArray viewIdMap;

  static  {
    viewIdMap = new SparseIntArray();
    viewIdMap.put(ViewIds.toolbar, 9);
    viewIdMap.put(ViewIds.hintText, 10);
    viewIdMap.put(ViewIds.headerText, 11);
    // The view with id amountTitleText lands in slot 12, which the constructor passes as
    // titleText.
    viewIdMap.put(ViewIds.amountTitleText, 12);
    viewIdMap.put(ViewIds.noteText, 13);
    viewIdMap.put(ViewIds.limitText, 14);
    viewIdMap.put(ViewIds.totalText, 15);
    viewIdMap.put(ViewIds.feeText, 16);
  }

  /**
   * Dirty bits for the next binding pass. Every read and write in this class happens inside
   * synchronized(this).
   */
  public long pendingFlags;

  @NonNull
  public final RelativeLayout rootLayout;

  public TransferAmountBindingImpl(DataBindingComponent aBindingComponent, @NonNull View aRoot) {
    // 17 is the length of the bindings array and covers slots 0 through 16, the highest slot in
    // viewIdMap.
    this(aBindingComponent, aRoot, mapBindings(aBindingComponent, aRoot, 17,
        null, viewIdMap));
  }

  @Override
  public final void setThemeModel(@Nullable ThemeModel aThemeModel) {
    // The field is written before the flag is raised, so a binding pass that sees the flag also
    // sees the new model.
    super.mThemeModel = aThemeModel;
    synchronized(this) {
      pendingFlags |= 0x1L;
    }
    // Notifies property-change listeners using 57, the same id that setVariable accepts for the
    // theme.
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @SuppressWarnings({"unchecked", "RedundantCast", "StatementWithEmptyBody", "MismatchedQueryAndUpdateOfCollection"})
  public TransferAmountBindingImpl(DataBindingComponent aBindingComponent, View aRoot,
      Object[] aBindings) {
    // The slot order is fixed by mapBindings. For example, aBindings[1] becomes amountInput,
    // aBindings[7] becomes container and aBindings[2] becomes contentLayout.
    super(aBindingComponent, aRoot, (FrameLayout) aBindings[7], (BorderlessButton) aBindings[8], (View) aBindings[3], (GDTextView) aBindings[11], (GDTextView) aBindings[12], (GDTextView) aBindings[4], (GDAmountInputField) aBindings[1], (GDTextView) aBindings[10], (ConstraintLayout) aBindings[2], (GDTextView) aBindings[16], (GDTextView) aBindings[15], (GDTextView) aBindings[13], (GDTextView) aBindings[14], (GDTextView) aBindings[5], (ImageView) aBindings[6], (GDToolbar) aBindings[9]);
    // Marks everything dirty until invalidateAll below replaces the value with 0x2.
    pendingFlags = -1;
    // Clears the binding tags that mapBindings read from these views. The views in slots 9 to 16
    // were found by id and have no such tags to clear.
    container.setTag(null);
    actionButton.setTag(null);
    divider.setTag(null);
    balanceText.setTag(null);
    amountInput.setTag(null);
    // Slot 0 holds the layout root. It is kept only here because the abstract class has no field
    // for it.
    rootLayout = (RelativeLayout) aBindings[0];
    rootLayout.setTag(null);
    contentLayout.setTag(null);
    errorText.setTag(null);
    infoIcon.setTag(null);
    // Stores this binding on the root view so the data binding runtime can find the binding again
    // from the view.
    setRootTag(aRoot);
    // Forces a first pass that runs every adapter, even if no theme is ever set; with a null theme
    // each adapter receives null.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Assignment rather than OR discards bit 0x1, but no work is lost because every check in
      // executeBindings tests the combined mask 0x3.
      pendingFlags = 0x2;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (pendingFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only the theme variable, id 57, is handled here. Any other id returns false so the caller
    // knows this binding did not accept it.
    if (57 == variableId) {
      setThemeModel((ThemeModel) variable);
    } else  {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields were registered (the local field count is 0), so there is never a
    // change to react to.
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // The flags are copied and cleared in one locked step. A setter that runs during the rest of
      // this pass raises new bits for the next pass instead of being lost.
      dirtyFlags = pendingFlags;
      pendingFlags = 0;
    }

    ThemeModel themeModel = mThemeModel;
    String themeModelButtonColor = null;
    String themeModelButtonTextColor = null;
    Integer themeModelButtonCornerRadius = null;
    String themeModelAccentColor = null;
    String themeModelBackgroundColor = null;
    String themeModelBodyTextColor = null;
    String themeModelAmountFont = null;
    String themeModelAmountTextColor = null;
    Integer themeModelAmountTextSize = null;
    // Mask 0x3 covers both bits that this class ever sets, so the theme is read on any pass that
    // has work to do.
    if ((dirtyFlags & 0x3) != 0) {

      // With a null theme, all nine locals stay null and each adapter below is called with null.
      if (themeModel != null) {
          themeModelButtonColor = themeModel.getButtonColor();
          themeModelButtonTextColor = themeModel.getButtonTextColor();
          themeModelButtonCornerRadius = themeModel.getButtonCornerRadius();
          themeModelAccentColor = themeModel.getAccentColor();
          themeModelBackgroundColor = themeModel.getBackgroundColor();
          themeModelBodyTextColor = themeModel.getBodyTextColor();
          themeModelAmountFont = themeModel.getAmountFont();
          themeModelAmountTextColor = themeModel.getAmountTextColor();
          themeModelAmountTextSize = themeModel.getAmountTextSize();
      }
    }
    if ((dirtyFlags & 0x3) != 0) {
      ThemeBindingAdapters.bindBackgroundColor(this.container, themeModelBackgroundColor);
      ThemeBindingAdapters.bindTextColor(this.actionButton, themeModelButtonTextColor);
      ThemeBindingAdapters.bindBackgroundCorners(this.actionButton, themeModelButtonCornerRadius, themeModelButtonColor, null);
      // The divider is painted with the background color rather than the accent color, so it
      // matches the page behind it.
      ThemeBindingAdapters.bindBackgroundColor(this.divider, themeModelBackgroundColor);
      TextViewBindingsKt.bindTextColor(this.balanceText, themeModelBodyTextColor);
      TextViewBindingsKt.bindTextColor(this.amountInput, themeModelAmountTextColor);
      TextViewBindingsKt.bindTextSize(this.amountInput, themeModelAmountTextSize);
      TextViewBindingsKt.bindFontFamily(this.amountInput, themeModelAmountFont);
      ThemeBindingAdapters.bindBackgroundColor(this.rootLayout, themeModelBackgroundColor);
      // The contentLayout adapter receives the whole model instead of single extracted values, and
      // its remaining three arguments are null.
      ThemeBindingAdapters.bindBackgroundShadow(this.contentLayout, themeModel, null, null, null);
      TextViewBindingsKt.bindTextColor(this.errorText, themeModelBodyTextColor);
      ThemeBindingAdapters.bindColorFilter(this.infoIcon, themeModelAccentColor);
    }
  }
}
