/*
 * Binds the make-payment page's ten views by id and fills in the amount-due and payoff options
 * from the view model's payment info LiveData, which is observed in slot 0. setViewModel and
 * setThemeProvider each schedule a rebind. executeBindings reads the current model, moves the
 * observation over to its LiveData, and writes both option texts once the info is present. A later
 * change to that LiveData comes back through onFieldChange as another rebind. The other views are
 * only exposed; this class attaches no listeners to them.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.baseuilib.extension.AmountInputField;
import com.aldania.go2bank.R;
import com.renmenia.creditbuilderloan.model.CBLPaymentInfo;

import formatting.AmountFormatUtil;
import viewmodel.CBLMakePaymentViewModel;

/**
 * Binding of layout fragment_cbl_make_payment: when the payment is due, the amount field and its
 * note, the amount options (the amount due and the payoff, bound to the view model's payment
 * info), another amount, the day, the account paid from with its balance, and Pay.
 */
public class FragmentCblMakePaymentBinding extends ViewDataBinding {
    /**
     * Slots 1 to 10 match the casts in the private constructor; slot 0 is the root, so mapBindings
     * is given 11.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.due_date_text, 1);
        sViewsWithIds.put(R.id.amount_input, 2);
        sViewsWithIds.put(R.id.payment_desc_text, 3);
        sViewsWithIds.put(R.id.amount_due_option, 4);
        sViewsWithIds.put(R.id.payoff_option, 5);
        sViewsWithIds.put(R.id.choose_amount_label, 6);
        sViewsWithIds.put(R.id.payment_date_text, 7);
        sViewsWithIds.put(R.id.from_account_text, 8);
        sViewsWithIds.put(R.id.available_balance_text, 9);
        sViewsWithIds.put(R.id.pay_button, 10);
    }
    @NonNull public final android.widget.TextView dueDateText;
    @NonNull public final AmountInputField amountInput;
    @NonNull public final android.widget.TextView paymentDescText;
    @NonNull public final android.widget.TextView amountDueOption;
    @NonNull public final android.widget.TextView payoffOption;
    @NonNull public final android.widget.TextView chooseAmountLabel;
    @NonNull public final android.widget.TextView paymentDateText;
    @NonNull public final android.widget.TextView fromAccountText;
    @NonNull public final android.widget.TextView availableBalanceText;
    @NonNull public final android.widget.Button payButton;
    @Nullable private theme.ThemeProvider mThemeProvider;
    @Nullable private CBLMakePaymentViewModel mViewModel;
    private long mDirtyFlags = 1L;

    public FragmentCblMakePaymentBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 11, null, sViewsWithIds));
    }

    private FragmentCblMakePaymentBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 1 is the one observed field, the payment info LiveData in slot 0.
        super(component, root, 1);
        this.dueDateText = (android.widget.TextView) bindings[1];
        this.amountInput = (AmountInputField) bindings[2];
        this.paymentDescText = (android.widget.TextView) bindings[3];
        this.amountDueOption = (android.widget.TextView) bindings[4];
        this.payoffOption = (android.widget.TextView) bindings[5];
        this.chooseAmountLabel = (android.widget.TextView) bindings[6];
        this.paymentDateText = (android.widget.TextView) bindings[7];
        this.fromAccountText = (android.widget.TextView) bindings[8];
        this.availableBalanceText = (android.widget.TextView) bindings[9];
        this.payButton = (android.widget.Button) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentCblMakePaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_cbl_make_payment, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentCblMakePaymentBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    public void setThemeProvider(@Nullable theme.ThemeProvider themeProvider) {
        this.mThemeProvider = themeProvider;
        invalidateAll();
    }

    @Nullable public theme.ThemeProvider getThemeProvider() {
        return mThemeProvider;
    }

    public void setViewModel(@Nullable CBLMakePaymentViewModel viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    @Nullable public CBLMakePaymentViewModel getViewModel() {
        return mViewModel;
    }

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
        // Setting the flag to 1 has the same effect as setting its bit, since there is only one
        // bit; returning true asks for a rebind.
        synchronized (this) { mDirtyFlags = 1L; }
        return true;
    }

    @Override protected void executeBindings() {
        // Cleared first, so a payment info change during the pass marks the binding dirty again.
        synchronized (this) { mDirtyFlags = 0; }
        CBLMakePaymentViewModel model = mViewModel;
        // Without a model both option texts stay as they were.
        if (model == null) return;
        // Observation only starts once a lifecycle owner is set on the binding; until then a later
        // value does not trigger a rebind.
        updateLiveDataRegistration(0, model.getMGetPaymentInfoLiveData());
        CBLPaymentInfo info = model.getMGetPaymentInfoLiveData().getValue();
        // While no payment info has arrived, the options keep their previous text.
        if (info == null) return;
        // Resources are taken from the root view, so the strings follow that view's configuration.
        android.content.res.Resources res = getRoot().getResources();
        // The owed amount is formatted with the pattern ###,##0.00, which as a DecimalFormat
        // pattern gives 1234.5 as 1,234.50 and 0 as 0.00. The "$" is added here, not by the
        // pattern, and the result fills the resource string's placeholder.
        amountDueOption.setText(res.getString(R.string.cbl_payment_amount_due, "$" + AmountFormatUtil.INSTANCE.format(info.getOwedAmount(), "###,##0.00")));
        // The payoff option shows the prepay amount, with the same pattern and dollar sign as the
        // amount due.
        payoffOption.setText(res.getString(R.string.cbl_payment_payoff, "$" + AmountFormatUtil.INSTANCE.format(info.getPrePayAmount(), "###,##0.00")));
    }
}
