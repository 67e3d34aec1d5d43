/*
 * Binds a ThemeModel to a footer layout that extends ThemeItemBinding. The only themed view is the
 * root ConstraintLayout, which receives the model's background shadow. The button and the title
 * and subtitle views are located and handed to the parent class. dirtyFlags uses bit 0x1 for a new
 * model and bit 0x2 for a full invalidation.
 */
package com.renmenia.vault.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.buttons.OutlinedButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class ThemeFooterBinding extends ThemeItemBinding {

	public static final SparseIntArray sViewsWithIds;

	static {
		// The bindings array has five slots: these ids fill slots 1 to 4, and slot 0 holds the
		// root layout.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(ViewIds.headerImage, 1);
		sViewsWithIds.put(ViewIds.titleText, 2);
		sViewsWithIds.put(ViewIds.subtitleText, 3);
		sViewsWithIds.put(ViewIds.outlinedButton, 4);
	}
	public long dirtyFlags;

	@NonNull
	public final ConstraintLayout rootLayout;

	public ThemeFooterBinding(DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
	}

	public ThemeFooterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root
				, (OutlinedButton) bindings[4]
				, (GDTextView) bindings[3]
				, (GDTextView) bindings[2]
		);
		dirtyFlags = -1L;

		rootLayout = (ConstraintLayout) bindings[0];
		rootLayout.setTag(null);
		setRootTag(root);

		// Leaves a full pass pending, so the shadow is applied on the first executeBindings.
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
		if (57 == variableId) {
			setThemeModel((ThemeModel) variable);

		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public final void setThemeModel(ThemeModel themeModel) {
		this.themeModel = themeModel;
		synchronized (this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(57);
		super.requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable fields are registered, so field changes never mark anything dirty.
		return false;
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}

		ThemeModel themeModel = this.themeModel;

		// Example: after setThemeModel dirtyFlags is 0x1, and 0x1 & 0x3 is non-zero, so the shadow
		// is reapplied; with nothing pending, the pass does nothing.
		if ((dirtyFlags & 0x3L) != 0) {

			ThemeBindingAdapters.bindBackgroundShadow(this.rootLayout, themeModel, null, null, null);
		}
	}
}
