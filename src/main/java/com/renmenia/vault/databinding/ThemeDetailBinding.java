/*
 * Binds a ThemeModel item to a detail layout built on ListDetailBinding, applying its colors, text
 * sizes, font weight and background shadow. setItem and invalidateAll set bits in dirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits under the object lock, reads
 * the model once and pushes the values through the binding adapters.
 */
package com.renmenia.vault.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class ThemeDetailBinding extends ListDetailBinding {

	/**
	 * Maps layout view ids to their slots, 6 to 13, in the 14-entry bindings array that
	 * mapBindings fills; the lower slots come from binding tags.
	 */
	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(ViewIds.toolbar, 6);
		sViewsWithIds.put(ViewIds.headerImage, 7);
		sViewsWithIds.put(ViewIds.detailHeaderText, 8);
		sViewsWithIds.put(ViewIds.detailTitleText, 9);
		sViewsWithIds.put(ViewIds.detailMessageText, 10);
		sViewsWithIds.put(ViewIds.detailCaptionText, 11);
		sViewsWithIds.put(ViewIds.detailFooterText, 12);
		sViewsWithIds.put(ViewIds.detailRecyclerView, 13);
	}

	/**
	 * Bit 0x1 marks a new item and bit 0x2 a full invalidation; both lead to the same full
	 * refresh.
	 */
	public long dirtyFlags;
	@NonNull
	public final ConstraintLayout rootLayout;

	public ThemeDetailBinding(DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
	}

	public ThemeDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root
				, (GDTextView) bindings[10]
				, (GDTextView) bindings[2]
				, (GDTextView) bindings[11]
				, (ImageView) bindings[4]
				, (GDTextView) bindings[9]
				, (ConstraintLayout) bindings[3]
				, (GDTextView) bindings[5]
				, (ImageView) bindings[1]
				, (RecyclerView) bindings[13]
				, (GDToolbar) bindings[6]
		);
		// The -1 start value is replaced by invalidateAll below, which leaves only bit 0x2
		// pending.
		dirtyFlags = -1L;
		// Clears the tags that were used to locate the bound views.
		subtitleText.setTag(null);
		icon.setTag(null);
		constraintLayout.setTag(null);
		footerText.setTag(null);
		rootLayout = (ConstraintLayout) bindings[0];
		rootLayout.setTag(null);
		badge.setTag(null);
		// Stores this binding on root so it can be retrieved from the view later.
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Plain assignment rather than OR, because a full invalidation already covers any bit
			// that was pending.
			dirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// 57 is the item variable id; any other id returns false to report that it was not
		// handled.
		if (57 == variableId) {
			setItem((ThemeModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public final void setItem(ThemeModel item) {
		this.item = item;
		synchronized (this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(57);
		super.requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			// No observable fields are registered, so no field change ever marks anything dirty.
			default:
				return false;
		}
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags = 0;
		Integer titleTextSize = null;
		String backgroundColor = null;
		Integer subtitle = null;
		String fontWeight = null;
		String iconColor = null;
		String textColor = null;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			// Because the flags are cleared inside the lock, a setItem that races this pass leaves
			// its bit for the next pass instead of losing it.
			this.dirtyFlags = 0;
		}

		ThemeModel item = this.item;
		if ((dirtyFlags & 0x3L) != 0) {

			// With a null item every local stays null, and the adapters receive nulls.
			if (item != null) {
				// read item.titleTextSize
				titleTextSize = item.getTitleTextSize();
				// read item.fontWeight
				fontWeight = item.getFontWeight();
				// read item.subtitleTextSize
				subtitle = item.getSubtitleTextSize();
				// read item.backgroundColor
				backgroundColor = item.getBackgroundColor();
				// read item.textColor
				textColor = item.getTextColor();
				// read item.colorFilter
				iconColor = item.getColorFilter();
			}
		}
		if ((dirtyFlags & 0x3L) != 0) {

			TextViewBindingsKt.bindTextColor(this.subtitleText, textColor);
			// subtitleText takes titleTextSize, while footerText takes the value read from
			// getSubtitleTextSize.
			TextViewBindingsKt.bindTextSize(this.subtitleText, titleTextSize);
			TextViewBindingsKt.bindFontWeight(this.subtitleText, fontWeight);
			ThemeBindingAdapters.bindColorFilter(this.icon, iconColor);
			ThemeBindingAdapters.bindBackgroundShadow(this.constraintLayout, item, null, null, null);
			TextViewBindingsKt.bindTextColor(this.footerText, textColor);
			TextViewBindingsKt.bindTextSize(this.footerText, subtitle);
			TextViewBindingsKt.bindFontWeight(this.footerText, fontWeight);
			ThemeBindingAdapters.bindBackgroundColor(this.rootLayout, backgroundColor);
			ThemeBindingAdapters.bindColorFilter(this.badge, iconColor);

		}
	}

}
