/*
 * Binds a theme model to a small layout whose title text takes the model's primary color. Setting
 * the model or invalidating raises a bit in mDirtyFlags and requests a rebind. executeBindings
 * then takes and clears those bits under the lock and applies the color outside it, so one pass
 * handles any number of earlier changes.
 */
package com.renmenia.egift.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class CardContentBinding extends ThemeLabelBinding {

  public CardContentBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // The slot array has two entries: index 0 is the root RelativeLayout and index 1 the title
    // text view; there are no includes and no views found only by id.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
  }
  public CardContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (GDTextView) bindings[1]
        );
    ((RelativeLayout) bindings[0]).setTag(null);
    // Clearing the tags removes the markers mapBindings used to find these views once they are
    // mapped.
    this.titleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 marks a full rebind; it replaces the all-ones initial value, so only the two known
      // bits stay in use.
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
    // Id 57 is the only variable this binding accepts; any other id returns false and leaves the
    // state alone.
    if (57 == variableId) {
      this.themeModel = (ThemeModel) variable;
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(57);
      requestRebind();
    }
    else {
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
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String themeModelTitleTextColor = null;
    ThemeModel themeModel = this.themeModel;

    // Mask 0x3 covers both the model-changed bit 0x1 and the full-rebind bit 0x2; a null model
    // leaves the color null, and the null is still passed to the adapter.
    if ((dirtyFlags & 0x3L) != 0) {
        if (themeModel != null) {
          themeModelTitleTextColor = themeModel.getPrimaryColor();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      ThemeBindingAdapters.bindTextColor(this.titleView, themeModelTitleTextColor);
    }
  }
  public long mDirtyFlags = 0xffffffffffffffffL;
}
