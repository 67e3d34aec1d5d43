/*
 * Binds the auto-pay page's views by id, turns taps on the amount text and the submit button into
 * calls on the current view model, and keeps the submit button's enabled state in step with the
 * view model's termsAccepted LiveData. The public constructor resolves the views through
 * mapBindings. The private one casts them into fields, attaches the listeners and schedules the
 * first bind. setViewModel schedules a rebind. executeBindings then observes the new model's
 * LiveData in slot 0, and any change to it comes back through onFieldChange as another rebind. The
 * listeners read mViewModel at click time, so a model set after construction is still used.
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
import androidx.navigation.Navigation;

import com.aldania.go2bank.R;
import com.renmenia.creditbuilderloan.model.CBLPaymentInfo;

import viewmodel.CBLAutoPayViewModel;

/**
 * Binding of layout fragment_cbl_auto_pay: the auto-pay's amount (tapped: the amount page, up to
 * what is left on the loan), its day, the disclaimer, the terms' box and link, "Manage your account",
 * and the button that sets auto-pay up once the terms are accepted (the view model's termsAccepted).
 */
public class FragmentCblAutoPayBinding extends ViewDataBinding {
    /**
     * Maps each layout id to its slot in the bindings array; slot 0 is the root, so the ids take 1
     * to 8, matching the casts in the private constructor, and the count 9 handed to mapBindings
     * is one past the highest slot, so adding a view means changing all three together.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.monthly_pay_amount_text, 1);
        sViewsWithIds.put(R.id.due_date_clickable, 2);
        sViewsWithIds.put(R.id.payment_date_text, 3);
        sViewsWithIds.put(R.id.cbl_auto_pay_disclaimer, 4);
        sViewsWithIds.put(R.id.autopay_terms_checkbox, 5);
        sViewsWithIds.put(R.id.autopay_terms_link, 6);
        sViewsWithIds.put(R.id.autopay_manage_your_account, 7);
        sViewsWithIds.put(R.id.autopay_submit_button, 8);
    }
    @NonNull public final android.widget.TextView monthlyPayAmountText;
    @NonNull public final View dueDateClickable;
    @NonNull public final android.widget.TextView paymentDateText;
    @NonNull public final android.widget.TextView cblAutoPayDisclaimer;
    @NonNull public final android.widget.CheckBox autopayTermsCheckbox;
    @NonNull public final android.widget.TextView autopayTermsLink;
    @NonNull public final android.widget.TextView autopayManageYourAccount;
    @NonNull public final android.widget.Button autopaySubmitButton;
    /**
     * While this is null, both listeners and executeBindings do nothing.
     */
    @Nullable private CBLAutoPayViewModel mViewModel;
    /**
     * Only stored; no binding reads it and setting it schedules no rebind.
     */
    @Nullable private theme.ThemeProvider mThemeProvider;
    /**
     * A single dirty bit: 1 means a rebind is pending; it starts at 1 so the first executeBindings
     * pass runs.
     */
    private long mDirtyFlags = 1L;

    public FragmentCblAutoPayBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 9, null, sViewsWithIds));
    }

    private FragmentCblAutoPayBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching the single slot 0 used in
        // executeBindings.
        super(component, root, 1);
        this.monthlyPayAmountText = (android.widget.TextView) bindings[1];
        this.dueDateClickable = (View) bindings[2];
        this.paymentDateText = (android.widget.TextView) bindings[3];
        this.cblAutoPayDisclaimer = (android.widget.TextView) bindings[4];
        this.autopayTermsCheckbox = (android.widget.CheckBox) bindings[5];
        this.autopayTermsLink = (android.widget.TextView) bindings[6];
        this.autopayManageYourAccount = (android.widget.TextView) bindings[7];
        this.autopaySubmitButton = (android.widget.Button) bindings[8];
        // android:onClick: another amount, up to what is left on the loan
        monthlyPayAmountText.setOnClickListener(v -> {
            CBLPaymentInfo info = mViewModel == null ? null : mViewModel.getPaymentInfo();
            // With no model or no payment info yet, the tap is ignored rather than opening the
            // amount page without a limit.
            if (info == null) return;
            // A missing prepay amount becomes "0"; toPlainString writes the number without an
            // exponent, so the amount page gets digits it can read.
            String most = info.getPrePayAmount() == null ? "0" : info.getPrePayAmount().toPlainString();
            // The navigation controller is found from the tapped view, so this only works while
            // the view sits inside a navigation host.
            Navigation.findNavController(v).navigate(R.id.action_cbl_auto_pay_to_amount_input, new df.PaymentAmountArgs(most).toBundle());
        });
        autopaySubmitButton.setOnClickListener(v -> {
            if (mViewModel != null) mViewModel.setUpAutoPay();
        });
        // Tags the root so the data binding library can later find this binding from the view.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentCblAutoPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent but not attaching lets the parent supply layout params; the
        // view is added by hand only when attaching was asked for and a parent exists.
        View root = inflater.inflate(R.layout.fragment_cbl_auto_pay, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentCblAutoPayBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    public void setViewModel(@Nullable CBLAutoPayViewModel viewModel) {
        this.mViewModel = viewModel;
        // Rebinding makes the button's state come from the new model's termsAccepted instead of
        // the old one.
        invalidateAll();
    }

    @Nullable public CBLAutoPayViewModel getViewModel() {
        return mViewModel;
    }

    public void setThemeProvider(@Nullable theme.ThemeProvider themeProvider) {
        this.mThemeProvider = themeProvider;
    }

    @Nullable public theme.ThemeProvider getThemeProvider() {
        return mThemeProvider;
    }

    @Override public void invalidateAll() {
        // The flag is guarded by this object's lock, the same lock hasPendingBindings and
        // executeBindings use.
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so variables can only be set through the typed setters.
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change in the observed LiveData sets the dirty bit, and returning true asks the base
        // class to schedule a rebind.
        synchronized (this) { mDirtyFlags |= 1L; }
        return true;
    }

    @Override protected void executeBindings() {
        // Cleared before reading the model, so a change arriving during the pass marks the binding
        // dirty again instead of being lost.
        synchronized (this) { mDirtyFlags = 0; }
        CBLAutoPayViewModel viewModel = mViewModel;
        // With no model the button keeps whatever enabled state it last had.
        if (viewModel == null) return;
        // Moves slot 0 to the current model's termsAccepted; the LiveData is only observed once a
        // lifecycle owner has been set on the binding.
        updateLiveDataRegistration(0, viewModel.getTermsAccepted());
        // safeUnbox turns a null value into false, so the button stays disabled until the terms
        // value is true.
        autopaySubmitButton.setEnabled(safeUnbox(viewModel.getTermsAccepted().getValue()));
    }
}
