/*
 * Themes a card-shaped item. setModel stores the ThemeModel in the parent's model field, sets bit
 * 0x1 and requests a rebind, and executeBindings applies the item corner radius and background
 * style to the card and the item icon color to the icon. The label is located but not styled in
 * this class. invalidateAll sets bit 0x2, and mask 0x3 covers both bits.
 */
package com.renmenia.commonui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class ThemeCardItemBinding extends ThemeItemBinding {

	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(ViewIds.label, 2);
	}

	/**
	 * Every bit set at start, so the first pass runs even if no model is set, passing nulls to the
	 * adapters.
	 */
	public long mDirtyFlags = -1L;

	@NonNull
	public final CardView cardView;

	public ThemeCardItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
		// Three slots: 0 is the CardView root, 1 the icon and 2 the label id from sViewsWithIds.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3 //numBindings
				, null // includes
				, sViewsWithIds));
	}

	public ThemeCardItemBinding(DataBindingComponent bindingComponent, View root
			, Object[] bindingMap
	) {
		super(bindingComponent, root
				, (ImageView) bindingMap[1]
				, (GDTextView) bindingMap[2]
		);

		// Assigned here because ThemeItemBinding declares no field for the card.
		this.cardView = (CardView) bindingMap[0];
		this.cardView.setTag(null);
		this.icon.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public final boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		if (57 == variableId) {
			setModel((ThemeModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public final void setModel(ThemeModel model) {
		// Writes the parent's bindable field, which executeBindings reads back.
		this.model = model;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(57);
		super.requestRebind();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			// The mask is copied and cleared together under the lock, so a concurrent setModel
			// leaves a bit for the next pass.
			mDirtyFlags = 0;
		}
		ThemeModel model = this.model;
		String modelUThemeBgStyle = null;
		Integer modelUThemeBgCoreCornerRadius = null;
		String modelUThemeIconCoreColor = null;

		if ((dirtyFlags & 0x3L) != 0) {

			if (model != null) {
				modelUThemeBgStyle = model.getBackgroundStyle();
				modelUThemeBgCoreCornerRadius = model.getItemCornerRadius();
				modelUThemeIconCoreColor = model.getItemIconColor();
			}
		}
		if ((dirtyFlags & 0x3L) != 0) {
			ThemeBindingAdapters.bindBackgroundCorners(this.cardView, modelUThemeBgCoreCornerRadius, modelUThemeBgStyle, null);
			ThemeBindingAdapters.bindColorFilter(this.icon, modelUThemeIconCoreColor);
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
