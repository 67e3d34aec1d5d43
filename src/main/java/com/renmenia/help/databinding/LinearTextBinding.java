/*
 * Themes a linear layout that holds a divider view and a title text. The model's background color
 * goes to the divider and its text color to the title. setModel sets bit 0 and invalidateAll sets
 * bit 1; both request a rebind. executeBindings snapshots and clears the flags under the lock,
 * then calls both adapters when either bit is set.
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

public final class LinearTextBinding extends HelpViewTextBinding  {

    // Bit 0: model changed, bit 1: full rebind requested.
    public long dirtyFlags = -1;

    public LinearTextBinding(DataBindingComponent component, @NonNull View root) {
        // mapBindings fills three slots: 0 is the root LinearLayout, 1 the divider View and 2 the
        // title GDTextView.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, null));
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
        // Both colors are read only when a dirty bit is set and the model is non-null. Otherwise
        // each stays null, and null is what reaches both adapters.
        final var dynamicBgColor = (dirtyFlags & 3L) == 0 || model == null ? null : model.getBackgroundColor();
        final var dynamicColor = (dirtyFlags & 3L) == 0 || model == null ? null : model.getTextColor();

        if ((dirtyFlags & 3L) != 0) {
            ThemeBindingAdapters.bindBackgroundColor(divider, dynamicBgColor);
            ThemeBindingAdapters.bindTextColor(title, dynamicColor);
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
            // Plain assignment is enough here: bit 1 alone satisfies the 3L mask, so a pending
            // model change is still applied.
            dirtyFlags = 0x2;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object _other, int _childBinderTableIndex) {
        // No observable fields are registered with the superclass, so there is never a field
        // change to handle.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // A wrong type fails the cast with ClassCastException; any id other than 57 leaves the
        // model untouched and returns false.
        if (57 == variableId) {
            setModel((ThemeModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public LinearTextBinding(DataBindingComponent bindingComponent,  View root, Object[] bindings) {
        super(bindingComponent, root, (View) bindings[1], (GDTextView) bindings[2]);
        // Clearing the tags that mapBindings matched, then calling setRootTag, marks these views
        // as owned by this binding before the first rebind is requested.
        divider.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
