/*
 * Wraps an about-page row with no mapped views or variables, so the binding only tags its root and
 * every override does nothing.
 */
package vaultbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout item_vault_about_desc: a row of the about page's descriptions; it binds no view. */
public class ItemVaultAboutDescBinding extends ViewDataBinding {
    public ItemVaultAboutDescBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        super(component, root, 0);
        setRootTag(root);
    }

    /**
     * Schedules no rebind and keeps no flag. hasPendingBindings always answers false, so
     * executeBindings has nothing to do.
     */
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
