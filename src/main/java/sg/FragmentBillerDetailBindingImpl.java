/*
 * Implements the biller-detail binding. The constructor maps six tagged views into an array and
 * passes them to the parent, and the setters store their variable and request a rebind. Each
 * rebind with a view model observes its name, account number, address and city-state-zip and
 * writes them into the three text views. The three payment lists are only exposed, not filled
 * here.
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

/** Binding of layout fragment_biller_detail (see FragmentBillerDetailBinding). */
public class FragmentBillerDetailBindingImpl extends FragmentBillerDetailBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.biller_name, 1);
        sViewsWithIds.put(R.id.biller_account, 2);
        sViewsWithIds.put(R.id.biller_address, 3);
        sViewsWithIds.put(R.id.rv_scheduled_payment, 4);
        sViewsWithIds.put(R.id.rv_upcoming_payment, 5);
        sViewsWithIds.put(R.id.rv_history_payment, 6);
    }

    public FragmentBillerDetailBindingImpl(@NonNull View root, @Nullable DataBindingComponent component) {
        this(component, root, mapBindings(component, root, 7, null, sViewsWithIds));
    }

    private FragmentBillerDetailBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // 8 observed slots leave room for the four registered below, numbered 0 to 3.
        super(component, root, 8, (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3], (androidx.recyclerview.widget.RecyclerView) bindings[4], (androidx.recyclerview.widget.RecyclerView) bindings[5], (androidx.recyclerview.widget.RecyclerView) bindings[6]);
        setRootTag(root);
        invalidateAll();
    }

    public void setTheme(@Nullable theme.ThemeProvider theme) {
        this.mTheme = theme;
        invalidateAll();
    }

    public void setView(@Nullable com.aldania.billpay.fragment.payee.BillerDetailsFragment view) {
        this.mView = view;
        invalidateAll();
    }

    public void setViewModel(@Nullable zg.BillerDetailsViewModel viewModel) {
        this.mViewModel = viewModel;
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

    /**
     * Any observed value change sets the one dirty bit and returns true, which makes the library
     * schedule another rebind of all three texts.
     */
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) { mDirtyFlags |= 1L; }
        return true;
    }

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        zg.BillerDetailsViewModel viewModel = mViewModel;
        // Nothing below runs without a view model, so the texts keep what an earlier rebind wrote.
        if (viewModel == null) return;
        updateLiveDataRegistration(0, viewModel.getBillerName());
        updateLiveDataRegistration(1, viewModel.getAccountNumber());
        updateLiveDataRegistration(2, viewModel.getAddress());
        updateLiveDataRegistration(3, viewModel.getCityStateZip());
        String account = viewModel.getAccountNumber().getValue();
        billerName.setText(viewModel.getBillerName().getValue());
        // The whole account number goes into the account-ending string; it is not cut to its last
        // digits, and null becomes empty.
        billerAccount.setText(billerAccount.getResources().getString(R.string.bill_pay_payee_account_ending, account == null ? "" : account));
        String address = viewModel.getAddress().getValue();
        String cityStateZip = viewModel.getCityStateZip().getValue();
        // Address and city-state-zip go on two lines with null parts blank: 1 Main St and null
        // give 1 Main St followed by an empty second line.
        billerAddress.setText((address == null ? "" : address) + "\n" + (cityStateZip == null ? "" : cityStateZip));
    }
}
