/*
 * Fills the modal dialog's views from two variables: a ThemeModel for the button container's
 * corners and style, and a ModalDialogParams for texts, icon and visibility. setModel and setModal
 * store the value, set one bit in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears the mask under the lock and refreshes only the views tied to the set bits; invalidateAll
 * sets a third bit that both masks test.
 */
package com.renmenia.commonui.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.buttons.OutlinedButton;
import com.renmenia.commonui.components.modal.ModalDialogParams;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class ModalContentBinding extends DialogButtonsBinding {

	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(ViewIds.modal_layout, 10);
		sViewsWithIds.put(ViewIds.modal_buttons_wrapper, 11);
	}

	/**
	 * Bit 0x1 is model, 0x2 is modal and 0x4 is a full rebind; the initial value has every bit
	 * set, so the first pass after construction refreshes everything.
	 */
	public long mDirtyFlags = -1L;

	public ModalContentBinding(DataBindingComponent bindingComponent, @NonNull View root) {
		// Twelve slots: 0 is the root ConstraintLayout, 1 to 9 are the views handed to the parent,
		// and 10 and 11 are the ids in sViewsWithIds.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 12 //numBindings
				, null // includes
				, sViewsWithIds));
	}

	public ModalContentBinding(DataBindingComponent bindingComponent, View root
			, Object[] bindingMap
	) {
		super(bindingComponent, root
				, (OutlinedButton) bindingMap[8]
				, (OutlinedButton) bindingMap[5]
				, (OutlinedButton) bindingMap[9]
				, (BorderlessButton) bindingMap[6]
				, (BorderlessButton) bindingMap[7]
				, (ImageView) bindingMap[2]
				, (GDTextView) bindingMap[4]
				, (GDTextView) bindingMap[3]
				, (FrameLayout) bindingMap[1]
		);

		this.positiveButton.setTag(null);
		this.secondaryButton.setTag(null);
		this.tertiaryButton.setTag(null);
		this.closeButton.setTag(null);
		this.linkButton.setTag(null);
		this.icon.setTag(null);
		this.titleView.setTag(null);
		this.messageView.setTag(null);
		this.buttonContainer.setTag(null);
		((ConstraintLayout) bindingMap[0]).setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public final boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Any other id returns false, telling the caller this binding has no such variable.
		if (57 == variableId) {
			setModel((ThemeModel) variable);
		} else if (49 == variableId) {
			setModal((ModalDialogParams) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public final void setModel(ThemeModel model) {
		this.mModel = model;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(57);
		// Only bit 0x1 is added, so unless another bit is pending the next pass skips the modal
		// texts and icon.
		super.requestRebind();
	}

	@Override
	public final void setModal(ModalDialogParams modal) {
		this.mModal = modal;
		synchronized (this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(49);
		super.requestRebind();
	}

	@Override
	public final void executeBindings() {
		// Copies and clears the mask in one locked step, so a setter that runs during the pass
		// sets a bit that schedules the next pass instead of being lost.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		ThemeModel model = this.mModel;
		ModalDialogParams modal = this.mModal;
		String modalMiddleButtonText = null;
		String modelUThemeBgStyle = null;
		Integer modelUThemeCornerRadius = null;
		Integer modalIcon = null;
		boolean modalIconJavaLangObjectNull = false;
		String modalMessageText = null;
		String modalNegativeButtonText = null;
		boolean androidTextTextUtilsIsEmptyModalMessageText = false;
		String modalTitleText = null;
		boolean androidTextTextUtilsIsEmptyModalTitleText = false;
		int modalIconInt = 0;
		int androidTextTextUtilsIsEmptyModalMessageView = 0;
		int androidTextTextUtilsIsEmptyModalTitleView = 0;
		String modalPositiveButtonText = null;

		// Mask 0x5 is model or full rebind. With a null model the radius and style stay null and
		// are still passed to the adapter.
		if ((dirtyFlags & 0x5L) != 0) {

			if (model != null) {
				modelUThemeCornerRadius = model.getModalCornerRadius();
				modelUThemeBgStyle = model.getBackgroundStyle();
			}
		}
		// Mask 0x6 is modal or full rebind. A null modal leaves every text and the icon null, so
		// the checks below hide the icon, title and message.
		if ((dirtyFlags & 0x6L) != 0) {

			if (modal != null) {
				modalMiddleButtonText = modal.getMiddleButtonText();
				modalNegativeButtonText = modal.getNegativeButtonText();
				modalIcon = modal.getIcon();
				modalMessageText = modal.getMessageText();
				modalTitleText = modal.getTitleText();
				modalPositiveButtonText = modal.getPositiveButtonText();
			}


			modalIconJavaLangObjectNull = (modalIcon) == (null);
			androidTextTextUtilsIsEmptyModalMessageText = TextUtils.isEmpty(modalMessageText);
			androidTextTextUtilsIsEmptyModalTitleText = TextUtils.isEmpty(modalTitleText);
			// Bits 0x8 to 0x100 mark the branch taken in the local copy only; mDirtyFlags was
			// already cleared above.
			if ((dirtyFlags & 0x6L) != 0) {
				if (modalIconJavaLangObjectNull) {
					dirtyFlags |= 0x10L;
				} else {
					dirtyFlags |= 0x8L;
				}
			}
			if ((dirtyFlags & 0x6L) != 0) {
				if (androidTextTextUtilsIsEmptyModalTitleText) {
					dirtyFlags |= 0x40L;
				} else {
					dirtyFlags |= 0x20L;
				}
			}
			if ((dirtyFlags & 0x6L) != 0) {
				if (androidTextTextUtilsIsEmptyModalMessageText) {
					dirtyFlags |= 0x100L;
				} else {
					dirtyFlags |= 0x80L;
				}
			}

			// Example: a null icon gives GONE, an empty title string gives GONE for the title
			// view, and any non-empty message gives VISIBLE.
			modalIconInt = modalIconJavaLangObjectNull ? View.GONE : View.VISIBLE;
			androidTextTextUtilsIsEmptyModalMessageView = androidTextTextUtilsIsEmptyModalMessageText ? View.GONE : View.VISIBLE;
			androidTextTextUtilsIsEmptyModalTitleView = androidTextTextUtilsIsEmptyModalTitleText ? View.GONE : View.VISIBLE;
		}
		if ((dirtyFlags & 0x6L) != 0) {
			TextViewBindingAdapter.setText(this.positiveButton, modalMiddleButtonText);
			TextViewBindingAdapter.setText(this.secondaryButton, modalNegativeButtonText);
			// The secondary and tertiary buttons both show the negative text, and the close and
			// link buttons both show the positive text.
			TextViewBindingAdapter.setText(this.tertiaryButton, modalNegativeButtonText);
			TextViewBindingAdapter.setText(this.closeButton, modalPositiveButtonText);
			TextViewBindingAdapter.setText(this.linkButton, modalPositiveButtonText);
			this.icon.setVisibility(modalIconInt);
			// safeUnbox turns a null icon into 0, so the adapter still runs while the view is
			// hidden.
			int iconSafeUnbox = ViewDataBinding.safeUnbox(modalIcon);
			ThemeBindingAdapters.bindImageSrc(this.icon, iconSafeUnbox);
			TextViewBindingAdapter.setText(this.titleView, modalTitleText);
			this.titleView.setVisibility(androidTextTextUtilsIsEmptyModalTitleView);
			TextViewBindingAdapter.setText(this.messageView, modalMessageText);
			this.messageView.setVisibility(androidTextTextUtilsIsEmptyModalMessageView);
		}
		if ((dirtyFlags & 0x5L) != 0) {
			// Only the button container takes theme styling here; every other view depends on the
			// modal alone.
			ThemeBindingAdapters.bindBackgroundCorners(this.buttonContainer, modelUThemeCornerRadius, modelUThemeBgStyle, null);
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// 0x4 matches both the 0x5 and 0x6 masks, so the next pass rebinds every view.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
