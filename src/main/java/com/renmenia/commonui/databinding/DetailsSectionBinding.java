/*
 * Holds the six views of a details section, two LinearLayouts and four text views, which a
 * subclass supplies through the constructor. bindView wraps an already inflated view as this type.
 */
package com.renmenia.commonui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;

public abstract class DetailsSectionBinding extends ViewDataBinding {

	@NonNull
	public final LinearLayout topLayout;
	@NonNull
	public final GDTextView subtitleText;
	@NonNull
	public final LinearLayout bottomLayout;
	@NonNull
	public final GDTextView titleText;
	@NonNull
	public final GDTextView labelText;
	@NonNull
	public final GDTextView valueText;

	public DetailsSectionBinding(Object _bindingComponent, View _root, LinearLayout topLayout, LinearLayout bottomLayout, GDTextView titleText, GDTextView subtitleText, GDTextView valueText, GDTextView labelText) {
		// Passes zero as the count of observed fields, so the base class watches no observable
		// objects.
		super(_bindingComponent, _root, 0);
		this.topLayout = topLayout;
		this.bottomLayout = bottomLayout;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.valueText = valueText;
		this.labelText = labelText;
	}


	/**
	 * Binds an already inflated detail row (gd_sdk_commonui_transaction_item, whose binding this is)
	 * through the default binding component.
	 */
	public static DetailsSectionBinding bindView(@NonNull View root) {
		// The layout id tells the library which binding class to build for root; the result is
		// typed as this abstract class, so the concrete subclass depends on that layout's binding.
		return bind(DataBindingUtil.getDefaultComponent(), root, ResourceIdsMain.gd_sdk_commonui_transaction_item);
	}
}
