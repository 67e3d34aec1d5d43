/*
 * Concrete RecyclerBinding that themes a list screen from one ThemeModel. It tints the avatar,
 * puts the modal background on the outer layout and the background colour on the inner layout, and
 * sets divider and shadow on the RecyclerView. mapBindings fills a five-slot array: slots 1 and 3
 * go to the superclass, slots 0 and 2 become the two layout fields, and slot 4, found by id, is
 * not kept. setModel and invalidateAll set bits in mDirtyFlags and request a rebind, and
 * executeBindings consumes them.
 */
package com.renmenia.scc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.renmenia.greendotmobilesdk.R;
import com.renmenia.theme.model.ThemeModel;

public final class RecyclerListBinding extends RecyclerBinding {
  
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  static {
    // Only list_title is looked up by id, into slot 4, and no field holds it.
    sViewsWithIds.put(R.id.list_title, 4);
  }
  
  @NonNull
  public final LinearLayout rootLayout;
  @NonNull
  public final LinearLayout rootLayout2;
  public RecyclerListBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  public RecyclerListBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (ImageView) bindings[1]
        , (RecyclerView) bindings[3]
        );
    this.avatar.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.rootLayout2 = (LinearLayout) bindings[2];
    this.rootLayout2.setTag(null);
    this.list.setTag(null);
    // setRootTag links the root view back to this binding, and invalidateAll then queues the first
    // full bind.
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 0x2 replaces the initial -1 with the full-rebind bit. Masked with 0x3 in
        // executeBindings it is nonzero, so theming runs even without a model.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 57 is the id of the theme variable
    if (57 == variableId) {
      setModel((ThemeModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }
    
  @Override
  public void setModel(@Nullable ThemeModel Model) {
    this.model = Model;
    synchronized(this) {
        // Example: starting from 0 after a pass, setModel leaves 0x1, and 0x1 & 0x3 triggers a
        // rebind with the new model.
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String theme1Divider = null;
    java.lang.String theme1Background = null;
    com.renmenia.theme.model.ThemeModel Model = model;
    java.lang.String theme1Avatar = null;
    if ((dirtyFlags & 0x3L) != 0) {
      if (Model != null) {
        theme1Divider = Model.getDividerColor();
        // theme1Background holds the theme background from getBackground. rootLayout2 therefore
        // gets the background colour, while rootLayout gets the whole model.
        theme1Background = Model.getBackground();
        theme1Avatar = Model.getAvatarColor();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.avatar, theme1Avatar);
      com.renmenia.theme.ThemeBindingAdapters.bindModalBackground(this.rootLayout, Model);
      com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.rootLayout2, theme1Background);
      com.renmenia.theme.ThemeBindingAdapters.bindDivider(this.list, theme1Divider);
      // The three trailing nulls are passed for the adapter's remaining parameters.
      com.renmenia.theme.ThemeBindingAdapters.bindBackgroundShadow(this.list, Model, null, null, null);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): Model
      flag 1 (0x2L): null
    flag mapping end*/
}
