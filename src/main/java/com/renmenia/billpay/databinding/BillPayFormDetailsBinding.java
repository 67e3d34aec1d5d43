/*
 * Applies a ThemeModel to the payee form views held by ManualPayeeFormBinding, restyling input
 * cursors, the divider, an end icon and two LinearLayout backgrounds. The second constructor takes
 * the view array built by mapBindings, passes its slots to the superclass, clears tags, then calls
 * invalidateAll so the first pass applies every binding. setModel and setVariable store the model,
 * set a dirty bit and request a rebind. executeBindings later takes and clears the bits under the
 * instance lock and reapplies the theme; every read and write of mDirtyFlags in the methods here
 * happens inside synchronized(this).
 */
package com.renmenia.billpay.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.renmenia.commonui.components.FormEditText;
import com.renmenia.commonui.components.SpinnerFormEditText;
import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.DimenIds;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class BillPayFormDetailsBinding extends ManualPayeeFormBinding {
  /**
   * Holds the views located by id alone, which fill slots 8 to 15 of the bindings array; slots 0
   * to 7 are the tagged views whose tags the constructor clears.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.toolbar, 8);
    sViewsWithIds.put(ViewIds.scrollView, 9);
    sViewsWithIds.put(ViewIds.contentLayout, 10);
    sViewsWithIds.put(ViewIds.stateField, 11);
    sViewsWithIds.put(ViewIds.nameField, 12);
    sViewsWithIds.put(ViewIds.cityField, 13);
    sViewsWithIds.put(ViewIds.buttonContainer, 14);
    sViewsWithIds.put(ViewIds.saveButton, 15);
  }
  // views
  @NonNull
  public final LinearLayout mboundView0;
  @NonNull
  public final LinearLayout mboundView7;

  public BillPayFormDetailsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // Requests 16 slots, one past the highest index 15; null means there are no included layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
  }
  public BillPayFormDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots follow ManualPayeeFormBinding's parameter order: 12 name, 15 save, 1 phone, 2 email, 6
    // divider, 3 address, 13 city, 11 state, 4 country, 8 toolbar, 5 zip.
    super(bindingComponent, root
        , (FormEditText) bindings[12]
        , (BorderlessButton) bindings[15]
        , (FormEditText) bindings[1]
        , (FormEditText) bindings[2]
        , (View) bindings[6]
        , (FormEditText) bindings[3]
        , (FormEditText) bindings[13]
        , (FormEditText) bindings[11]
        , (SpinnerFormEditText) bindings[4]
        , (GDToolbar) bindings[8]
        , (FormEditText) bindings[5]
        );
    // Only the views in slots 0 to 7 have their tags cleared; views found by id through
    // sViewsWithIds are left untouched.
    this.phoneField.setTag(null);
    this.emailField.setTag(null);
    this.divider.setTag(null);
    this.addressField.setTag(null);
    // The superclass does not expose the layouts in slots 0 and 7, so they are kept here for the
    // background bindings.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView7 = (LinearLayout) bindings[7];
    this.mboundView7.setTag(null);
    this.countrySpinner.setTag(null);
    this.zipField.setTag(null);
    setRootTag(root);
    // Must come after every field is assigned, because it requests a rebind. It replaces the
    // all-ones initial mDirtyFlags with 0x2, so the first executeBindings passes its 0x3 mask even
    // before a model is set.
    invalidateAll();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The superclass passes 0 observable local fields, so no field change can trigger a rebind.
    return false;
  }

  @Override
  public final void setModel(ThemeModel Model) {
    // Example: after construction the flags are 0x2; setModel ORs in 0x1 to give 0x3, and the next
    // pass applies the new colors.
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Uses the same id that setVariable routes to setModel.
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    // Copying and zeroing happen in one locked step, so a setModel that arrives during the pass
    // leaves its bit set for a later pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String modelSecondaryBackgroundColor = null;
    String modelAccentColor = null;
    String modelIconTintColor = null;
    ThemeModel model = mModel;
    String modelBackgroundColor = null;

    if ((dirtyFlags & 0x3L) != 0) {
        // With a null model every color stays null, and those nulls are still passed to the views
        // below.
        if (model != null) {
            // read model.getSecondaryBackgroundColor()
            modelSecondaryBackgroundColor = model.getSecondaryBackgroundColor();
            // read model.getAccentColor()
            modelAccentColor = model.getAccentColor();
            // read model.getIconTintColor()
            modelIconTintColor = model.getIconTintColor();
            // read model.getBackgroundColor()
            modelBackgroundColor = model.getBackgroundColor();
        }
    }

    // The 0x3 mask covers both the model bit and the invalidateAll bit, so either one restyles
    // every view. Cursor width and height are read from resources on every pass.
    if ((dirtyFlags & 0x3L) != 0) {
        FormEditText.Companion companion = FormEditText.Companion;
        companion.setCursorStyle(this.phoneField, modelAccentColor, this.phoneField.getResources().getDimension(DimenIds.cursorWidth), this.phoneField.getResources().getDimension(DimenIds.cursorHeight));
        companion.setCursorStyle(this.emailField, modelAccentColor, this.emailField.getResources().getDimension(DimenIds.cursorWidth), this.emailField.getResources().getDimension(DimenIds.cursorHeight));
        ThemeBindingAdapters.bindDivider(this.divider, model != null ? model.getDividerColor() : null);
        companion.setCursorStyle(this.addressField, modelAccentColor, this.addressField.getResources().getDimension(DimenIds.cursorWidth), this.addressField.getResources().getDimension(DimenIds.cursorHeight));
        ThemeBindingAdapters.bindOuterCornerBackground(this.mboundView0, null, modelBackgroundColor, null, null);
        ThemeBindingAdapters.bindOuterCornerBackground(this.mboundView7, null, modelSecondaryBackgroundColor, null, null);
        // The country spinner gets both the end icon tint and a cursor style; the name, city and
        // state fields get no themed call in this method.
        FormEditText.setEndIconTintBinding(this.countrySpinner, modelIconTintColor);
        companion.setCursorStyle(this.countrySpinner, modelAccentColor, this.countrySpinner.getResources().getDimension(DimenIds.cursorWidth), this.countrySpinner.getResources().getDimension(DimenIds.cursorHeight));
        companion.setCursorStyle(this.zipField, modelAccentColor, this.zipField.getResources().getDimension(DimenIds.cursorWidth), this.zipField.getResources().getDimension(DimenIds.cursorHeight));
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
      // Assigns rather than ORs, which drops earlier bits; 0x2 alone still passes every mask in
      // executeBindings.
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
