/*
 * Wraps the empty-history row, whose layout has no views to look up and no variables. The binding
 * only tags the root, keeps a dirty flag and clears it on rebind.
 */
package vaultbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.go2bank.R;

/** Binding of layout item_transaction_empty: the history's row while there is no transaction. */
public class ItemTransactionEmptyBinding extends ViewDataBinding {
    private long mDirtyFlags = 1L;

    public ItemTransactionEmptyBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        // With no views mapped, the root is the only view this binding holds; setRootTag lets
        // DataBindingUtil find the binding from it later.
        super(component, root, 0);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static ItemTransactionEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_transaction_empty, parent, false);
        // The row is attached by hand only when asked and parent is non-null; a null parent with
        // attachToParent true simply leaves the row detached.
        if (attachToParent && parent != null) parent.addView(root);
        return new ItemTransactionEmptyBinding(root, DataBindingUtil.getDefaultComponent());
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
        synchronized (this) { mDirtyFlags = 0; }
    }
}
