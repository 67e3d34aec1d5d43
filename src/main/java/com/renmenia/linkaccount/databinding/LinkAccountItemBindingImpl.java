/*
 * Implementation of the row binding, which turns four variables into view updates through a
 * dirty-bit mask. Each setter stores its value, sets its own bit, notifies listeners and requests
 * a rebind. executeBindings takes and clears the mask under a lock, then updates only the views
 * whose inputs changed. Bit 0x10 from invalidateAll is part of every mask, so a full invalidate
 * refreshes all views.
 */
package com.renmenia.linkaccount.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renmenia.commonui.components.textView.GDTextView;

public final class LinkAccountItemBindingImpl extends LinkAccountItemBinding {
  /**
   * Bits: 0x1 model, 0x2 title, 0x4 icon, 0x8 subtitle, 0x10 everything; it starts all ones until
   * invalidateAll narrows it to 0x10.
   */
  public long mDirtyFlags = -1L;

  public LinkAccountItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots, filled by layout tag order rather than by field order.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
  }

  public LinkAccountItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order: 0 is the root ConstraintLayout, 1 the end icon, 2 the title text, 3 the subtitle
    // text and 4 the leading image.
    super(bindingComponent, root
        , (ImageView) bindings[4]
        , (ConstraintLayout) bindings[0]
        , (ImageView) bindings[1]
        , (GDTextView) bindings[3]
        , (GDTextView) bindings[2]
        );
    this.appCompatImageView.setTag(null);
    this.constraintLayout2.setTag(null);
    this.endIcon.setTag(null);
    this.gdTextView.setTag(null);
    this.textView8.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x10L;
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
    // Ids 57, 58, 20 and 56 select the theme, title, icon and subtitle; each path sets one bit
    // before the rebind.
    if (57 == variableId) {
      setModel((com.renmenia.theme.model.ThemeModel) variable);
    }
    else if (58 == variableId) {
      setTitle((java.lang.String) variable);
    }
    else if (20 == variableId) {
      setIconResId((java.lang.Integer) variable);
    }
    else if (56 == variableId) {
      // The subtitle is handled inline because there is no setter for it, but it follows the same
      // store, mark, notify and rebind sequence.
      this.mSubtitle = (java.lang.String) variable;
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      notifyPropertyChanged(56);
      super.requestRebind();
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
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }
  @Override
  public final void setTitle(java.lang.String Title) {
    this.mTitle = Title;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(58);
    super.requestRebind();
  }
  @Override
  public final void setIconResId(Integer IconResId) {
    this.mIconResId = IconResId;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // The mask is read and zeroed under the lock, so a setter that runs during the rebind sets
    // fresh bits and schedules another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.renmenia.theme.model.ThemeModel model = mModel;
    java.lang.String title = mTitle;
    java.lang.Integer iconResId = mIconResId;
    java.lang.String subtitle = mSubtitle;
    int iconResIdVisibilityViewGONEViewVISIBLE = 0;
    java.lang.String modelChevronColor = null;
    int iconResIdSafeUnbox = 0;
    boolean iconResIdNull = false;
    boolean subtitleIsEmpty = false;

    // Mask 0x11 matches a model change or a full invalidate; 0x14, 0x18 and 0x12 do the same for
    // the icon, subtitle and title.
    if ((dirtyFlags & 0x11L) != 0) {

        // A null model leaves the color null, and that null is still passed to the tint adapter.
        if (model != null) {
          // read model.chevronColor
          modelChevronColor = model.getChevronColor();
        }
    }
    if ((dirtyFlags & 0x14L) != 0) {



        // read iconResId == null
        iconResIdNull = (iconResId) == (null);
        // read safeUnbox(iconResId)
        iconResIdSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(iconResId);
        if((dirtyFlags & 0x14L) != 0) {
            if(iconResIdNull) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }


        // read iconResId == null ? View.GONE : View.VISIBLE
        iconResIdVisibilityViewGONEViewVISIBLE = ((iconResIdNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }
    if ((dirtyFlags & 0x18L) != 0) {

        // read TextUtils.isEmpty(subtitle)
        subtitleIsEmpty = TextUtils.isEmpty(subtitle);
        if((dirtyFlags & 0x18L) != 0) {
            if(subtitleIsEmpty) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
    }

    // batch finished
    if ((dirtyFlags & 0x11L) != 0) {
      // Both image views get the same tint, so the leading image is tinted even though no image
      // resource is bound to it here.
      com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.appCompatImageView, modelChevronColor);
      com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.endIcon, modelChevronColor);
    }
    if ((dirtyFlags & 0x14L) != 0) {
      this.endIcon.setVisibility(iconResIdVisibilityViewGONEViewVISIBLE);
      com.renmenia.theme.ThemeBindingAdapters.bindImageSrc(this.endIcon, iconResIdSafeUnbox);
    }
    if ((dirtyFlags & 0x18L) != 0) {
      TextViewBindingAdapter.setText(this.gdTextView, subtitle);
      // For example, a subtitle of "" is set as the text and then hidden, while "Savings" is shown
      // as VISIBLE.
      this.gdTextView.setVisibility((subtitleIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }
    if ((dirtyFlags & 0x12L) != 0) {
      // The title only sets text; its view is never hidden.
      TextViewBindingAdapter.setText(this.textView8, title);
    }
  }
}
