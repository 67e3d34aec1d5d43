/*
 * Styles a reward details view from a theme model. The icon gets a rounded background with its own
 * color and border, the subtitle and amount views share one button style, and the root layout gets
 * a shadow built from the whole model. Model changes and full invalidation set bits in
 * mDirtyFlags. executeBindings swaps those bits out under the lock, reads every value once, and
 * applies them all together when either bit is set.
 */
package com.renmenia.egift.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class RewardDetailsBinding extends ThemeDetailBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Views located by id take slots 4 through 9; slots 0 to 3 are the tagged views whose tags are
    // cleared in the constructor.
    sViewsWithIds.put(ViewIds.labelTV, 4);
    sViewsWithIds.put(ViewIds.titleTV, 5);
    sViewsWithIds.put(ViewIds.valueTV, 6);
    sViewsWithIds.put(ViewIds.descriptionTV, 7);
    sViewsWithIds.put(ViewIds.tv, 8);
    sViewsWithIds.put(ViewIds.detailsContainer, 9);
  }

  public RewardDetailsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }
  public RewardDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (ImageView) bindings[1], (GDTextView) bindings[7]
        , (GDTextView) bindings[2], (GDTextView) bindings[3]
        , (GDTextView) bindings[4], (GDTextView) bindings[6]
        , (ConstraintLayout) bindings[0], (GDTextView) bindings[8]
        , (GDTextView) bindings[5]
        );
    this.iconView.setTag(null);
    this.subtitleView.setTag(null);
    this.amountView.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // 0x2 forces a full pass; setThemeModel adds 0x1, and executeBindings acts on either one
      // through mask 0x3.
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
      return false;
    }
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (57 == variableId) {
      // Any value that is not a ThemeModel throws ClassCastException here; null is accepted and
      // clears the model.
      setThemeModel((ThemeModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setThemeModel(@Nullable ThemeModel ThemeModel) {
    this.themeModel = ThemeModel;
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
    // Every value starts as null, so with no model set each adapter still runs and receives null.
    ThemeModel model = this.themeModel;
    String buttonBorderColor = null;
    String iconBorderColor = null;
    String buttonBackgroundColor = null;
    String buttonTextColor = null;
    String iconBackgroundColor = null;
    Integer buttonCornerRadius = null;
    Integer iconCornerRadius = null;

    if ((dirtyFlags & 0x3L) != 0) {
      if (model != null) {
        buttonBorderColor = model.getButtonBorderColor();
        iconBorderColor = model.getBorderColor();
        buttonBackgroundColor = model.getButtonBackgroundColor();
        buttonTextColor = model.getButtonTextColor();
        iconBackgroundColor = model.getIconBackgroundColor();
        buttonCornerRadius = model.getButtonCornerRadius();
        // The icon's radius comes from the card corner radius, not from a separate icon value.
        iconCornerRadius = model.getCardCornerRadius();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      ThemeBindingAdapters.bindBackgroundCorners(this.iconView, iconCornerRadius, iconBackgroundColor, iconBorderColor);
      // Subtitle and amount get the same text color, radius, background and border, so changing
      // the button values restyles both.
      ThemeBindingAdapters.bindTextColor(this.subtitleView, buttonTextColor);
      ThemeBindingAdapters.bindBackgroundCorners(this.subtitleView, buttonCornerRadius, buttonBackgroundColor, buttonBorderColor);
      ThemeBindingAdapters.bindTextColor(this.amountView, buttonTextColor);
      ThemeBindingAdapters.bindBackgroundCorners(this.amountView, buttonCornerRadius, buttonBackgroundColor, buttonBorderColor);
      // The shadow adapter receives the model itself, which may be null, plus three null
      // arguments.
      ThemeBindingAdapters.bindBackgroundShadow(this.rootLayout, model, null, null, null);
    }
  }
  public long mDirtyFlags = 0xffffffffffffffffL;
}
