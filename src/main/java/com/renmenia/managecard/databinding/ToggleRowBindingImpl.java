/*
 * Applies the theme model's icon tint to the toggle row's icon; the label, switch and subtitle are
 * mapped but not bound. setModel stores the model and sets bit 0x1, and invalidateAll sets 0x2.
 * executeBindings takes and clears both under the lock, then passes the tint to the color-filter
 * adapter when either bit is set.
 */
package com.renmenia.managecard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.renmenia.commonui.components.gdswitch.GDSwitch;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class ToggleRowBindingImpl extends ToggleRowBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Four views are found by id into slots 2 to 5; slot 1, the icon, comes from its binding tag,
    // and slot 0 is the root layout.
    sViewsWithIds.put(ViewIds.labelContainer, 2);
    sViewsWithIds.put(ViewIds.subtitle, 3);
    sViewsWithIds.put(ViewIds.label, 4);
    sViewsWithIds.put(ViewIds.toggle, 5);
  }

  public long mDirtyFlags = -1;

  public ToggleRowBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  public ToggleRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (GDTextView) bindings[4]
        , (ImageView) bindings[1]
        , (GDSwitch) bindings[5]
        , (GDTextView) bindings[3]
        );
    // Only the icon and the root carried binding tags, so only they are cleared.
    this.icon.setTag(null);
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
      // The bit is set under the lock and the rebind is requested after it, so the pass that
      // follows sees the new model.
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
    java.lang.String modelIconTint = null;
    com.renmenia.theme.model.ThemeModel model = mModel;

    // Mask 0x3 covers both bits, so setting the model to null still calls the adapter, with a null
    // tint.
    if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    // read model.iconTint
                    modelIconTint = model.getIconTint();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        ThemeBindingAdapters.bindColorFilter(this.icon, modelIconTint);
    }
  }
}
