/*
 * Tints the row's icons and colors its divider from the theme model. setModel records the model
 * under dirty bit 0x1 and invalidateAll sets bit 0x2. executeBindings takes and clears the bits
 * under the lock, reads three colors from the model and passes them to the theme adapters. With a
 * null model each color is null when the adapters run.
 */
package com.renmenia.managecard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class IconRowBindingImpl extends IconRowBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The subtitle is found by id into slot 4; the other views come from binding tags in slots 1
    // to 3.
    sViewsWithIds.put(ViewIds.subtitle, 4);
  }

  public long mDirtyFlags = -1;

  public IconRowBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // Slot order from mapBindings: 0 root layout, 1 right icon, 2 left icon, 3 divider, 4
    // subtitle.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  public IconRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (ImageView) bindings[2]
        , (ImageView) bindings[1]
        , (View) bindings[3]
        , (GDTextView) bindings[4]
        );
    // Only the tagged views get their tags cleared; the subtitle, found by id, is left as it is.
    this.leftIcon.setTag(null);
    this.rightIcon.setTag(null);
    this.divider.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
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
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 57 is the id of the model variable
    if (57 == variableId) {
      setModel((ThemeModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setModel(@Nullable ThemeModel Model) {
    this.mModel = Model;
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
    // Snapshot and reset under the lock, so a setModel that arrives during this pass sets fresh
    // bits and schedules another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String modelDividerColor = null;
    com.renmenia.theme.model.ThemeModel model = mModel;
    java.lang.String modelIconTint = null;
    java.lang.String modelLeftIconTint = null;

    if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    // read model.dividerColor
                    modelDividerColor = model.getDividerColor();
                    // read model.leftIconTint
                    modelLeftIconTint = model.getLeftIconTint();
                    // read model.iconTint
                    modelIconTint = model.getIconTint();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // The left icon takes leftIconTint, while the right icon takes the general iconTint.
        ThemeBindingAdapters.bindColorFilter(this.leftIcon, modelLeftIconTint);
        ThemeBindingAdapters.bindColorFilter(this.rightIcon, modelIconTint);
        ThemeBindingAdapters.bindBackgroundColor(this.divider, modelDividerColor);
    }
  }
}
