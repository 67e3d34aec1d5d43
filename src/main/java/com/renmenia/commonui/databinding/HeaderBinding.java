/*
 * Applies a theme model to a header: the icon's color filter, the divider's background color and
 * the container's modal background. setModel stores the model, sets bit 0x1 and requests a rebind,
 * while invalidateAll sets bit 0x2. executeBindings takes and clears the bits under the lock and,
 * if either bit is set, reads the two colors and calls all three adapters.
 */
package com.renmenia.commonui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.model.ThemeModel;

public final class HeaderBinding extends IconRowBinding {
  /**
   * Maps two view ids to binding slots 3 and 4, so mapBindings finds those views by id instead of
   * by tag.
   */
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(ViewIds.icon, 3);
    sViewsWithIds.put(ViewIds.icon_text, 4);
  }
  @NonNull
  public final android.widget.LinearLayout container;

  /**
   * Starts with every bit set, so a bind is pending before the first executeBindings.
   */
  public long mDirtyFlags = -1;
  public HeaderBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  @Override
  public final void setModel(final ThemeModel model) {
    this.mModel = model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final com.renmenia.theme.model.ThemeModel model = this.mModel;
    java.lang.String iconTint = null;
    java.lang.String backgroundColor = null;
    // With a null model both colors stay null and the adapters below still run, and
    // bindModalBackground receives the null model itself.
    if ((dirtyFlags & 0x3L) != 0) {
        if (model != null) {
            // read model.getBackgroundColor()
            backgroundColor = model.getBackgroundColor();
            // read model.getIconTint()
            iconTint = model.getIconTint();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.icon, iconTint);
        com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.divider, backgroundColor);
        com.renmenia.theme.ThemeBindingAdapters.bindModalBackground(this.container, model);
    }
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
  public final void invalidateAll() {
    synchronized(this) {
        // Replaces the pending bits; 0x2 falls inside mask 0x3, so a full rebind reapplies every
        // adapter.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    // Only id 57 is accepted; any other id returns false.
    boolean variableSet = true;
      if (57 == variableId) {
        setModel((com.renmenia.theme.model.ThemeModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public HeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root
            , (android.widget.ImageView) bindings[1]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[4]
            , (android.view.View) bindings[2]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[3]
            );
        // Only the views located by tag have their tags cleared; slots 3 and 4, found through
        // sViewsWithIds, keep theirs. The container is not a superclass parameter, so it is taken
        // here from slot 0.
        this.icon.setTag(null);
        this.divider.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
