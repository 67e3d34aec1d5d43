/*
 * Binds the payment-amount screen. Its five views are passed to the parent binding, and the
 * setters store the theme provider, page and view model there. On each pass, executeBindings
 * attaches the page's amount watcher and the Continue navigation once per page instance. It then
 * registers five LiveData values of the view model, so that any change reruns the pass, and writes
 * their values to the labels and the button. It also copies a given amount into the empty field at
 * most once per binding.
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
import androidx.navigation.Navigation;

/** Binding of layout fragment_payment_amount (see FragmentPaymentAmountBinding). */
public class FragmentPaymentAmountBindingImpl extends databinding.FragmentPaymentAmountBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.payee_name, 1);
        sViewsWithIds.put(R.id.amount, 2);
        sViewsWithIds.put(R.id.account_label, 3);
        sViewsWithIds.put(R.id.balance_text, 4);
        sViewsWithIds.put(R.id.continue_button, 5);
    }
    /**
     * The page whose watcher and click listener are attached, compared by identity so the same
     * page is never wired twice.
     */
    @Nullable private com.aldania.billpay.fragment.PaymentAmountFragment mWatching;
    /**
     * Set once a given amount has been copied into the field, and never reset, so the prefill
     * happens at most once even if the user later clears the field.
     */
    private boolean mAmountGiven;

    public FragmentPaymentAmountBindingImpl(@NonNull View root, @Nullable DataBindingComponent component) {
        this(component, root, mapBindings(component, root, 6, null, sViewsWithIds));
    }

    private FragmentPaymentAmountBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 8, (android.widget.TextView) bindings[1], (android.widget.EditText) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4], (android.widget.Button) bindings[5]);
        setRootTag(root);
        invalidateAll();
    }

    public void setThemeProvider(@Nullable theme.ThemeProvider themeProvider) {
        this.mThemeProvider = themeProvider;
        invalidateAll();
    }

    public void setFragment(@Nullable com.aldania.billpay.fragment.PaymentAmountFragment fragment) {
        this.mFragment = fragment;
        invalidateAll();
    }

    public void setViewModel(@Nullable viewmodel.PaymentAmountViewModel viewModel) {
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

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) { mDirtyFlags |= 1L; }
        return true;
    }

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        viewmodel.PaymentAmountViewModel viewModel = mViewModel;
        com.aldania.billpay.fragment.PaymentAmountFragment fragment = mFragment;
        if (fragment != null && mWatching != fragment) {
            // the typed amount is formatted and checked by the page's watcher
            amount.addTextChangedListener(fragment.getAmountTextWatcher());
            mWatching = fragment;
            // android:onClick: on to the payment's details with the payee and amount (the page's arguments)
            continueButton.setOnClickListener(v -> Navigation.findNavController(v).navigate(R.id.to_payment_detail, fragment.getArguments()));
        }
        if (viewModel == null) return;
        updateLiveDataRegistration(0, viewModel.getPayeeName());
        updateLiveDataRegistration(1, viewModel.getAccountLabel());
        updateLiveDataRegistration(2, viewModel.getBalance());
        updateLiveDataRegistration(3, viewModel.isContinueEnabled());
        updateLiveDataRegistration(4, viewModel.getPayeeAmount());
        android.content.res.Resources res = payeeName.getResources();
        payeeName.setText(viewModel.getPayeeName().getValue());
        // The account label and balance each fill a string resource; nz turns null into empty so
        // the screen never shows "null".
        accountLabel.setText(res.getString(R.string.payment_amount_account, nz(viewModel.getAccountLabel().getValue())));
        balanceText.setText(res.getString(R.string.payment_amount_balance, nz(viewModel.getBalance().getValue())));
        // A null value counts as false, so Continue stays disabled until the view model holds
        // true.
        continueButton.setEnabled(safeUnbox(viewModel.isContinueEnabled().getValue()));
        // the amount of a payment being changed, once
        String given = viewModel.getPayeeAmount().getValue();
        // Needs all four conditions: no earlier prefill, a non-null and non-empty value, and an
        // empty field. With "25.00" given and the field empty, the field gets "25.00" and the flag
        // is set; later passes skip this even if the field is cleared.
        if (!mAmountGiven && given != null && !given.isEmpty() && amount.getText().length() == 0) {
            amount.setText(given);
            mAmountGiven = true;
        }
    }

    /**
     * Maps null to the empty string for concatenation and format arguments.
     */
    private static String nz(String text) {
        return text == null ? "" : text;
    }
}
