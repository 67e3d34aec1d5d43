/*
 * Wraps the cash back navigator layout's root in an inert binding: every override is empty or
 * returns false, so there are never pending bindings, observed fields or settable variables.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.go2bank.R;

/** Binding of layout fragment_cashback_navigator: the cash back pages' entry, which opens the page asked for; it binds no view. */
public class FragmentCashbackNavigatorBinding extends ViewDataBinding {
    /**
     * Only tags the root so the data binding library can find this binding from the view. No views
     * are looked up and no pass is scheduled.
     */
    public FragmentCashbackNavigatorBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        super(component, root, 0);
        setRootTag(root);
    }

    @NonNull public static FragmentCashbackNavigatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_cashback_navigator, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentCashbackNavigatorBinding(root, DataBindingUtil.getDefaultComponent());
    }

    @Override public void invalidateAll() {
    }

    /**
     * Returning false makes executePendingBindings do nothing for this binding.
     */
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
