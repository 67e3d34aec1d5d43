/*
 * Binds the page shown after a payee is added: an image, title, subtitle, address text and done
 * button. The typed setters store their value and request a rebind. Each rebind sets the done
 * button to return to the bill-pay screen. If a view model is set, the rebind also observes its
 * name, subtitle, address and account number and fills the title, subtitle and address text from
 * them.
 */
package sg;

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

/** Binding of layout fragment_add_payee_success (see AddPayeeSuccessFragmentBinding). */
public class FragmentAddPayeeSuccessBinding extends billpaybinding.AddPayeeSuccessFragmentBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.success_image, 1);
        sViewsWithIds.put(R.id.success_title, 2);
        sViewsWithIds.put(R.id.success_subtitle, 3);
        sViewsWithIds.put(R.id.payee_address, 4);
        sViewsWithIds.put(R.id.done_button, 5);
    }

    public FragmentAddPayeeSuccessBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        this(component, root, mapBindings(component, root, 6, null, sViewsWithIds));
    }

    private FragmentAddPayeeSuccessBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 8, (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4], (android.widget.Button) bindings[5]);
        setRootTag(root);
        invalidateAll();
    }

    public void setThemeProvider(@Nullable theme.ThemeProvider themeProvider) {
        this.mThemeProvider = themeProvider;
        invalidateAll();
    }

    public void setViewModel(@Nullable billpayviewmodel.AddPayeeSuccessViewModel viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    public void setHandler(@Nullable com.aldania.billpay.fragment.payee.AddPayeeSuccessFragment handler) {
        this.mHandler = handler;
        invalidateAll();
    }

    private long mDirtyFlags = 1L;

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
        synchronized (this) { mDirtyFlags |= 1L; }
        return true;
    }

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        billpayviewmodel.AddPayeeSuccessViewModel viewModel = mViewModel;
        // Set on every rebind, even with no view model. popBackStack with false pops down to the
        // bill-pay destination and leaves that destination on the stack.
        doneButton.setOnClickListener(v -> androidx.navigation.Navigation.findNavController(v).popBackStack(R.id.bill_pay_fragment, false));
        // Without a view model the texts keep what an earlier rebind wrote.
        if (viewModel == null) return;
        // Slots 0 to 3 all lie below the 8 passed to the parent, so a change in any of the four
        // values triggers a rebind.
        updateLiveDataRegistration(0, viewModel.getName());
        updateLiveDataRegistration(1, viewModel.getSubtitle());
        updateLiveDataRegistration(2, viewModel.getAddress());
        updateLiveDataRegistration(3, viewModel.getAccountNumber());
        android.content.res.Resources res = successTitle.getResources();
        String name = viewModel.getName().getValue();
        // A null name becomes an empty string, so the format never prints the word null.
        successTitle.setText(res.getString(R.string.payee_success_title, name == null ? "" : name));
        successSubtitle.setText(viewModel.getSubtitle().getValue());
        String account = viewModel.getAccountNumber().getValue() == null ? "" : viewModel.getAccountNumber().getValue();
        String address = viewModel.getAddress().getValue() == null ? "" : viewModel.getAddress().getValue();
        // Only the last four account characters are shown: 123456789 becomes 6789, 1234 and
        // anything shorter stay whole, and a null account becomes an empty string. The address
        // goes on the line above.
        payeeAddress.setText(address + "\n" + res.getString(R.string.bill_pay_payee_account_ending,
            account.length() > 4 ? account.substring(account.length() - 4) : account));
    }
}
