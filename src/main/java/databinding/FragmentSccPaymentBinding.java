/*
 * Connects the payment page's views to a SccPaymentViewModel in both directions. The constructor
 * looks up seventeen views by id, then hooks a text watcher on the amount field that writes each
 * edit back to the view model. executeBindings registers six LiveData sources under ids 0 to 5 and
 * copies their current values into the texts, the Pay button, the progress bar and the date row.
 * Once a lifecycle owner is set, a change to any of those sources reaches onFieldChange, which
 * marks the binding dirty and asks for a full rebind. Both setters replace a variable and call
 * invalidateAll.
 */
package databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.baseuilib.extension.AmountInputField;
import com.aldania.go2bank.R;

import theme.ThemeProvider;
import viewmodel.SccPaymentViewModel;

/**
 * Binding of layout fragment_scc_payment, the secured card's payment page: the statement's three
 * amounts, the source and the day from the view model, Pay on while it allows, the progress while
 * it loads; the amount typed goes back to the view model (paymentAmount).
 */
public class FragmentSccPaymentBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array mapBindings fills; the slot numbers here must
     * match the indexes the private constructor casts, or a view lands in the wrong field or fails
     * its cast.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_payment_due, 1);
        sViewsWithIds.put(R.id.tv_input_label, 2);
        sViewsWithIds.put(R.id.et_amount, 3);
        sViewsWithIds.put(R.id.tv_select_label, 4);
        sViewsWithIds.put(R.id.ll_min, 5);
        sViewsWithIds.put(R.id.tv_min_amount, 6);
        sViewsWithIds.put(R.id.ll_statement, 7);
        sViewsWithIds.put(R.id.tv_statement_amount, 8);
        sViewsWithIds.put(R.id.ll_current, 9);
        sViewsWithIds.put(R.id.tv_current_amount, 10);
        sViewsWithIds.put(R.id.rl_payment_source, 11);
        sViewsWithIds.put(R.id.tv_payment_source, 12);
        sViewsWithIds.put(R.id.tv_available_balance, 13);
        sViewsWithIds.put(R.id.rl_payment_date, 14);
        sViewsWithIds.put(R.id.tv_payment_date, 15);
        sViewsWithIds.put(R.id.progress_bar, 16);
        sViewsWithIds.put(R.id.btn_pay, 17);
    }
    @NonNull public final TextView tvPaymentDue;
    @NonNull public final TextView tvInputLabel;
    @NonNull public final AmountInputField etAmount;
    @NonNull public final TextView tvSelectLabel;
    @NonNull public final View llMin;
    @NonNull public final TextView tvMinAmount;
    @NonNull public final View llStatement;
    @NonNull public final TextView tvStatementAmount;
    @NonNull public final View llCurrent;
    @NonNull public final TextView tvCurrentAmount;
    @NonNull public final View rlPaymentSource;
    @NonNull public final TextView tvPaymentSource;
    @NonNull public final TextView tvAvailableBalance;
    @NonNull public final View rlPaymentDate;
    @NonNull public final TextView tvPaymentDate;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final Button btnPay;
    @Nullable private SccPaymentViewModel mViewModel;
    @Nullable private ThemeProvider mTheme;
    /**
     * A single dirty bit: 1 means a rebind is pending and 0 means the views match the view model;
     * it starts at 1 so the first pass always runs.
     */
    private long mDirtyFlags = 1L;

    public FragmentSccPaymentBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        // 18 is one more than the highest slot, 17, so every mapped view fits in the array.
        this(component, root, mapBindings(component, root, 18, null, sViewsWithIds));
    }

    private FragmentSccPaymentBinding(DataBindingComponent component, View root, Object[] bindings) {
        // 6 is the number of observed local fields and must cover the registration ids 0 to 5 used
        // in executeBindings.
        super(component, root, 6);
        this.tvPaymentDue = (TextView) bindings[1];
        this.tvInputLabel = (TextView) bindings[2];
        this.etAmount = (AmountInputField) bindings[3];
        this.tvSelectLabel = (TextView) bindings[4];
        this.llMin = (View) bindings[5];
        this.tvMinAmount = (TextView) bindings[6];
        this.llStatement = (View) bindings[7];
        this.tvStatementAmount = (TextView) bindings[8];
        this.llCurrent = (View) bindings[9];
        this.tvCurrentAmount = (TextView) bindings[10];
        this.rlPaymentSource = (View) bindings[11];
        this.tvPaymentSource = (TextView) bindings[12];
        this.tvAvailableBalance = (TextView) bindings[13];
        this.rlPaymentDate = (View) bindings[14];
        this.tvPaymentDate = (TextView) bindings[15];
        this.progressBar = (ProgressBar) bindings[16];
        this.btnPay = (Button) bindings[17];
        // The amount field's two-way binding: what is typed becomes the view model's amount.
        etAmount.getOriginEditText().addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            // Reads mViewModel at the moment of the edit, so text typed while no view model is set
            // is dropped rather than stored. It writes the field's final amount, not the raw text.
            // paymentAmount is not one of the six sources executeBindings registers, so typing
            // does not by itself mark this binding dirty.
            @Override public void afterTextChanged(Editable s) {
                SccPaymentViewModel vm = mViewModel;
                if (vm != null) vm.getPaymentAmount().setValue(etAmount.getFinalAmount());
            }
        });
        setRootTag(root);
        // Sets the dirty bit and schedules the first executeBindings.
        invalidateAll();
    }

    @NonNull public static FragmentSccPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Goes through DataBindingUtil, which picks the binding for the layout id, instead of
        // calling a constructor directly.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_scc_payment, parent, attachToParent);
    }

    /**
     * Passing null leaves the views showing their last values, because executeBindings returns
     * before touching them.
     */
    public void setViewModel(@Nullable SccPaymentViewModel viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    @Nullable public SccPaymentViewModel getViewModel() {
        return mViewModel;
    }

    public void setTheme(@Nullable ThemeProvider theme) {
        this.mTheme = theme;
        invalidateAll();
    }

    @Nullable public ThemeProvider getTheme() {
        return mTheme;
    }

    /**
     * Clears the dirty bit first, so a change arriving during this pass sets it again and leads to
     * another pass.
     */
    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        SccPaymentViewModel vm = mViewModel;
        // With no view model, nothing is registered and no view is written.
        if (vm == null) return;
        // Each id ties one LiveData to onFieldChange. Registering again on every pass follows the
        // view model if it hands out new LiveData objects.
        updateLiveDataRegistration(0, vm.getPaymentAmounts());
        updateLiveDataRegistration(1, vm.getSourceText());
        updateLiveDataRegistration(2, vm.getPaymentDate());
        updateLiveDataRegistration(3, vm.isSubmitEnabled());
        updateLiveDataRegistration(4, vm.getLoading());
        updateLiveDataRegistration(5, vm.isDateEnabled());
        SccPaymentViewModel.PaymentAmounts amounts = vm.getPaymentAmounts().getValue();
        // If the amounts are not loaded yet, the three amount texts keep what they showed. Each
        // value is joined to "$" by plain string conversion with no formatting, so a value that
        // prints as 25.5 shows as "$25.5".
        if (amounts != null) {
            tvMinAmount.setText("$" + amounts.getMinimumPayment());
            tvStatementAmount.setText("$" + amounts.getStatementBalance());
            tvCurrentAmount.setText("$" + amounts.getCurrentBalance());
        }
        tvPaymentSource.setText(vm.getSourceText().getValue());
        tvPaymentDate.setText(vm.getPaymentDate().getValue());
        // Pay is enabled only on an explicit TRUE; null or false disables it.
        btnPay.setEnabled(Boolean.TRUE.equals(vm.isSubmitEnabled().getValue()));
        // The progress bar is shown only on TRUE; null or false sets it to GONE, so it takes no
        // space.
        progressBar.setVisibility(Boolean.TRUE.equals(vm.getLoading().getValue()) ? View.VISIBLE : View.GONE);
        // This is the reverse of the button's default: null or TRUE enables the date row, and only
        // an explicit FALSE disables it.
        rlPaymentDate.setEnabled(!Boolean.FALSE.equals(vm.isDateEnabled().getValue()));
    }

    @Override public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    /**
     * Returns false for every id, so variables can be set only through the typed setters.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    /**
     * Any change from any of the six sources sets the one dirty bit and returns true. The whole
     * page is then rebound, not just the view that depends on the changed source.
     */
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) { mDirtyFlags |= 1L; }
        return true;
    }
}
