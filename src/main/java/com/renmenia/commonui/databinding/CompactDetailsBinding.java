/*
 * Binds the compact details layout to the shared details-section fields. The static table maps six
 * view ids to slots in the array that mapBindings fills from the view tree, and the constructor
 * hands those slots to the parent's fields. No variables are bound, so executeBindings only clears
 * the dirty mask, which keeps the binding reporting pending work until the first pass runs.
 */
package com.renmenia.commonui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ViewIds;

public final class CompactDetailsBinding extends DetailsSectionBinding {

	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(ViewIds.details_left_top_layout, 1);
		sViewsWithIds.put(ViewIds.details_right_bottom_layout, 2);
		sViewsWithIds.put(ViewIds.details_left_bottom_text, 3);
		sViewsWithIds.put(ViewIds.details_left_top_text, 4);
		sViewsWithIds.put(ViewIds.details_right_top_text, 5);
		sViewsWithIds.put(ViewIds.details_right_bottom_text, 6);
	}

	/**
	 * Starts with every bit set, so hasPendingBindings is true before the first executeBindings;
	 * invalidateAll then narrows it to bit 0x1.
	 */
	public long mDirtyFlags = -1L;

	public CompactDetailsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
		// Seven slots: index 0 is the root LinearLayout and indexes 1 to 6 are the ids listed in
		// sViewsWithIds.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 7 //numBindings
				, null // includes
				, sViewsWithIds));
	}

	public CompactDetailsBinding(DataBindingComponent bindingComponent, View root
			, Object[] bindingMap
	) {
		super(bindingComponent, root
				, (LinearLayout) bindingMap[1]
				, (LinearLayout) bindingMap[4]
				, (GDTextView) bindingMap[3]
				, (GDTextView) bindingMap[6]
				, (GDTextView) bindingMap[2]
				, (GDTextView) bindingMap[5]
		);

		((LinearLayout) bindingMap[0]).setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public final boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0;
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
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
