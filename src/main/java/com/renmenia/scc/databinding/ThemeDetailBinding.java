/*
 * A concrete binding that tints the icons and badges of an icon card detail layout and styles its
 * frame, card and container, all from one ThemeModel. setModel stores the model, ORs bit 0x1 into
 * mDirtyFlags and requests a rebind, and invalidateAll sets the full-rebind bit 0x2.
 * executeBindings copies and clears the flags under the lock. If either bit is set, it runs every
 * theme adapter in a single group. Icons and badges are split between the model's icon colour and
 * its accent colour.
 */
package com.renmenia.scc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class ThemeDetailBinding extends IconCardBinding {
  /**
   * Six views that carry no binding tag are located by ID and put in slots 15 to 20.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.detailTitleText, 15);
    sViewsWithIds.put(ViewIds.detailFooterLayout, 16);
    sViewsWithIds.put(ViewIds.iconGroupFirst, 17);
    sViewsWithIds.put(ViewIds.iconGroupSecond, 18);
    sViewsWithIds.put(ViewIds.iconGroupThird, 19);
    sViewsWithIds.put(ViewIds.iconGroupFourth, 20);
  }

  /**
   * Kept here because the superclass constructor takes neither view; executeBindings styles both.
   */
  @NonNull
  public final FrameLayout backgroundFrame;
  @NonNull
  public final LinearLayout cardLayout;

  /**
   * Starts with every bit set until the constructor's invalidateAll replaces it with 0x2.
   */
  public long mDirtyFlags = -1L;

  public ThemeDetailBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // The 28 slots cover indexes 0 to 27. The superclass receives 24 views from slots 1, 2, 5 to
    // 14 and 16 to 27, and this class keeps slots 3 and 4 itself.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 28, null, sViewsWithIds));
  }
  public ThemeDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass takes these views by position, so each cast must line up with its parameter;
    // for example, slot 17 goes third as a ConstraintLayout.
    super(bindingComponent, root
      , (ImageView) bindings[8]
      , (ImageView) bindings[7]
      , (ConstraintLayout) bindings[17]
      , (ImageView) bindings[2]
      , (ImageView) bindings[6]
      , (ImageView) bindings[5]
      , (ConstraintLayout) bindings[18]
      , (ImageView) bindings[14]
      , (ImageView) bindings[13]
      , (ConstraintLayout) bindings[20]
      , (ImageView) bindings[12]
      , (ImageView) bindings[11]
      , (ConstraintLayout) bindings[19]
      , (ConstraintLayout) bindings[1]
      , (ImageView) bindings[10]
      , (ImageView) bindings[9]
      , (ConstraintLayout) bindings[16]
      
        , (ImageView) bindings[21]
        , (ImageView) bindings[22]
        , (ConstraintLayout) bindings[23]
        , (ImageView) bindings[24]
        , (ImageView) bindings[25]
        , (ConstraintLayout) bindings[26]
        , (ConstraintLayout) bindings[27]
        );
    // Binding tags are cleared on the root and on each view that executeBindings styles.
    this.iconBottom.setTag(null);
    this.iconCenter.setTag(null);
    this.iconEnd.setTag(null);
    this.iconLeft.setTag(null);
    this.iconRight.setTag(null);
    this.iconStart.setTag(null);
    this.iconTop.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    this.backgroundFrame = (FrameLayout) bindings[3];
    this.backgroundFrame.setTag(null);
    this.cardLayout = (LinearLayout) bindings[4];
    this.cardLayout.setTag(null);
    this.badgeBottom.setTag(null);
    this.badgeTop.setTag(null);
    this.detailContainer.setTag(null);
    this.iconContainer.setTag(null);
    this.badgeCenter.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // The full-rebind bit 0x2 lies inside mask 0x3, so construction styles every view once.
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
    // Only id 57 is accepted, and here it routes to setModel; any other id returns false, and a
    // non-ThemeModel value throws ClassCastException.
    if (57 == variableId) {
      setModel((ThemeModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setModel(ThemeModel Model) {
    this.model = Model;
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
    // Copies and clears the flags under the lock, so a setModel during the view updates is kept
    // for the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String modelIconColor = null;
    java.lang.String modelDividerColor = null;
    java.lang.String modelBackgroundColor = null;
    ThemeModel model = this.model;
    java.lang.String modelAccentColor = null;

    if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    modelIconColor = model.getIconColor();
                    modelAccentColor = model.getAccentColor();
                    modelDividerColor = model.getDividerColor();
                    modelBackgroundColor = model.getBackgroundColor();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // Icons and badges take either the icon colour or the accent colour. cardLayout gets both
        // a divider colour and the whole model for its shadow, and detailContainer gets the whole
        // model for its modal background.
        ThemeBindingAdapters.bindColorFilter(this.iconBottom, modelIconColor);
        ThemeBindingAdapters.bindColorFilter(this.iconCenter, modelAccentColor);
        ThemeBindingAdapters.bindColorFilter(this.iconEnd, modelAccentColor);
        ThemeBindingAdapters.bindColorFilter(this.iconLeft, modelIconColor);
        ThemeBindingAdapters.bindColorFilter(this.iconRight, modelAccentColor);
        ThemeBindingAdapters.bindColorFilter(this.iconStart, modelIconColor);
        ThemeBindingAdapters.bindColorFilter(this.iconTop, modelAccentColor);
        ThemeBindingAdapters.bindBackgroundColor(this.backgroundFrame, modelBackgroundColor);
        ThemeBindingAdapters.bindDivider(this.cardLayout, modelDividerColor);
        ThemeBindingAdapters.bindBackgroundShadow(this.cardLayout, model, null, null, null);
        ThemeBindingAdapters.bindColorFilter(this.badgeBottom, modelIconColor);
        ThemeBindingAdapters.bindColorFilter(this.badgeTop, modelAccentColor);
        ThemeBindingAdapters.bindModalBackground(this.detailContainer, model);
        ThemeBindingAdapters.bindColorFilter(this.iconContainer, modelIconColor);
        ThemeBindingAdapters.bindColorFilter(this.badgeCenter, modelAccentColor);
    }
  }
  /* dirty flags
      0x1L: model
      0x2L: full rebind
  */
}
