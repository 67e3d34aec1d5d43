/*
 * Binds modal result parameters and a theme model onto the card content views and forwards the
 * theme to the included cash-now container. Dirty bits in mDirtyFlags, guarded by the instance
 * lock, track what changed: 0x1 the included binding, 0x2 the modal, 0x4 the model, 0x8 a full
 * invalidation. executeBindings snapshots and clears them. It masks 0xa (modal or all) to refresh
 * the texts, icon and title visibility, and 0xc (model or all) to refresh the background, subtitle
 * size and the container's model. Last, it runs the container's own pending bindings.
 */
package com.renmenia.managecard.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.buttons.OutlinedButton;
import com.renmenia.commonui.components.modal.ModalResultDialogParams;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class ManageCardContentBindingImpl extends ManageCardContentBinding {
  /**
   * Nine slots in all; the include sits inside the view at slot 1 and its binding lands in slot 6.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);
  static {
    sIncludes.setIncludes(1, 
        new String[] {"gd_sdk_manage_card_include_need_cash_now_container"},
        new int[] {6},
        new int[] {ResourceIdsMain.manageCardIncludeNeedCashNowContainer});
  }
  /**
   * The buttons container and the borderless button are found by id into slots 7 and 8; only slot
   * 8 is kept as a field.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(ViewIds.buttonsContainer, 7);
    sViewsWithIds.put(ViewIds.borderlessButton, 8);
  }

  @NonNull
  public final ConstraintLayout mboundView0;

  public long mDirtyFlags = -1;

  public ManageCardContentBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // Slot order: 0 root, 1 inner layout holding the include, 2 icon, 3 subtitle, 4 title, 5
    // outlined button, 6 included binding, 7 buttons container, 8 borderless button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  public ManageCardContentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (BorderlessButton) bindings[8]
        , (GDTextView) bindings[4]
        , (OutlinedButton) bindings[5]
        , (CashNowContainerBinding) bindings[6]
        , (ImageView) bindings[2]
        , (GDTextView) bindings[3]
        );
    this.titleView.setTag(null);
    this.outlinedButton.setTag(null);
    // Registers the included binding as observed field 0, so its property changes come back
    // through onFieldChange.
    setContainedBinding(this.needCashNowContainer);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    ((ConstraintLayout) bindings[1]).setTag(null);
    this.icon.setTag(null);
    this.subtitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x8L;
    }
    // Invalidating the parent also invalidates the child, so a full rebind refreshes the container
    // too.
    needCashNowContainer.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included binding counts as pending here, since this binding's pass runs
    // it through executeBindingsOn.
    if (needCashNowContainer.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 49 is the id of the modal variable, 57 the id of the model variable
    if (49 == variableId) {
      setModal((ModalResultDialogParams) variable);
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
  public final void setModal(@Nullable ModalResultDialogParams Modal) {
    this.mModal = Modal;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(49);
    super.requestRebind();
  }

  @Override
  public final void setModel(@Nullable ThemeModel Model) {
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeNeedCashNowContainer((CashNowContainerBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeNeedCashNowContainer(CashNowContainerBinding NeedCashNowContainer, int fieldId) {
    // field id 0 means any property of the included binding changed
    if (fieldId == 0) {
      synchronized(this) {
          // Bit 0x1 lies outside both masks in executeBindings, so it only schedules a pass; that
          // pass still ends with executeBindingsOn for the child.
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwards the owner so the included binding observes with the same lifecycle as this one.
    this.needCashNowContainer.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String modalTextShowMoreText = null;
    java.lang.Integer modalIcon = null;
    boolean textViewAndroidTextIsEmptyMboundView2 = false;
    java.lang.String modalTextErrorMessage = null;
    int androidxDatabindingViewDataBindingSafeUnboxModalIcon = 0;
    com.renmenia.theme.model.ThemeModel model = mModel;
    int textViewVISIBLEViewGONETextViewAndroidTextIsEmptyMboundView2 = 0;
    java.lang.String modalTitle = null;
    java.lang.String modelBgColor = null;
    ModalResultDialogParams modal = mModal;
    java.lang.Integer modelSubtitleTextSize = null;

    // Mask 0xa means the modal was set or everything was invalidated. With a null modal every read
    // stays null, safeUnbox turns the null icon into 0, and the empty check hides the title view.
    if ((dirtyFlags & 0xaL) != 0) {
                if (modal != null) {
                    // read modal.textShowMoreText
                    modalTextShowMoreText = modal.getButtonText();
                    // read modal.icon
                    modalIcon = modal.getIcon();
                    // read modal.errorMessage
                    modalTextErrorMessage = modal.getMessageText();
                    // read modal.title
                    modalTitle = modal.getTitleText();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(modal.icon)
                androidxDatabindingViewDataBindingSafeUnboxModalIcon = ViewDataBinding.safeUnbox(modalIcon);
                // read TextUtils.isEmpty(modal.errorMessage)
                textViewAndroidTextIsEmptyMboundView2 = TextUtils.isEmpty(modalTextErrorMessage);
            if((dirtyFlags & 0xaL) != 0) {
                if(textViewAndroidTextIsEmptyMboundView2) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read TextUtils.isEmpty(modal.errorMessage) ? View.GONE : View.VISIBLE
                textViewVISIBLEViewGONETextViewAndroidTextIsEmptyMboundView2 = ((textViewAndroidTextIsEmptyMboundView2) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }
    // Mask 0xc means the model was set or everything was invalidated; a null model leaves the
    // background color and subtitle size null.
    if ((dirtyFlags & 0xcL) != 0) {
                if (model != null) {
                    // read model.subtitleTextSize
                    modelSubtitleTextSize = model.getSubtitleTextSize();
                    // read model.bgColor
                    modelBgColor = model.getBgColor();
                }
    }
    // The title view shows the message text, not the title: a message of "Card locked" gives
    // VISIBLE, while a null or empty one gives GONE. The subtitle shows the title text and the
    // outlined button shows the button text.
    if ((dirtyFlags & 0xaL) != 0) {
        TextViewBindingAdapter.setText(this.titleView, modalTextErrorMessage);
        this.titleView.setVisibility(textViewVISIBLEViewGONETextViewAndroidTextIsEmptyMboundView2);
        TextViewBindingAdapter.setText(this.outlinedButton, modalTextShowMoreText);
        ThemeBindingAdapters.bindImageSrc(this.icon, androidxDatabindingViewDataBindingSafeUnboxModalIcon);
        TextViewBindingAdapter.setText(this.subtitle, modalTitle);
    }
    if ((dirtyFlags & 0xcL) != 0) {
        // The model is handed to the included binding, which marks itself dirty; executeBindingsOn
        // below then binds it within this same pass.
        this.needCashNowContainer.setModel(model);
        ThemeBindingAdapters.bindBackgroundColor(this.mboundView0, modelBgColor);
        TextViewBindingsKt.bindTextSize(this.subtitle, modelSubtitleTextSize);
    }
    // Runs the child's pending bindings after this layout's own, on every pass, whichever bits
    // were set.
    executeBindingsOn(needCashNowContainer);
  }
}
