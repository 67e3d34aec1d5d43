/*
 * Ties the root view of fragment_vault_add to a binding that holds no variables and observes
 * nothing, so every rebind hook is empty.
 */
package vaultbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout fragment_vault_add: the add page's first form (the add page inflates fragment_vault_add_with_edit); it binds no view. */
public class FragmentVaultAddBinding extends ViewDataBinding {
    public FragmentVaultAddBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        // Zero local fields and no view mapping: only the root is tagged, and hasPendingBindings
        // stays false, so executePendingBindings has nothing to do.
        super(component, root, 0);
        setRootTag(root);
    }

    @Override public void invalidateAll() {
    }

    @Override public boolean hasPendingBindings() {
        return false;
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override protected void executeBindings() {
    }
}
