/*
 * Binds the transaction details screen. A title view and the root background take theme colors,
 * and an included list item binding receives the theme, the adapter and three values read from the
 * transaction view model's LiveData: the status code as its badge count, the formatted transaction
 * amount as its title and the error message as its subtitle. Setters and LiveData change callbacks
 * set bits in mDirtyFlags and request a rebind. executeBindings consumes those bits, re-reads and
 * re-registers only the affected sources, pushes the values into the included binding and then
 * runs that binding. The included binding is kept in step for invalidation, pending checks and
 * lifecycle owner.
 */
package com.renmenia.scc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.renmenia.commonui.adapter.LinearDataAdapter;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.commonui.databinding.ListItemBinding;
import com.renmenia.core.data.Money;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.scc.modal.TransactionDetails;
import com.renmenia.scc.presentation.transactiondetails.TransactionDetailsViewModel;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class TransactionDetailsBindingImpl extends TransactionDetailsBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot 2 is the included layout inside the root at slot 0. sIncludes and mapBindings both use
    // 5 slots; the toolbar is found by id at slot 3, the cancel button at slot 4.
    sIncludes.setIncludes(0, 
            new String[] {"gd_sdk_commonui_transaction_detail"},
            new int[] {2},
            new int[] {ResourceIdsMain.gd_sdk_commonui_transaction_detail});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.toolbar, 3);
    sViewsWithIds.put(ViewIds.cancelButton, 4);
  }
  @NonNull
  public final LinearLayout rootLayout;
  /**
   * Child binding for the included layout in slot 2. Its variables are set only from
   * executeBindings.
   */
  public final ListItemBinding mboundView2;

  /**
   * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll sets it to
   * 0x40.
   */
  public long mDirtyFlags = -1L;

  public TransactionDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public TransactionDetailsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (com.renmenia.commonui.components.buttons.BorderlessButton) bindings[4]
        , (GDTextView) bindings[1]
        , (GDToolbar) bindings[3]
        );
    // Clears the tags mapBindings used to find the title and root views, and setRootTag then tags
    // the root with this binding.
    this.titleText.setTag(null);
    this.mboundView2 = (ListItemBinding) bindings[2];
    setContainedBinding(this.mboundView2);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // 0x40 appears in every mask in executeBindings, so this bit alone forces every source to be
      // re-read. The included binding keeps its own flags, so it is invalidated separately.
      mDirtyFlags = 0x40L;
    }
    mboundView2.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included binding counts as pending here, because executeBindings ends by
    // running it.
    if (mboundView2.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids 57, 62 and 64 route to the theme, adapter and view model setters. Any other id returns
    // false.
    if (57 == variableId) {
      setTheme((ThemeModel) variable);
    }
    else if (62 == variableId) {
      setAdapter((LinearDataAdapter) variable);
    }
    else if (64 == variableId) {
      setTransactionViewModel((TransactionDetailsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setTheme(@Nullable ThemeModel Theme) {
    this.theme = Theme;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }
  @Override
  public final void setAdapter(@Nullable LinearDataAdapter Adapter) {
    this.adapter = Adapter;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(62);
    super.requestRebind();
  }
  @Override
  public final void setTransactionViewModel(@Nullable TransactionDetailsViewModel TransactionViewModel) {
    this.transactionViewModel = TransactionViewModel;
    synchronized(this) {
      // Bit 0x20 falls inside masks 0x61, 0x62 and 0x64. A new view model therefore causes all
      // three of its LiveData to be re-read and re-registered, which replaces the observers on the
      // previous view model's LiveData.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(64);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // These ids match the slots passed to updateLiveDataRegistration: 0 is the status code, 1 the
    // transaction details and 2 the error message.
    switch (localFieldId) {
      case 0 :
        return onChangeTransactionViewModelStatusCode((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 1 :
        return onChangeTransactionViewModelTransactionDetailsLiveData((LiveData) object, fieldId);
      case 2 :
        return onChangeTransactionViewModelErrorMessage((androidx.lifecycle.MutableLiveData) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTransactionViewModelStatusCode(androidx.lifecycle.MutableLiveData TransactionViewModelStatusCode, int fieldId) {
    // Only fieldId 0, a change to the LiveData's value as a whole, is handled, and it sets bit
    // 0x1. Any other id reports no change.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTransactionViewModelTransactionDetailsLiveData(LiveData TransactionViewModelTransactionDetailsLiveData, int fieldId) {
    // Same rule as the status code, but it sets bit 0x2, which only mask 0x62 of the three
    // LiveData masks picks up.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTransactionViewModelErrorMessage(androidx.lifecycle.MutableLiveData TransactionViewModelErrorMessage, int fieldId) {
    // Same rule, setting bit 0x4 so that only the subtitle is recomputed.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passing the owner on lets the included binding observe its own LiveData against the same
    // lifecycle.
    mboundView2.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Flags are copied and cleared under the lock. A change arriving during the rebind then sets
    // fresh bits and schedules another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Integer transactionViewModelStatusCodeGetValue = null;
    String themeCellBackgroundColor = null;
    LiveData transactionViewModelErrorMessage = null;
    Money transactionViewModelTransactionDetailsLiveDataGetValueTransactionAmount = null;
    String transactionAmountFormatted = null;
    ThemeModel themeModel = this.theme;
    TransactionDetails transactionViewModelTransactionDetailsLiveDataGetValue = null;
    TransactionDetailsViewModel transactionViewModel = this.transactionViewModel;
    LiveData transactionViewModelStatusCode = null;
    String themeDetailTitleTextColor = null;
    String transactionViewModelErrorMessageGetValue = null;
    LiveData transactionViewModelTransactionDetailsLiveData = null;
    LinearDataAdapter adapter = this.adapter;

    // 0x48 is the theme bit 0x8 or the full-invalidation bit 0x40.
    if ((dirtyFlags & 0x48L) != 0) {

        if (themeModel != null) {
            themeDetailTitleTextColor = themeModel.getDetailTitleTextColor();
            themeCellBackgroundColor = themeModel.getCellBackgroundColor();
        }
    }
    // 0x67 joins the three LiveData bits, the view model bit 0x20 and 0x40, and the inner masks
    // narrow this to one LiveData each. For example, when the error message changes, onFieldChange
    // sets 0x4. Then 0x4 & 0x64 is nonzero, while 0x4 & 0x61 and 0x4 & 0x62 are zero, so only the
    // subtitle is re-read and set.
    if ((dirtyFlags & 0x67L) != 0) {

        if ((dirtyFlags & 0x61L) != 0) {

                transactionViewModelStatusCode = transactionViewModel != null ? transactionViewModel.statusCode : null;
                // Registering even a null LiveData keeps slot 0 in step with the current view
                // model. Changes from a previous view model's status code then no longer reach
                // onFieldChange.
                updateLiveDataRegistration(0, transactionViewModelStatusCode);

                transactionViewModelStatusCodeGetValue = transactionViewModelStatusCode != null ? (Integer) transactionViewModelStatusCode.getValue() : null;
        }
        if ((dirtyFlags & 0x62L) != 0) {

                transactionViewModelTransactionDetailsLiveData = transactionViewModel != null ? transactionViewModel.getTransactionDetailsLiveData() : null;
                updateLiveDataRegistration(1, transactionViewModelTransactionDetailsLiveData);

                // The title stays null when the view model, its LiveData, the LiveData's value or
                // the transaction amount is null. Otherwise it is the amount passed through
                // formatAmount(false).
                transactionViewModelTransactionDetailsLiveDataGetValue = transactionViewModelTransactionDetailsLiveData != null ? (TransactionDetails) transactionViewModelTransactionDetailsLiveData.getValue() : null;

                if (transactionViewModelTransactionDetailsLiveDataGetValue != null) {
                    transactionViewModelTransactionDetailsLiveDataGetValueTransactionAmount = transactionViewModelTransactionDetailsLiveDataGetValue.getTransactionAmount();
                }

                if (transactionViewModelTransactionDetailsLiveDataGetValueTransactionAmount != null) {
                    transactionAmountFormatted = transactionViewModelTransactionDetailsLiveDataGetValueTransactionAmount.formatAmount(false);
                }
        }
        if ((dirtyFlags & 0x64L) != 0) {

                transactionViewModelErrorMessage = transactionViewModel != null ? transactionViewModel.errorMessage : null;
                updateLiveDataRegistration(2, transactionViewModelErrorMessage);

                transactionViewModelErrorMessageGetValue = transactionViewModelErrorMessage != null ? (String) transactionViewModelErrorMessage.getValue() : null;
        }
    }
    if ((dirtyFlags & 0x48L) != 0) {
        TextViewBindingsKt.bindTextColor(this.titleText, themeDetailTitleTextColor);
        // The theme is also handed to the included binding, which applies it through its own
        // bindings.
        this.mboundView2.setThemeModel(themeModel);
        ThemeBindingAdapters.bindBackgroundColor(this.rootLayout, themeCellBackgroundColor);
    }
    if ((dirtyFlags & 0x61L) != 0) {
        this.mboundView2.setBadgeCount(transactionViewModelStatusCodeGetValue);
    }
    if ((dirtyFlags & 0x62L) != 0) {
        this.mboundView2.setTitle(transactionAmountFormatted);
    }
    if ((dirtyFlags & 0x64L) != 0) {
        this.mboundView2.setSubtitle(transactionViewModelErrorMessageGetValue);
    }
    // 0x50 is the adapter bit 0x10 or 0x40. The adapter does not come from the view model, so a
    // view model change alone leaves it untouched.
    if ((dirtyFlags & 0x50L) != 0) {
        this.mboundView2.setAdapterItem(adapter);
    }
    // Runs the included binding's pending work after its variables were set above, so its views
    // update in the same pass.
    executeBindingsOn(mboundView2);
  }
  /* flag mapping
      flag 0 (0x1L): transactionViewModel.statusCode
      flag 1 (0x2L): transactionViewModel.transactionDetailsLiveData
      flag 2 (0x4L): transactionViewModel.errorMessage
      flag 3 (0x8L): theme
      flag 4 (0x10L): adapter
      flag 5 (0x20L): transactionViewModel
      flag 6 (0x40L): null
    flag mapping end*/
}
