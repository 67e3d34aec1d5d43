/*
 * Applies card theming to a card row. setModel stores a ThemeModel and flags it, and
 * executeBindings reads the card's corner radius, background style, text color and icon color and
 * hands them to the theme adapters. Bit 0x1 marks a new model and bit 0x2 a full rebind; the pass
 * tests both through mask 0x3 and runs every adapter even when the model is null.
 */
package com.renmenia.commonui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class ThemeCardBinding extends CardItemBinding {

	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(ViewIds.action_item_container, 5);
	}

	/**
	 * All bits set at start, so the first pass runs the adapters even if setModel is never called.
	 */
	public long mDirtyFlags = -1L;

	public ThemeCardBinding(DataBindingComponent bindingComponent, @NonNull View root) {
		// Six slots: 0 is the root LinearLayout, 1 to 4 are the card, layout, title and icon, and
		// 5 is the id in sViewsWithIds.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6 //numBindings
				, null // includes
				, sViewsWithIds));
	}

	public ThemeCardBinding(DataBindingComponent bindingComponent, View root
			, Object[] bindingMap
	) {
		super(bindingComponent, root
				, (ConstraintLayout) bindingMap[2]
				, (MaterialCardView) bindingMap[1]
				, (GDTextView) bindingMap[3]
				, (GDTextView) bindingMap[5]
				, (ImageView) bindingMap[4]
		);

		// this.accordionCardLayout is the ConstraintLayout from slot 2, not the root parameter.
		this.accordionCardLayout.setTag(null);
		this.card.setTag(null);
		this.title.setTag(null);
		this.icon.setTag(null);
		((LinearLayout) bindingMap[0]).setTag(null);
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
		this.mModel = model;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(57);
		// ORs in bit 0x1 only, so a pending full rebind at 0x2 is kept.
		super.requestRebind();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags = 0;
		// Copies and clears the mask under the lock, so a setter racing the pass schedules another
		// pass rather than being lost.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		ThemeModel model = this.mModel;
		Integer modelUThemeBgCoreCornerRadius = null;
		String modelUThemeBgStyle = null;
		String modelUThemeStateEnabledColor = null;
		String modelUThemeBgCoreColor = null;

		if ((dirtyFlags & 0x3L) != 0) {

			if (model != null) {
				modelUThemeBgCoreCornerRadius = model.getCardCornerRadius();
				modelUThemeBgCoreColor = model.getCardIconColor();
				modelUThemeStateEnabledColor = model.getCardTextColor();
				modelUThemeBgStyle = model.getCardBackgroundStyle();
			}
		}
		if ((dirtyFlags & 0x3L) != 0) {
			// Unlike the other adapters, this one receives the model object itself, followed by
			// three null arguments.
			ThemeBindingAdapters.bindBackgroundShadow(this.accordionCardLayout, model, null, null, null);
			ThemeBindingAdapters.bindBackgroundCorners(this.card, modelUThemeBgCoreCornerRadius, modelUThemeBgStyle, null);
			TextViewBindingsKt.bindTextColor(this.title, modelUThemeStateEnabledColor);
			ThemeBindingAdapters.bindColorFilter(this.icon, modelUThemeBgCoreColor);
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
