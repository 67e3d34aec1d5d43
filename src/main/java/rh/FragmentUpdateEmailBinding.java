/*
 * Finds the update-email page's input field and submit button by id and binds nothing else; with
 * no variables and no observed fields, the binding overrides report nothing pending and do
 * nothing.
 */
package rh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.baseuilib.extension.EmailInputField;
import com.aldania.baseuilib.extension.PrimaryButton;
import com.aldania.go2bank.R;
import theme.ThemeProvider;

/** Binding of layout fragment_update_email: the new e-mail address and the submit button. */
public class FragmentUpdateEmailBinding extends ViewDataBinding {
    @NonNull public final EmailInputField inputUpdateEmail;
    @NonNull public final PrimaryButton submitButton;
    @Nullable private ThemeProvider mThemeProvider;

    public FragmentUpdateEmailBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Zero observed fields. The views are looked up with findViewById in the root's tree
        // rather than through a slot table.
        super(component, root, 0);
        this.inputUpdateEmail = root.findViewById(R.id.input_update_email);
        this.submitButton = root.findViewById(R.id.submit_button);
        setRootTag(root);
    }

    @NonNull public static FragmentUpdateEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_update_email, parent, false);
        // Inflated unattached so the parent's layout params apply, then added only when asked and
        // a parent exists.
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentUpdateEmailBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    public void setThemeProvider(@Nullable ThemeProvider themeProvider) {
        // Stored without asking for a rebind, because executeBindings writes nothing.
        this.mThemeProvider = themeProvider;
    }

    @Override public void invalidateAll() {
    }

    @Override public boolean hasPendingBindings() {
        // Always false, since there is no dirty state to report.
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
