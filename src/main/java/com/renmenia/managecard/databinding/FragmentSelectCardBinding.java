/*
 * Binds a theme model onto the select-card layout. The constructor maps eight views from the
 * inflated hierarchy into an array. It passes the two cards, two lists and the toolbar to the
 * abstract parent, keeps the root layout and two text views itself, then marks the whole binding
 * dirty. setModel sets dirty bit 0x1 and requests a rebind. executeBindings then snapshots and
 * clears the dirty bits under the object lock and pushes corner radius, shadow, background colour
 * and title font size onto the views.
 */
package com.renmenia.managecard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.theme.model.ThemeModel;

public final class FragmentSelectCardBinding extends SelectCardLayoutBinding {
  /**
   * Maps a view id to its slot in the bindings array: the toolbar lands in slot 7, while
   * mapBindings fills the other slots from the layout.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.R.id.toolbar, 7);
  }

  @NonNull
  public final LinearLayout mboundView0;

  @NonNull
  public final GDTextView mboundView1;

  @NonNull
  public final GDTextView mboundView4;

  public FragmentSelectCardBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 8 is the array size, so slots run from 0 to 7, which covers the highest slot used (the
    // toolbar's 7).
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }
  public FragmentSelectCardBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot numbers follow the layout, not the argument order: 2 and 5 are the cards, 3 and 6 the
    // lists, 7 the toolbar.
    super(bindingComponent, root
        , (MaterialCardView) bindings[2]
        , (RecyclerView) bindings[3]
        , (MaterialCardView) bindings[5]
        , (RecyclerView) bindings[6]
        , (GDToolbar) bindings[7]
        );
    // Tags that mapBindings used to find the bound views are cleared once each view is held in a
    // field.
    this.bottomCard.setTag(null);
    this.bottomList.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (GDTextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView4 = (GDTextView) bindings[4];
    this.mboundView4.setTag(null);
    this.topCard.setTag(null);
    this.topList.setTag(null);
    setRootTag(root);
    // Queues a first bind, so the adapters run once even if setModel is never called; they then
    // receive nulls.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x2 is the invalidate-all bit; it falls inside the 0x3 mask in executeBindings, so every
        // adapter runs on the next pass.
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
    // 57 is the model's variable id; any other id returns false so the caller knows the variable
    // was not taken.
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
      // OR keeps any other pending bit.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing observable is registered here, so no field change ever marks this binding dirty.
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing under the lock means a setModel during the pass sets a fresh bit and
      // causes another pass rather than being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Integer modelCornerRadius = null;
    java.lang.Integer modelTitleFontSize = null;
    java.lang.String modelBackgroundColor = null;
    com.renmenia.theme.model.ThemeModel model = mModel;

    // Example: after only setModel, dirtyFlags is 0x1 and 0x1 & 0x3 = 0x1, so the model is read.
    if ((dirtyFlags & 0x3L) != 0) {



      // With a null model all three values stay null and are passed to the adapters as null.
      if (model != null) {
        // read model.getTitleFontSize()
        modelTitleFontSize = model.getTitleFontSize();
        // read model.getBackgroundColor()
        modelBackgroundColor = model.getBackgroundColor();
        // read model.getCornerRadius()
        modelCornerRadius = model.getCornerRadius();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      com.renmenia.theme.ThemeBindingAdapters.bindBackgroundCorners(this.bottomCard, modelCornerRadius, null, null);
      // The shadow adapter gets the whole model rather than one property.
      com.renmenia.theme.ThemeBindingAdapters.bindBackgroundShadow(this.bottomList, model, null, null, null);
      com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.mboundView0, modelBackgroundColor);
      com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.mboundView1, modelTitleFontSize);
      com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.mboundView4, modelTitleFontSize);
      com.renmenia.theme.ThemeBindingAdapters.bindBackgroundCorners(this.topCard, modelCornerRadius, null, null);
      com.renmenia.theme.ThemeBindingAdapters.bindBackgroundShadow(this.topList, model, null, null, null);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model
      flag 1 (0x2L): null
    flag mapping end*/
}
