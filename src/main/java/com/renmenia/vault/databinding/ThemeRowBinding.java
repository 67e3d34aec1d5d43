/*
 * Binds a ThemeModel to a row layout built on ButtonTextBinding, with an icon, title and message
 * texts and an action button. Setting the item or invalidating sets a dirty bit and requests a
 * rebind. executeBindings then reads four model values and applies the button's text color and
 * corners, the root's modal background and the icon's color filter.
 */
package com.renmenia.vault.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class ThemeRowBinding extends ButtonTextBinding {

	public static final SparseIntArray sViewsWithIds;

	static {
		// Only the title and message views are found by id; slots 0 to 2 (root, icon and button)
		// are read from binding tags, which the constructor then clears.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(ViewIds.titleText, 3);
		sViewsWithIds.put(ViewIds.messageText, 4);
	}

	public long dirtyFlags;
	@NonNull
	public final LinearLayout rootLayout;
	@NonNull
	public final ImageView iconView;

	public ThemeRowBinding(DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
	}

	public ThemeRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root
				, (BorderlessButton) bindings[2]
				, (GDTextView) bindings[4]
				, (GDTextView) bindings[3]
		);
		// The -1 is overwritten by invalidateAll, leaving only bit 0x2 pending.
		dirtyFlags = -1L;
		actionButton.setTag(null);
		rootLayout = (LinearLayout) bindings[0];
		rootLayout.setTag(null);

		iconView = (ImageView) bindings[1];
		iconView.setTag(null);

		setRootTag(root);
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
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
		// 57 is the item variable id; other ids are reported as not set.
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
			default:
				return false;
		}
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags = 0;
		Integer cornerSize = null;
		String colorFilter = null;
		String backgroundColor = null;
		String cornerRadius = null;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}

		ThemeModel item = this.item;
		// Bit 0x1 (new item) and bit 0x2 (full invalidation) both force a full refresh, since
		// every bound value comes from item.
		if ((dirtyFlags & 0x3L) != 0) {

			if (item != null) {
				// read item.cornerSize
				cornerSize = item.getCornerSize();
				// read item.borderColor
				cornerRadius = item.getBorderColor();
				// read item.actionTextColor
				colorFilter = item.getActionTextColor();
				// read item.colorFilter
				backgroundColor = item.getColorFilter();
			}
		}
		if ((dirtyFlags & 0x3L) != 0) {

			ThemeBindingAdapters.bindTextColor(this.actionButton, colorFilter);
			ThemeBindingAdapters.bindBackgroundCorners(this.actionButton, cornerSize, cornerRadius, null);
			// bindModalBackground receives the whole item, even when it is null.
			ThemeBindingAdapters.bindModalBackground(this.rootLayout, item);
			ThemeBindingAdapters.bindColorFilter(this.iconView, backgroundColor);
		}
	}

}
