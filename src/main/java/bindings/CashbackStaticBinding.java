package bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** The base of the cash back layouts' bindings that only hold their views (their pages set the views). */
public abstract class CashbackStaticBinding extends ViewDataBinding {
    protected CashbackStaticBinding(@NonNull View root, @Nullable DataBindingComponent component) {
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
