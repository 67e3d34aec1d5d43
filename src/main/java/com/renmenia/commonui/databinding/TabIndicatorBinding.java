/*
 * Colors a tab indicator view from a ThemeModel. Setting variable id 57 stores the model, sets bit
 * 0x1 and requests a rebind; executeBindings then reads the tab indicator color and applies it as
 * the view's background. invalidateAll uses bit 0x2, and both bits fall in the 0x3 mask the pass
 * tests.
 */
package com.renmenia.commonui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class TabIndicatorBinding extends BaseModelBinding {

	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(ViewIds.indicator_view, 2);
	}

	/**
	 * Starts with all bits set, so bindings count as pending until the first pass.
	 */
	public long mDirtyFlags = -1L;

	@NonNull
	public final View indicatorView;

	public TabIndicatorBinding(DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3 //numBindings
				, null // includes
				, sViewsWithIds));
	}

	public TabIndicatorBinding(DataBindingComponent bindingComponent, View root
			, Object[] bindingMap
	) {
		super(bindingComponent, root
		);

		((LinearLayout) bindingMap[0]).setTag(null);
		this.indicatorView = (View) bindingMap[1];
		this.indicatorView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public final boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		if (57 == variableId) {
			// Stores the model inline rather than through a setter; a null model is accepted and
			// yields a null color.
			this.mModel = (ThemeModel) variable;
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			notifyPropertyChanged(57);
			requestRebind();
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags = 0;
		// Takes and clears the mask under one lock, so changes made during the pass set new bits
		// for the next one.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		ThemeModel model = this.mModel;
		String modelUThemeBg1eColor = null;

		if ((dirtyFlags & 0x3L) != 0) {

			if (model != null) {
				// With a null model the color stays null and is still passed to the adapter.
				modelUThemeBg1eColor = model.getTabIndicatorColor();
			}
		}
		if ((dirtyFlags & 0x3L) != 0) {
			ThemeBindingAdapters.bindBackgroundColor(this.indicatorView, modelUThemeBg1eColor);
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
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
