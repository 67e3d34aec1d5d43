/*
 * Keeps a button provider for the address check's message row and uses a one-bit dirty flag to
 * track whether a rebind is due. Each setter call sets the flag and asks for a rebind, while
 * executeBindings only clears it, so this class never changes a view.
 */
package bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout item_address_qa_info: the address check's message row. */
public class ItemAddressQaInfoBinding extends ViewDataBinding {
    @Nullable private theme.ThemeProvider mButtonProvider;
    /**
     * Starts at 1 so hasPendingBindings is true from construction until the first executeBindings
     * pass; 0 means up to date.
     */
    private long mDirtyFlags = 1L;

    public ItemAddressQaInfoBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        setRootTag(root);
        // Calling this in the constructor schedules the first binding pass before the row is
        // drawn.
        invalidateAll();
    }

    public void setButtonProvider(@Nullable theme.ThemeProvider buttonProvider) {
        this.mButtonProvider = buttonProvider;
        invalidateAll();
    }

    @Nullable public theme.ThemeProvider getButtonProvider() {
        return mButtonProvider;
    }

    @Override public void invalidateAll() {
        // The binding's own lock keeps the flag consistent between the thread running a setter and
        // the thread running executeBindings.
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
        synchronized (this) { mDirtyFlags = 0; }
    }
}
