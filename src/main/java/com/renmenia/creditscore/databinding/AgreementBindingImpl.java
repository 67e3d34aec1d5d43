/*
 * Binds ThemeModel colours onto the agreement screen's separator, content layout and root layout.
 * setTheme records a dirty bit and requests a rebind. executeBindings later takes and clears the
 * bits under the lock and applies the colours when a relevant bit is set. invalidateAll runs at
 * the end of construction, so the first pass happens even if no theme is ever set.
 */
package com.renmenia.creditscore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.buttons.OutlinedButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class AgreementBindingImpl extends AgreementBinding {

    /**
     * Maps view resource ids to slots in the array that mapBindings fills; slots 0 to 2 are taken
     * by the root, separator and content layout read in the constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.toolbar, 3);
        sViewsWithIds.put(ViewIds.agreementScrollView, 4);
        sViewsWithIds.put(ViewIds.agreementHeaderText, 5);
        sViewsWithIds.put(ViewIds.agreementTitleText, 6);
        sViewsWithIds.put(ViewIds.agreementBodyText, 7);
        sViewsWithIds.put(ViewIds.outlinedButton, 8);
        sViewsWithIds.put(ViewIds.borderlessButton, 9);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first
     * executeBindings.
     */
    public long dirtyFlags = -1L;

    @NonNull

    public final ConstraintLayout rootLayout;

    public AgreementBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the bindings array, one more than the highest slot, 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    public AgreementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (BorderlessButton) bindings[9], (OutlinedButton) bindings[8], (View) bindings[1], (ConstraintLayout) bindings[2], (GDToolbar) bindings[3], (GDTextView) bindings[6], (GDTextView) bindings[7]);
        // Tags used to find views during mapping are cleared, and setRootTag then attaches this
        // binding to the root.
        this.separator.setTag(null);
        this.contentLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean _isVariableSet;
        // 57 is the BR id of the theme variable
        if (57 == variableId) {
            setTheme((ThemeModel)variable);
            _isVariableSet = true;
        } else {
            _isVariableSet = false;
        }
        return _isVariableSet;
    }

    @Override
    public void setTheme(ThemeModel theme) {
        this.theme = theme;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String themeColorBackground = null;
        java.lang.String themeColorStroke = null;
        ThemeModel theme = this.theme;
        // Mask 0x3 covers bit 0x1 from setTheme and bit 0x2 from invalidateAll; with a null theme
        // both colours stay null and are still passed to the adapters.
        if ((dirtyFlags & 0x3L) != 0) {
            if (theme != null) {
                themeColorBackground = theme.getSurfaceColor();
                themeColorStroke = theme.getBackgroundColor();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ThemeBindingAdapters.bindTopShadow(this.separator, theme);
            ThemeBindingAdapters.bindBackgroundColor(this.contentLayout, themeColorBackground);
            ThemeBindingAdapters.bindBackgroundColor(this.rootLayout, themeColorStroke);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment replaces any earlier bits instead of adding to them, and bit 0x2 alone
            // passes the 0x3 check in executeBindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because there are no observed fields to react to.
        return false;
    }
}
