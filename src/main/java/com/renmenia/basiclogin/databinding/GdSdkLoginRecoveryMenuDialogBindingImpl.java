/*
 * Concrete binding for the login recovery menu dialog that applies theme colors to its icons, root
 * frame, divider layout and modal background. setTheme stores the theme, sets bit 0x1 and requests
 * a rebind, while invalidateAll sets 0x2. executeBindings snapshots and clears the flags. When
 * either bit is present, it reads four colors from the theme and passes them, with the theme
 * itself, to the theme binding adapters.
 */
package com.renmenia.basiclogin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.model.ThemeModel;

public final class GdSdkLoginRecoveryMenuDialogBindingImpl extends GdSdkLoginRecoveryMenuDialogBinding {

  /**
   * Views found by id fill slots 9 to 12; slots 0 to 8 are views located through their binding
   * tags.
   */
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(ViewIds.title_text, 9);
    sViewsWithIds.put(ViewIds.logo_image, 10);
    sViewsWithIds.put(ViewIds.first_image, 11);
    sViewsWithIds.put(ViewIds.fourth_image, 12);
  }
  // views
  @NonNull
  public final android.widget.FrameLayout mboundView3;
  @NonNull
  public final android.widget.LinearLayout mboundView4;

  public GdSdkLoginRecoveryMenuDialogBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // Thirteen slots, 0 to 12, matching the highest index in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
  }
  public GdSdkLoginRecoveryMenuDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Fields are filled by slot, not by name. titleText comes from slot 11 (first_image),
    // firstLayout from slot 10 (logo_image) and secondLayout from slot 12 (fourth_image). The
    // remaining six fields come from tagged slots 1, 2 and 5 to 8.
    super(bindingComponent, root
      , (com.renmenia.commonui.components.textView.GDTextView) bindings[11]
      , (android.widget.ImageView) bindings[2]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
      , (android.widget.ImageView) bindings[5]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
      , (android.widget.ImageView) bindings[8]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
      , (android.widget.ImageView) bindings[7]
      , (android.widget.ImageView) bindings[6]
      );
    // Every tagged view in slots 0 to 8 has its binding tag cleared in the lines below, after
    // mapBindings has used the tags to find it.
    this.logoImage.setTag(null);
    this.secondImage.setTag(null);
    this.thirdImage.setTag(null);
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    this.mboundView3 = (android.widget.FrameLayout) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.LinearLayout) bindings[4];
    this.mboundView4.setTag(null);
    this.thirdLayout.setTag(null);
    this.fourthImage.setTag(null);
    this.fifthImage.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-rebind flag and replaces the all-bits initial value of mDirtyFlags;
        // together with 0x1 it forms the 0x3 mask tested in executeBindings.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Any id other than the theme's returns false.
    boolean variableSet = true;
    // 57: theme
    if (57 == variableId) {
      setTheme((ThemeModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTheme(ThemeModel Theme) {
    this.theme = Theme;
    synchronized(this) {
        // Bit 0x1 alone reruns every adapter call, because the only mask tested is 0x3.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Flags are copied and cleared under the lock, so a setTheme during this pass sets a new bit
    // and triggers another rebind.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    com.renmenia.theme.model.ThemeModel theme1 = theme;
    java.lang.String theme1IconColor = null;
    java.lang.String theme1ColorFilter = null;
    java.lang.String theme1DividerColor = null;
    java.lang.String theme1BackgroundColor = null;

    // For example, after invalidateAll dirtyFlags is 0x2, and 0x2 & 0x3 is 2, so the colors are
    // read; with no theme set they stay null.
    if ((dirtyFlags & 0x3L) != 0) {

            if (theme1 != null) {
                // read theme.iconColor
                theme1IconColor = theme1.getIconColor();
                // read theme.colorFilter
                theme1ColorFilter = theme1.getColorFilter();
                // read theme.dividerColor
                theme1DividerColor = theme1.getDividerColor();
                // read theme.backgroundColor
                theme1BackgroundColor = theme1.getBackgroundColor();
            }
    }
    // Same mask as above, so colors are read and applied together. thirdImage and fifthImage take
    // iconColor while the other three images take colorFilter. The shadow and modal adapters
    // receive the whole theme, which may be null.
    if ((dirtyFlags & 0x3L) != 0) {

        com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.logoImage, theme1ColorFilter);
        com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.secondImage, theme1ColorFilter);
        com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.thirdImage, theme1IconColor);
        com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.mboundView3, theme1BackgroundColor);
        com.renmenia.theme.ThemeBindingAdapters.bindDivider(this.mboundView4, theme1DividerColor);
        com.renmenia.theme.ThemeBindingAdapters.bindBackgroundShadow(this.mboundView4, theme1, null, null, null);
        com.renmenia.theme.ThemeBindingAdapters.bindModalBackground(this.thirdLayout, theme1);
        com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.fourthImage, theme1ColorFilter);
        com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.fifthImage, theme1IconColor);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): theme
      flag 1 (0x2L): null
    flag mapping end*/
}
