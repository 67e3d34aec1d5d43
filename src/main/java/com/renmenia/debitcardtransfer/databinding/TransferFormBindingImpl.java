/*
 * Styles the form screen from a ThemeModel: the action button's text color and rounded background,
 * the input field's end-icon tint and accent color, and the root background. setThemeModel sets
 * bit 0x1 and invalidateAll sets bit 0x2. executeBindings clears both under the instance lock and,
 * when either was set, reads the theme and runs each adapter once.
 */
package com.renmenia.debitcardtransfer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.renmenia.commonui.components.FormEditText;
import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.DimenIds;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class TransferFormBindingImpl extends TransferFormBinding {
  public static final SparseIntArray viewIdMap;

  static  {
    // Slots 3 and 4 come from view ids. Slots 0 to 2 are filled from binding tags by mapBindings.
    viewIdMap = new SparseIntArray();
    viewIdMap.put(ViewIds.toolbar, 3);
    // The view with id formTitleText goes to slot 4, which becomes titleText.
    viewIdMap.put(ViewIds.formTitleText, 4);
  }

  /**
   * Guarded by synchronized(this) wherever it is read or changed.
   */
  public long pendingFlags;

  @NonNull
  public final RelativeLayout rootLayout;

  public TransferFormBindingImpl(DataBindingComponent aBindingComponent, @NonNull View aRoot) {
    // 5 is the length of the bindings array, which covers slots 0 through 4.
    this(aBindingComponent, aRoot, mapBindings(aBindingComponent, aRoot, 5,
        null, viewIdMap));
  }

  @Override
  public final void setThemeModel(@Nullable ThemeModel aThemeModel) {
    super.mThemeModel = aThemeModel;
    synchronized(this) {
      pendingFlags |= 0x1L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @SuppressWarnings({"unchecked", "RedundantCast", "StatementWithEmptyBody", "MismatchedQueryAndUpdateOfCollection"})
  public TransferFormBindingImpl(DataBindingComponent aBindingComponent, View aRoot,
      Object[] aBindings) {
    // The action button is in slot 2 and the input field is in slot 1; the root RelativeLayout in
    // slot 0 is stored separately below.
    super(aBindingComponent, aRoot, (BorderlessButton) aBindings[2], (FormEditText) aBindings[1], (GDTextView) aBindings[4], (GDToolbar) aBindings[3]);
    pendingFlags = -1;
    actionButton.setTag(null);
    inputField.setTag(null);
    rootLayout = (RelativeLayout) aBindings[0];
    rootLayout.setTag(null);
    setRootTag(aRoot);
    // Ensures the first binding pass applies every adapter, with null values when no theme has
    // been set yet.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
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
    // Accepts only id 57, the theme. Every other id is reported as not set.
    if (57 == variableId) {
      setThemeModel((ThemeModel) variable);
    } else  {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Copy-and-clear under the lock lets a concurrent setThemeModel queue another pass instead
      // of being overwritten.
      dirtyFlags = pendingFlags;
      pendingFlags = 0;
    }

    ThemeModel themeModel = mThemeModel;
    String themeModelButtonColor = null;
    String themeModelButtonTextColor = null;
    Integer themeModelButtonCornerRadius = null;
    String themeModelBackgroundColor = null;
    String themeModelInputTintColor = null;
    String themeModelAccentColor = null;
    if ((dirtyFlags & 0x3) != 0) {

      // When the theme is null, every value stays null and the adapters below receive null.
      if (themeModel != null) {
          themeModelButtonColor = themeModel.getButtonColor();
          themeModelBackgroundColor = themeModel.getBackgroundColor();
          themeModelButtonCornerRadius = themeModel.getButtonCornerRadius();
          themeModelAccentColor = themeModel.getAccentColor();
          themeModelButtonTextColor = themeModel.getButtonTextColor();
          themeModelInputTintColor = themeModel.getInputTintColor();
      }
    }
    if ((dirtyFlags & 0x3) != 0) {
      ThemeBindingAdapters.bindTextColor(this.actionButton, themeModelButtonTextColor);
      ThemeBindingAdapters.bindBackgroundCorners(this.actionButton, themeModelButtonCornerRadius, themeModelButtonColor, null);
      FormEditText.setEndIconTintBinding(this.inputField, themeModelInputTintColor);

      // getDimension returns the resource value already converted to pixels as a float. It is
      // looked up again on each pass through the field's own resources.
      Float textHeight = this.inputField.getResources().getDimension(DimenIds.textHeight);
      Float activeLabelTextSize = this.inputField.getResources().getDimension(DimenIds.activeLabelTextSize);
      // The accent color is applied together with the two measured sizes, so the field's label
      // styling is computed from these pixel values.
      FormEditText.Companion.applyAccentColor(this.inputField, themeModelAccentColor, textHeight, activeLabelTextSize);
      ThemeBindingAdapters.bindBackgroundColor(this.rootLayout, themeModelBackgroundColor);
    }
  }
}
