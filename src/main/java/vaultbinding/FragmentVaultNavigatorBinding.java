/*
 * Binds a layout that has no views with ids and no variables. mapBindings gets one slot and an
 * empty id map, and a binding pass only clears the dirty flag. The binding can be created three
 * ways: inflated into an optional parent, inflated with no parent, or wrapped around an already
 * inflated view through bind.
 */
package vaultbinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.go2bank.R;


/** Binding of layout fragment_vault_navigator: the vault pages' entry, which opens the page asked for. */
public class FragmentVaultNavigatorBinding extends ViewDataBinding {
    /**
     * Left empty: no child view is mapped, so the array from mapBindings holds nothing the binding
     * reads.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
    }
    /**
     * Set by invalidateAll and cleared by executeBindings; it holds no view state, only whether a
     * pass is pending.
     */
    private long mDirtyFlags = 1L;

    public FragmentVaultNavigatorBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        this(component, root, mapBindings(component, root, 1, null, sViewsWithIds));
    }

    private FragmentVaultNavigatorBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        setRootTag(root);
        // Schedules a first pass, which does nothing but clear the flag.
        invalidateAll();
    }

    @NonNull public static FragmentVaultNavigatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_vault_navigator, parent, false);
        // The inflater gets attachToParent false, so the parent only supplies layout params. The
        // view is added by hand, and only when a parent exists.
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentVaultNavigatorBinding(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static FragmentVaultNavigatorBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is returned detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull public static FragmentVaultNavigatorBinding bind(@NonNull View view) {
        // Wraps an already inflated view without inflating anything.
        return new FragmentVaultNavigatorBinding(view, DataBindingUtil.getDefaultComponent());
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
        // Nothing to write to the views; clearing the flag is what stops hasPendingBindings from
        // reporting work.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
