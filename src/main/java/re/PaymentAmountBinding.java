/*
 * Binds the payment amount layout to PaymentAmountViewModel. executeBindings reads the view
 * model's two LiveData values, enabling Submit and showing or hiding the error text. It also
 * registers both, so any change marks the binding dirty through onFieldChange and brings another
 * executeBindings. setViewModel swaps the source and asks for a rebind, while the theme provider
 * is only stored.
 */
package re;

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

import hf.PaymentAmountViewModel;

/**
 * Binding of layout fragment_cbl_payment_amount_input: the amount typed, why it is refused (the view
 * model's errorText) and Submit (on while the amount is valid).
 */
public class PaymentAmountBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.amount_input, 1);
        sViewsWithIds.put(R.id.amount_error_text, 2);
        sViewsWithIds.put(R.id.submit_button, 3);
    }
    @NonNull public final com.aldania.baseuilib.extension.AmountInputField amountInput;
    @NonNull public final android.widget.TextView amountErrorText;
    @NonNull public final android.widget.Button submitButton;
    @Nullable private PaymentAmountViewModel mViewModel;
    @Nullable private theme.ThemeProvider mThemeProvider;
    /**
     * Starts at 1, so the first executeBindings runs after construction.
     */
    private long mDirtyFlags = 1L;

    public PaymentAmountBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private PaymentAmountBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Two observable fields: local ids 0 and 1, the LiveData registered in executeBindings.
        super(component, root, 2);
        this.amountInput = (com.aldania.baseuilib.extension.AmountInputField) bindings[1];
        this.amountErrorText = (android.widget.TextView) bindings[2];
        this.submitButton = (android.widget.Button) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static PaymentAmountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_cbl_payment_amount_input, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new PaymentAmountBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    public void setViewModel(@Nullable PaymentAmountViewModel viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    @Nullable public PaymentAmountViewModel getViewModel() {
        return mViewModel;
    }

    public void setThemeProvider(@Nullable theme.ThemeProvider themeProvider) {
        // Nothing in executeBindings reads it, so no rebind is requested.
        this.mThemeProvider = themeProvider;
    }

    @Nullable public theme.ThemeProvider getThemeProvider() {
        return mThemeProvider;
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
        // A change to either registered LiveData marks the binding dirty; returning true has the
        // base class schedule a rebind.
        synchronized (this) { mDirtyFlags |= 1L; }
        return true;
    }

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        PaymentAmountViewModel viewModel = mViewModel;
        // With no view model, the views keep their last values and nothing is registered.
        if (viewModel == null) return;
        // Registering on each pass makes the binding observe the current view model's holders, so
        // observation follows a swapped view model.
        updateLiveDataRegistration(0, viewModel.isSubmitEnabled());
        updateLiveDataRegistration(1, viewModel.getErrorText());
        // safeUnbox turns a null value into false, so Submit stays off until the view model sets
        // true.
        submitButton.setEnabled(safeUnbox(viewModel.isSubmitEnabled().getValue()));
        // The value is a string resource id: a set id shows its text and makes the view visible,
        // while null clears the text and hides the view.
        Integer error = viewModel.getErrorText().getValue();
        amountErrorText.setText(error == null ? "" : amountErrorText.getResources().getString(error));
        amountErrorText.setVisibility(error == null ? View.GONE : View.VISIBLE);
    }
}
