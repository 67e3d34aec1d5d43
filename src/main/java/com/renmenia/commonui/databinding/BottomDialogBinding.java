/*
 * Declares the abstract view holder for a bottom dialog row with a subtitle. The static inflate
 * methods build it from a layout resource through the default binding component, and the
 * constructor stores the seven child views that a subclass passes in. Callers hand data over
 * through setItem and setModel, which subclasses implement against the bindable item and model
 * fields.
 */
package com.renmenia.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.bottomdialog.recycleview.BottomDialogItem;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class BottomDialogBinding extends ViewDataBinding {

	@NonNull
	public static BottomDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
		// Inflates without attaching, so the caller adds the root to a parent itself; parent is
		// still passed along for layout parameters.
		return inflate(inflater, parent, false);
	}

	@NonNull
	public static BottomDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		DataBindingComponent bindingComponent = DataBindingUtil.getDefaultComponent();
		// The cast holds only if the binding the library creates for this layout resource is a
		// subclass of this class.
		return (BottomDialogBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.gd_bottom_dialog_item_sub_title, parent, attachToParent, bindingComponent);
	}

	@NonNull
	public final ImageView closeIcon;
	@NonNull
	public final ImageView iconView;
	@NonNull
	public final ImageView thumbnail;
	@NonNull
	public final ConstraintLayout rootLayout;
	@NonNull
	public final GDTextView titleText;
	@NonNull
	public final GDTextView bodyText;
	@NonNull
	public final GDTextView footerText;

	@Bindable
	public BottomDialogItem.SubTitleItem item;
	@Bindable
	public ThemeModel model;

	public BottomDialogBinding(Object bindingComponent, @NonNull View root, ImageView closeIcon, ImageView iconView, ImageView thumbnail, ConstraintLayout rootLayout, GDTextView titleText, GDTextView bodyText, GDTextView footerText) {
		// Zero observed fields: the base class tracks no observable objects for this binding.
		super(bindingComponent, root, 0);

		this.closeIcon = closeIcon;
		this.iconView = iconView;
		this.thumbnail = thumbnail;
		this.rootLayout = rootLayout;
		this.titleText = titleText;
		this.bodyText = bodyText;
		this.footerText = footerText;
	}

	public abstract void setItem(BottomDialogItem.SubTitleItem item);

	public abstract void setModel(ThemeModel model);

}
