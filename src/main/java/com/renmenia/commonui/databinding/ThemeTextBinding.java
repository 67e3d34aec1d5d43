/*
 * Colors the title and subtitle of a text frame from a ThemeModel. setModel stores it, sets bit
 * 0x1 and requests a rebind, and executeBindings applies the frame text color to both text views.
 * invalidateAll sets bit 0x2, and the pass acts when either bit is in mask 0x3.
 */
package com.renmenia.commonui.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.theme.model.ThemeModel;

public final class ThemeTextBinding extends TextFrameBinding {

	/**
	 * Begins with all bits set, so the colors are applied on the first pass even before setModel.
	 */
	public long mDirtyFlags = -1L;

	public ThemeTextBinding(DataBindingComponent bindingComponent, @NonNull View root) {
		// No id table is passed; the three slots are frame, title and subtitle at indexes 0 to 2.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3 //numBindings
				, null // includes
				, null));
	}

	public ThemeTextBinding(DataBindingComponent bindingComponent, View root
			, Object[] bindingMap
	) {
		super(bindingComponent, root
				, (FrameLayout) bindingMap[0]
				, (GDTextView) bindingMap[1]
				, (GDTextView) bindingMap[2]
		);

		this.frame.setTag(null);
		this.titleView.setTag(null);
		this.subtitleView.setTag(null);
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
		super.requestRebind();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags = 0;
		// Copying and clearing the mask in one locked step keeps a concurrent setModel from being
		// lost.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		ThemeModel model = this.mModel;
		String modelUTheme1eColor = null;
		if ((dirtyFlags & 0x3L) != 0) {

			if (model != null) {
				// A null model leaves the color null, and both text views then receive null.
				modelUTheme1eColor = model.getFrameTextColor();
			}
		}
		if ((dirtyFlags & 0x3L) != 0) {
			TextViewBindingsKt.bindTextColor(this.titleView, modelUTheme1eColor);
			TextViewBindingsKt.bindTextColor(this.subtitleView, modelUTheme1eColor);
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
