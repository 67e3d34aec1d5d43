/*
 * Holds the views of the account_info layout, looked up by id once at construction, for pages to
 * fill and wire by hand. The binding has no variables or expressions, so its data binding hooks do
 * nothing, and setTheme only stores the provider.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.go2bank.R;

/** Binding of layout account_info: the debit card's last four, the routing and account numbers, each with its copy button. */
public class AccountInfoBinding extends ViewDataBinding {
    @NonNull public final TextView debitCardText;
    @NonNull public final TextView routingNumberText;
    @NonNull public final TextView accountNumberText;
    @NonNull public final View copyRoutingNumberButton;
    @NonNull public final View copyAccountNumberButton;
    /**
     * Stored and returned only; nothing in this binding reads it.
     */
    @Nullable private theme.ThemeProvider mTheme;

    public AccountInfoBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Zero observed fields, so nothing here registers for change callbacks.
        super(component, root, 0);
        this.debitCardText = root.findViewById(R.id.debit_card_text);
        this.routingNumberText = root.findViewById(R.id.routing_number_text);
        this.accountNumberText = root.findViewById(R.id.account_number_text);
        this.copyRoutingNumberButton = root.findViewById(R.id.copy_routing_number_button);
        this.copyAccountNumberButton = root.findViewById(R.id.copy_account_number_button);
        // Tags the root so DataBindingUtil can find this binding from the view later.
        setRootTag(root);
    }

    @NonNull public static AccountInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and then adds the root itself when asked, so the view is in
        // place before the binding is built.
        View root = inflater.inflate(R.layout.account_info, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new AccountInfoBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    @Nullable public theme.ThemeProvider getTheme() {
        return mTheme;
    }

    public void setTheme(@Nullable theme.ThemeProvider theme) {
        this.mTheme = theme;
    }

    @Override public void invalidateAll() {
    }

    /**
     * Never pending, so executePendingBindings has no work to do for this binding.
     */
    @Override public boolean hasPendingBindings() {
        return false;
    }

    /**
     * Returns false for any id, which tells callers the layout has no such variable.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override protected void executeBindings() {
    }
}
