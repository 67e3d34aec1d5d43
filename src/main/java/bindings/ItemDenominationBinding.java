/*
 * Stores a theme provider for a single denomination check box and tracks, with a one-bit dirty
 * flag, whether a binding pass is due. Setting the theme marks the binding dirty and schedules a
 * pass, but the pass only clears the flag and changes no view.
 */
package bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import theme.ThemeProvider;

/** Binding of layout item_denomination: one denomination of a reward, a checkbox. */
public class ItemDenominationBinding extends ViewDataBinding {
    @Nullable private ThemeProvider mTheme;
    /**
     * Starts at 1 so the binding reports pending work until its first pass; executeBindings resets
     * it to 0.
     */
    private long mDirtyFlags = 1L;

    public ItemDenominationBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        setRootTag(root);
        invalidateAll();
    }

    public void setTheme(@Nullable ThemeProvider theme) {
        this.mTheme = theme;
        // Re-marks the binding even when the same theme is passed again.
        invalidateAll();
    }

    @Nullable public ThemeProvider getTheme() {
        return mTheme;
    }

    @Override public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override protected void executeBindings() {
        // The theme is not read here, so the check box's look is left to the code holding this
        // binding.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
