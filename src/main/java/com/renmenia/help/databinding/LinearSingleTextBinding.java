/*
 * Applies a ThemeModel's text color to the one text view inside a linear layout. setModel, or
 * setVariable with id 57, stores the model, sets bit 0 and asks for a rebind. The constructor ends
 * with invalidateAll, which sets bit 1. executeBindings later takes and clears the flags under the
 * object lock, then pushes the color through ThemeBindingAdapters.
 */
package com.renmenia.help.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class LinearSingleTextBinding extends com.renmenia.help.databinding.SingleTextBinding {

	// Bit 0: model changed, bit 1: full rebind requested.
	public long dirtyFlags = -1;

	public LinearSingleTextBinding(DataBindingComponent component, @NonNull View root) {
		// mapBindings fills two slots: slot 0 is the root LinearLayout and slot 1 is the
		// GDTextView passed to the superclass.
		this(component, root, ViewDataBinding.mapBindings(component, root, 2, null, null));
	}

	@Override
	public final void setModel(ThemeModel model) {
		this.model = model;
		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(57);
		super.requestRebind();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}

		final ThemeModel model = this.model;
		// The color stays null when neither bit is set or the model is null. With flags 0x2 and a
		// null model, the adapter is still called, with null.
		final var textColor = (dirtyFlags & 3L) == 0 || model == null ? null : model.getTextColor();

		if ((dirtyFlags & 3L) != 0) {
			ThemeBindingAdapters.bindTextColor(textView, textColor);
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			return dirtyFlags != 0;
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized(this) {
			// Assigning rather than OR-ing drops a pending bit 0, which does no harm because bit 1
			// alone passes the 3L mask in executeBindings.
			dirtyFlags = 0x2;
		}
		super.requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object _other, int _childBinderTableIndex) {
		// Always false: the superclass was given 0 observable fields, so no field change is ever
		// reported here.
		return false;
	}

	@Override
	public final boolean setVariable(int variableId, Object variable)  {
		boolean variableSet = true;
		// 57 is the same id sent to notifyPropertyChanged for the model. A variable of another
		// type fails the cast with ClassCastException; any other id returns false.
		if (57 == variableId) {
			setModel((ThemeModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public LinearSingleTextBinding(DataBindingComponent bindingComponent,  View root, Object[] bindings) {
		super(bindingComponent, root, (GDTextView) bindings[1]);
		((LinearLayout) bindings[0]).setTag(null);
		textView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

}
