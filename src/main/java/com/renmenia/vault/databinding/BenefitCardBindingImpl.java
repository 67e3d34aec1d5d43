/*
 * Applies a ThemeModel to the benefit card's views. The constructor locates the views through
 * mapBindings, clears their tags and calls invalidateAll. setModel (or setVariable) marks the
 * model as changed and requests a rebind; executeBindings then reads colors, font weights and a
 * text size from the model and hands them to the theme and text view binding adapters. The
 * dirtyFlags bitmask links these steps: 0x1 means the model changed and 0x2 means everything must
 * be rebound.
 */
package com.renmenia.vault.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.greendotmobilesdk.ViewIds;

public final class BenefitCardBindingImpl extends BenefitCardBinding {

  /**
   * Places four view ids in slots 5 through 8 of the array built by mapBindings; only slot 8, the
   * action button, reaches a field.
   */
  public static final SparseIntArray viewsWithIds;

  @NonNull

  public final ConstraintLayout rootLayout;

  /**
   * The -1 start value is replaced with 0x2 by invalidateAll in the constructor, before any
   * binding pass; always accessed under the instance lock.
   */
  public long dirtyFlags = -1L;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(ViewIds.benefitImage, 5);
    viewsWithIds.put(ViewIds.buttonContainer, 6);
    viewsWithIds.put(ViewIds.buttonLabel, 7);
    viewsWithIds.put(ViewIds.actionButton, 8);
  }


  public BenefitCardBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: 0 is the root ConstraintLayout, 1 to 4 are the subtitle, icon, divider and
    // primary text, and 5 to 8 come from viewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewsWithIds));
  }

  public BenefitCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[4]
        , (android.view.View) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (com.renmenia.commonui.components.buttons.OutlinedButton) bindings[8]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[1]
        );
    this.primaryText.setTag(null);
    this.divider.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.icon.setTag(null);
    this.subtitleText.setTag(null);
    // Associates the root view with this binding instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, dropping any pending 0x1, but 0x2 alone still passes the 0x3
        // test in executeBindings.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 57 is the only id accepted; any other returns false so the caller knows the variable does
    // not belong here.
    if (57 == variableId) {
      setModel((com.renmenia.theme.model.ThemeModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setModel(@Nullable com.renmenia.theme.model.ThemeModel Model) {
    this.model = Model;
    synchronized(this) {
        // Example: flags are 0x2 after construction; setModel makes them 0x3, and executeBindings
        // sees 0x3 & 0x3 != 0 and restyles every view.
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing under the lock means a setModel arriving mid-pass sets a fresh bit and
      // triggers another pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    com.renmenia.theme.model.ThemeModel model = this.model;
    java.lang.String iconTint = null;
    java.lang.String dividerBackgroundColor = null;
    java.lang.String primaryTextTextColor = null;
    java.lang.String primaryTextFontWeight = null;
    java.lang.Integer primaryTextSize = null;
    java.lang.String subtitleTextFontWeight = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // With a null model, every local stays null and those nulls are still passed to the
        // adapters below.
        if (model != null) {
            subtitleTextFontWeight = model.getSecondaryFontWeight();
            iconTint = model.getAccentColor();
            primaryTextFontWeight = model.getPrimaryFontWeight();
            primaryTextSize = model.getPrimaryTextSize();
            dividerBackgroundColor = model.getBackgroundColor();
            primaryTextTextColor = model.getPrimaryTextColor();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.icon, iconTint);
        com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.divider, dividerBackgroundColor);
        // Receives the whole model, not a single value; the three trailing arguments are always
        // null here.
        com.renmenia.theme.ThemeBindingAdapters.bindBackgroundShadow(this.rootLayout, model, null, null, null);
        com.renmenia.commonui.components.textView.TextViewBindingsKt.bindFontWeight(this.primaryText, primaryTextFontWeight);
        com.renmenia.commonui.components.textView.TextViewBindingsKt.bindFontWeight(this.subtitleText, subtitleTextFontWeight);
        com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.primaryText, primaryTextTextColor);
        com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.primaryText, primaryTextSize);
    }
  }
}
