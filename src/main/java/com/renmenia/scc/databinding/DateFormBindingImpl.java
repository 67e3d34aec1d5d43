/*
 * Concrete binding for a date form screen that applies one ThemeModel to five views. The
 * constructor maps the inflated hierarchy into an eleven-slot array, hands most slots to
 * DateFormBinding, clears binding tags and calls invalidateAll. setModel and invalidateAll set
 * bits in mDirtyFlags under the object's lock and request a rebind. executeBindings later takes
 * and clears those bits and pushes theme colours and font sizes through the binding adapters.
 */
package com.renmenia.scc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.editText.GDDateFormEditText;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.R;
import com.renmenia.theme.model.ThemeModel;

public final class DateFormBindingImpl extends DateFormBinding {
  
  /**
   * Views found by these ids land in slots 5 to 10 of the array built by mapBindings. The
   * constructor then reads slots 0 to 10 by position.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  static {
    sViewsWithIds.put(R.id.toolbar, 5);
    sViewsWithIds.put(R.id.calendar, 6);
    sViewsWithIds.put(R.id.calendar_container, 7);
    sViewsWithIds.put(R.id.input_layout, 8);
    sViewsWithIds.put(R.id.from_date_form, 9);
    sViewsWithIds.put(R.id.to_date_form, 10);
  }
  
  @NonNull
  public final ConstraintLayout rootLayout;
  public DateFormBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }
  public DateFormBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (BorderlessButton) bindings[10]
        , (GDDateFormEditText) bindings[9]
        , (GDDateFormEditText) bindings[8]
        , (View) bindings[3]
        , (FrameLayout) bindings[4]
        , (GDToolbar) bindings[5]
        , (GDTextView) bindings[2]
        , (GDTextView) bindings[1]
        );
    // Slots 0 to 4 carried binding tags during mapping. The tags are cleared once the views sit in
    // fields.
    this.divider.setTag(null);
    this.container2.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText2.setTag(null);
    this.subtitleText2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is the full-rebind flag. It is assigned, not ORed, which also drops the initial
        // all-ones value. Example: after construction the flags are 0x2, and 0x2 & 0x3 is nonzero,
        // so the first executeBindings applies the theme even when no model was set.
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
  public void setModel(@Nullable ThemeModel Theme) {
    this.model = Theme;
    synchronized(this) {
        // Setting bit 0x1 under the lock lets a set from another thread survive, because
        // executeBindings swaps the flags out under the same lock.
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
      // Snapshot and clear in one locked step, so bits set after this point wait for the next
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Integer theme1BodyFontSize = null;
    java.lang.String theme1Background = null;
    java.lang.String theme1ModalBackground = null;
    com.renmenia.theme.model.ThemeModel Theme = model;
    java.lang.Integer theme1HeaderFont = null;
    if ((dirtyFlags & 0x3L) != 0) {
      // With a null model the four locals stay null, and the adapters below receive null values.
      if (Theme != null) {
        theme1BodyFontSize = Theme.getBodyFontSize();
        theme1Background = Theme.getBackground();
        theme1ModalBackground = Theme.getModalBackground();
        theme1HeaderFont = Theme.getHeaderFontSize();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      com.renmenia.theme.ThemeBindingAdapters.bindTopShadow(this.divider, Theme);
      com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.container2, theme1Background);
      com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.rootLayout, theme1ModalBackground);
      com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.titleText2, theme1HeaderFont);
      com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.subtitleText2, theme1BodyFontSize);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): theme
      flag 1 (0x2L): null
    flag mapping end*/
}
