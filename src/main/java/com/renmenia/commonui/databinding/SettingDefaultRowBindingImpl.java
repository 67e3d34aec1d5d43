/*
 * Binds four variables onto a settings row: a ThemeModel, a title, a subtitle and a badge count.
 * Each setter stores its value, sets its own dirty bit (model 0x1, subtitle 0x2, badge 0x4, title
 * 0x8) and requests a rebind. invalidateAll sets 0x10, which every mask in executeBindings
 * includes. executeBindings then updates only the views whose inputs changed, using masks that
 * each pair one setter bit with 0x10.
 */
package com.renmenia.commonui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class SettingDefaultRowBindingImpl extends SettingDefaultRowBinding {
  /**
   * -1 is replaced by invalidateAll in the constructor before any bind runs.
   */
  public long dirtyFlags = -1;

  public SettingDefaultRowBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots, all filled from binding tags, so no id map is needed.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
  }

  public SettingDefaultRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects
      ) {
    super(bindingComponent, root, (android.widget.ImageView) objects[4], (androidx.constraintlayout.widget.ConstraintLayout) objects[0], (android.widget.ImageView) objects[1], (com.renmenia.commonui.components.textView.GDTextView) objects[3], (com.renmenia.commonui.components.textView.GDTextView) objects[2]);
    this.iconView.setTag(null);
    this.rootLayout.setTag(null);
    this.actionIcon.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // 16 is 0x10, which lies inside each of the masks 0x11, 0x12, 0x14 and 0x18, so the next
      // pass rebinds every view.
      dirtyFlags = 16;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Ids 57, 58, 20 and 56 go to the model, subtitle, badge count and title setters; any other id
    // returns false.
    if (57 == variableId) {
      setModel((com.renmenia.theme.model.ThemeModel) variable);
    }
    else if (58 == variableId) {
      setSubtitle((java.lang.String) variable);
    }
    else if (20 == variableId) {
      setBadgeCount((java.lang.Integer) variable);
    }
    else if (56 == variableId) {
      setTitle((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setModel(com.renmenia.theme.model.ThemeModel Model) {
    this.mModel = Model;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }
  @Override
  public final void setSubtitle(java.lang.String Subtitle) {
    this.mTitle = Subtitle;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(58);
    super.requestRebind();
  }
  @Override
  public final void setBadgeCount(java.lang.Integer BadgeCount) {
    this.mBadgeCount = BadgeCount;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }
  @Override
  public final void setTitle(java.lang.String Title) {
    this.mSubtitle = Title;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(56);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      // Taking and clearing the flags together under the lock keeps a setter that runs mid-pass
      // from losing its bit.
      this.dirtyFlags = 0;
    }
    java.lang.String model1X1ThemeViewItemIconForegroundColor = null;
    com.renmenia.theme.model.ThemeModel model = this.mModel;
    java.lang.String titleString = null;
    int badgeCountJavaLangObjectNullBadgeCountQuestionVisibilityGONEVISIBLE1 = 0;
    boolean badgeCountJavaLangObjectNull = false;
    int model1X1ThemeViewItemActionColorCompatBadgeCount = 0;
    java.lang.String model1X1ThemeViewItemActionColor = null;
    int titleJavaLangStringTitleIsEmptyVISIBILITYVISIBLEGONE = 0;
    boolean subtitleStringIsEmpty = false;
    java.lang.String subtitleString = null;
    java.lang.Integer badgeCount = this.mBadgeCount;
    java.lang.String title = this.mTitle;
    java.lang.String subtitle = this.mSubtitle;

    // Example: after setModel alone the flags are 0x1, so only this block and the matching
    // color-filter block below run.
    if ((dirtyFlags & 0x11L) != 0) {
        if (model != null) {
          model1X1ThemeViewItemIconForegroundColor = model.getItemIconForegroundColor();
          model1X1ThemeViewItemActionColor = model.getItemActionColor();
        }
    }
    if ((dirtyFlags & 0x14L) != 0) {
        // Visibility depends only on null: a badge count of 0 still shows the action icon.
        badgeCountJavaLangObjectNull = (badgeCount) == (null);
        if((dirtyFlags & 0x14L) != 0) {
          if(badgeCountJavaLangObjectNull) {
                dirtyFlags |= 0x100L;
          }
          else {
                dirtyFlags |= 0x80L;
          }
        }
        // safeUnbox turns a null count into 0, so the image adapter never receives null.
        model1X1ThemeViewItemActionColorCompatBadgeCount = ViewDataBinding.safeUnbox(badgeCount);
        // the action icon is hidden while there is no badge count
        badgeCountJavaLangObjectNullBadgeCountQuestionVisibilityGONEVISIBLE1 = ((badgeCountJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }
    if ((dirtyFlags & 0x18L) != 0) {
        subtitleString = subtitle;
        // TextUtils.isEmpty treats both null and "" as empty, and either one hides the title view.
        subtitleStringIsEmpty = android.text.TextUtils.isEmpty(subtitleString);
        if((dirtyFlags & 0x18L) != 0) {
          if(subtitleStringIsEmpty) {
                dirtyFlags |= 0x40L;
          }
          else {
                dirtyFlags |= 0x20L;
          }
        }
        titleJavaLangStringTitleIsEmptyVISIBILITYVISIBLEGONE = ((subtitleStringIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }
    if ((dirtyFlags & 0x12L) != 0) {
        titleString = title;
    }
    if ((dirtyFlags & 0x11L) != 0) {
        // The icon takes the item icon color and the action icon takes the item action color.
        com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.iconView, model1X1ThemeViewItemIconForegroundColor);
        com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.actionIcon, model1X1ThemeViewItemActionColor);
    }
    if ((dirtyFlags & 0x14L) != 0) {
        this.actionIcon.setVisibility(badgeCountJavaLangObjectNullBadgeCountQuestionVisibilityGONEVISIBLE1);
        // The unboxed count goes to bindImageSrc even while the icon is hidden.
        com.renmenia.theme.ThemeBindingAdapters.bindImageSrc(this.actionIcon, model1X1ThemeViewItemActionColorCompatBadgeCount);
    }
    if ((dirtyFlags & 0x18L) != 0) {
        // The value passed to setTitle reaches titleView here; the value passed to setSubtitle
        // reaches subtitleView below.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, subtitleString);
        this.titleView.setVisibility(titleJavaLangStringTitleIsEmptyVISIBILITYVISIBLEGONE);
    }
    if ((dirtyFlags & 0x12L) != 0) {
        // subtitleView has no visibility rule, so an empty value leaves it visible but blank.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, titleString);
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
