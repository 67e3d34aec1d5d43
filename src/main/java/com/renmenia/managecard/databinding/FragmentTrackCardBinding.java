/*
 * Binds a TrackCardFragment and a theme model onto the track-card layout, which includes two
 * nested bindings for progress status and a cash-now container. Setters and change callbacks each
 * set one bit in mDirtyFlags. executeBindings snapshots and clears those bits. It reads the
 * fragment's two visibility LiveData values and the model's background colour, applies only the
 * parts whose bits are set, then runs the nested bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each also act on both nested bindings so they stay in step.
 */
package com.renmenia.managecard.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.buttons.OutlinedButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.managecard.presentation.trackcard.TrackCardFragment;
import com.renmenia.theme.model.ThemeModel;

public final class FragmentTrackCardBinding extends FragmentTrackCardBaseBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;
  static {
    // Ten slots; the includes hang under slot 1 and their bindings go to slots 3 and 4, matching
    // the StatusComponentsBinding and CashNowContainerBinding casts below.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    sIncludes.setIncludes(1, 
        new String[] {"gd_sdk_manage_card_item_track_card_progress", "gd_sdk_manage_card_include_need_cash_now_container"},
        new int[] {3, 4},
        new int[] {com.renmenia.greendotmobilesdk.R.layout.gd_sdk_manage_card_item_track_card_progress, com.renmenia.greendotmobilesdk.R.layout.gd_sdk_manage_card_include_need_cash_now_container});
    sViewsWithIds = new SparseIntArray();
    // Views found only by id fill slots 5 to 9.
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.R.id.toolbar, 5);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.R.id.detail_text, 6);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.R.id.status_text, 7);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.R.id.outlined_button, 8);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.R.id.title_text, 9);
  }
  @NonNull
  public final ConstraintLayout mboundView0;

  public FragmentTrackCardBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  public FragmentTrackCardBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Argument order differs from slot order: outlined button 8, title 9, toolbar 5, status 7,
    // detail 6.
    super(bindingComponent, root
        , (BorderlessButton) bindings[2]
        , (OutlinedButton) bindings[8]
        , (CashNowContainerBinding) bindings[4]
        , (StatusComponentsBinding) bindings[3]
        , (GDTextView) bindings[9]
        , (GDToolbar) bindings[5]
        , (GDTextView) bindings[7]
        , (GDTextView) bindings[6]
        );
    this.borderlessButton.setTag(null);
    // Links each nested binding to this one so their rebinds are driven from here.
    setContainedBinding(this.cashNowContainer);
    setContainedBinding(this.trackCardProgress);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    ((ConstraintLayout) bindings[1]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x40 is the invalidate-all bit and lies in every mask executeBindings tests (0x53, 0x51,
        // 0x52, 0x60), so every part rebinds.
        mDirtyFlags = 0x40L;
    }
    // The nested bindings keep their own dirty bits, so they must be invalidated separately.
    trackCardProgress.invalidateAll();
    cashNowContainer.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in either nested binding counts as pending for this one.
    if (trackCardProgress.hasPendingBindings()) {
        return true;
    }
    if (cashNowContainer.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 14 is the fragment's variable id, 57 the model's; other ids return false.
    if (14 == variableId) {
      setFragment((TrackCardFragment) variable);
    }
    else if (57 == variableId) {
      setModel((ThemeModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setFragment(@Nullable TrackCardFragment Fragment) {
    this.mFragment = Fragment;
    synchronized(this) {
      // 0x10 is inside the 0x51 and 0x52 masks but not 0x60, so a new fragment re-reads both
      // visibilities but not the colour.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }
  @Override
  public final void setModel(@Nullable ThemeModel Model) {
    this.mModel = Model;
    synchronized(this) {
      // 0x20 is inside only the 0x60 mask, so a new model rebinds the colour and the nested parts,
      // not the visibilities.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Data binding observes LiveData only with a lifecycle owner, so the nested bindings need the
    // same owner.
    trackCardProgress.setLifecycleOwner(lifecycleOwner);
    cashNowContainer.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Ids 0 and 1 are the LiveData slots registered in executeBindings; 2 and 3 are the nested
    // bindings.
    switch (localFieldId) {
      case 0 :
        return onChangeFragmentProgressVisibility((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 1 :
        return onChangeFragmentButtonVisibility((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 2 :
        return onChangeCashNowContainer((CashNowContainerBinding) object, fieldId);
      case 3 :
        return onChangeTrackCardProgress((StatusComponentsBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeFragmentProgressVisibility(androidx.lifecycle.MutableLiveData FragmentProgressVisibility, int fieldId) {
    // A LiveData change arrives with field id 0; any other id returns false and marks nothing
    // dirty.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFragmentButtonVisibility(androidx.lifecycle.MutableLiveData FragmentButtonVisibility, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeCashNowContainer(CashNowContainerBinding CashNowContainer, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTrackCardProgress(StatusComponentsBinding TrackCardProgress, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.renmenia.managecard.presentation.trackcard.TrackCardFragment fragment = mFragment;
    com.renmenia.theme.model.ThemeModel model = mModel;
    int fragmentButtonVisibilityValue = 0;
    java.lang.String modelBackgroundColor = null;
    // Every branch below assigns this before it is read.
    int fragmentProgressVisibilityValue;

    // 0x53 is 0x40 | 0x10 | 0x2 | 0x1: invalidate-all, a new fragment, or either LiveData change.
    if ((dirtyFlags & 0x53L) != 0) {
        // Example: if only 0x2 is set, 0x2 & 0x51 = 0 skips the progress read, while 0x2 & 0x52 =
        // 0x2 reads the button value.
        if ((dirtyFlags & 0x51L) != 0) {
            LiveData<?> fragmentProgressVisibility = ((fragment != null) ? (fragment.getProgressVisibility()) : (null));
            // Re-registering slot 0 moves observation to the current fragment's LiveData; a null
            // fragment passes null here.
            updateLiveDataRegistration(0, fragmentProgressVisibility);
            // the live data holds a View visibility constant
            fragmentProgressVisibilityValue = ViewDataBinding.safeUnbox((fragmentProgressVisibility != null) ? ((java.lang.Integer) fragmentProgressVisibility.getValue()) : (null));
        }
        else {
            fragmentProgressVisibilityValue = 0;
        }
        if ((dirtyFlags & 0x52L) != 0) {
            LiveData<?> fragmentButtonVisibility = ((fragment != null) ? (fragment.getActivateVisibility()) : (null));
            updateLiveDataRegistration(1, fragmentButtonVisibility);
            // safeUnbox turns a missing fragment, LiveData or value into 0, which is View.VISIBLE.
            fragmentButtonVisibilityValue = ViewDataBinding.safeUnbox((fragmentButtonVisibility != null) ? ((java.lang.Integer) fragmentButtonVisibility.getValue()) : (null));
        }
    }
    else {
        fragmentProgressVisibilityValue = 0;
    }
    if ((dirtyFlags & 0x60L) != 0) {

        if (model != null) {
            // read model.getBackgroundColor()
            modelBackgroundColor = model.getBackgroundColor();
        }
    }

    if ((dirtyFlags & 0x52L) != 0) {

        this.borderlessButton.setVisibility(fragmentButtonVisibilityValue);
    }
    // Runs on a model change or invalidate-all; the nested container gets the new model before it
    // is executed below.
    if ((dirtyFlags & 0x60L) != 0) {

        this.cashNowContainer.setModel(model);
        this.trackCardProgress.updateStatus();
        com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.mboundView0, modelBackgroundColor);
    }
    if ((dirtyFlags & 0x51L) != 0) {

        // The visibility goes on the root view of the nested progress binding.
        this.trackCardProgress.getRoot().setVisibility(fragmentProgressVisibilityValue);
    }
    // The nested bindings run last, so they see the model set above in this same pass.
    executeBindingsOn(trackCardProgress);
    executeBindingsOn(cashNowContainer);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): fragment.progressVisibility
      flag 1 (0x2L): fragment.buttonVisibility
      flag 2 (0x4L): cashNowContainer
      flag 3 (0x8L): trackCardProgress
      flag 4 (0x10L): fragment
      flag 5 (0x20L): model
      flag 6 (0x40L): null
    flag mapping end*/
}
