/*
 * Applies a theme model to a reward tile: the icon gets a color filter and the subtitle gets a
 * text size and a text color. setThemeModel and invalidateAll set bits in mDirtyFlags and request
 * a rebind. executeBindings takes those bits in one locked swap before it touches any views. Views
 * found only by id are held by the parent class and get no theme values here.
 */
package com.renmenia.egift.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class RewardCardItemBinding extends ThemeTileBinding {
  /**
   * These ids map views that carry no binding tag to slots 3 through 9; slots 0 to 2 come from
   * tagged views.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.rewardCard, 3);
    sViewsWithIds.put(ViewIds.cardTitleTV, 4);
    sViewsWithIds.put(ViewIds.icon, 5);
    sViewsWithIds.put(ViewIds.iconContainer, 6);
    sViewsWithIds.put(ViewIds.textContainer, 7);
    sViewsWithIds.put(ViewIds.cardValueTV, 8);
    sViewsWithIds.put(ViewIds.cardSubtitleTV, 9);
  }

  public RewardCardItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }
  public RewardCardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (ImageView) bindings[1], (ImageView) bindings[5]
        , (GDTextView) bindings[4], (GDTextView) bindings[2]
        , (GDTextView) bindings[9], (GDTextView) bindings[8]
        , (LinearLayout) bindings[0]
        );
    // Only the three views that take theme values carry binding tags, and those tags are cleared
    // once the views are mapped.
    this.iconView.setTag(null);
    this.subtitleView.setTag(null);
    this.contentLayout.setTag(null);
    setRootTag(root);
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
      return false;
    }
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (57 == variableId) {
      // Routing through setThemeModel means both entry points raise the same dirty bit and send
      // the same notification.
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
    // Observers of property 57 are notified before the rebind request; the new values reach the
    // views only when executeBindings runs.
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
    String themeModelAccentColor = null;
    Integer themeModelBarTextSize = null;
    ThemeModel themeModel = this.themeModel;
    String themeModelBarBackgroundColor = null;

    // After a model change the flags are 0x1, and 0x1 & 0x3 is nonzero, so the model is read; a
    // null model sends null to every adapter below.
    if ((dirtyFlags & 0x3L) != 0) {
        if (themeModel != null) {
          // The subtitle's text color comes from the secondary color and its size from the body
          // text size, whatever the local names say.
          themeModelBarBackgroundColor = themeModel.getSecondaryColor();
          themeModelBarTextSize = themeModel.getBodyTextSize();
          themeModelAccentColor = themeModel.getAccentColor();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      ThemeBindingAdapters.bindColorFilter(this.iconView, themeModelAccentColor);
      TextViewBindingsKt.bindTextSize(this.subtitleView, themeModelBarTextSize);
      ThemeBindingAdapters.bindTextColor(this.subtitleView, themeModelBarBackgroundColor);
    }
  }
  public long mDirtyFlags = 0xffffffffffffffffL;
}
