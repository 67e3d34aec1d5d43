/*
 * Concrete binding for the dispute-transaction layout: it locates the layout's views into an
 * eleven-slot array, keeps a dirty-flag word, and on each rebind applies theme colors and a top
 * shadow from the ThemeModel. setModel and invalidateAll set flags and request a rebind;
 * executeBindings later takes and clears the flags under the same lock and, when the model or
 * full-invalidate bit is set, calls ThemeBindingAdapters.
 */
package com.renmenia.transactions.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.accordion.GDAccordion;
import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.buttons.OutlinedButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class FragmentDisputeTransactionBindingImpl extends FragmentDisputeTransactionBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds;

  static {
    // Slots 3 to 10 of the bindings array are filled by view id; slots 0 to 2 are not listed here
    // and hold the three views whose tags the constructor clears.
    final SparseIntArray viewsWithIds = new SparseIntArray();
    sViewsWithIds = viewsWithIds;
    viewsWithIds.put(ViewIds.toolbar, 3);
    viewsWithIds.put(ViewIds.titleText, 4);
    viewsWithIds.put(ViewIds.accordionDetails, 5);
    viewsWithIds.put(ViewIds.accordionAmount, 6);
    viewsWithIds.put(ViewIds.accordionFees, 7);
    viewsWithIds.put(ViewIds.accordionNotes, 8);
    viewsWithIds.put(ViewIds.cancelButton, 9);
    viewsWithIds.put(ViewIds.submitButton, 10);
  }
  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  public FragmentDisputeTransactionBindingImpl(
      @Nullable DataBindingComponent bindingComponent1, @NonNull View root1) {
    // 11 is the size of the bindings array, one slot for each indexed view.
    this(bindingComponent1, root1, ViewDataBinding.mapBindings(bindingComponent1, root1, 11, sIncludes, sViewsWithIds));
  }
  public FragmentDisputeTransactionBindingImpl(DataBindingComponent bindingComponent1,
      View root1, Object[] bindings) {
    super(bindingComponent1, root1, (View) bindings[1], (GDAccordion) bindings[7], (BorderlessButton) bindings[9], (GDAccordion) bindings[5], (LinearLayout) bindings[2], (GDAccordion) bindings[6], (GDAccordion) bindings[8], (OutlinedButton) bindings[10], (GDTextView) bindings[4], (GDToolbar) bindings[3]
    );
    // Tags on these views are cleared after mapping, setRootTag marks the root as owned by this
    // binding, and invalidateAll schedules the first bind.
    this.rootView.setTag(null);
    this.contentLayout.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root1);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 lies outside the model flag but inside the 0x3 mask in executeBindings, so it
      // forces a full rebind.
      mDirtyFlags = 2L;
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
    // 57 is the same variable id that setModel passes to notifyPropertyChanged; any other id is
    // rejected with false.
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
    this.model = Model;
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
    // Flags are copied and zeroed in one locked step, so a setModel arriving during this pass sets
    // a fresh bit and requests another rebind.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String modelTopLevelStyle = null;
    ThemeModel model = this.model;
    java.lang.String modelSubLevelStyle = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // With a null model both styles stay null and are passed to the adapters as null.
        if (model != null) {
            modelTopLevelStyle = model.getTopLevelStyle();
            modelSubLevelStyle = model.getSubLevelStyle();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        ThemeBindingAdapters.bindTopShadow(this.rootView, model);
        ThemeBindingAdapters.bindBackgroundColor(this.contentLayout, modelTopLevelStyle);
        ThemeBindingAdapters.bindBackgroundColor(this.rootLayout, modelSubLevelStyle);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model
    flag mapping end*/
}
