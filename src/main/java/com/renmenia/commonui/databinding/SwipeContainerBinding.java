/*
 * Holds a swipe-to-refresh container and an included text-frame binding, plus a bindable theme
 * model for subclasses to use.
 */
package com.renmenia.commonui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renmenia.theme.model.ThemeModel;

public abstract class SwipeContainerBinding extends ViewDataBinding {

	@NonNull
	public final SwipeRefreshLayout refreshLayout;

	@Bindable
	public ThemeModel model;

	public SwipeContainerBinding(Object bindingComponent, @NonNull View root, TextFrameBinding text, SwipeRefreshLayout swipeRefreshLayout) {
		// Passes one as the count of observed fields, which sizes the base class's listener slots.
		super(bindingComponent, root, 1);

		this.text = text;
		this.refreshLayout = swipeRefreshLayout;
	}

	@NonNull
	public final TextFrameBinding text;

}
