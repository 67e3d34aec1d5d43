/*
 * Declares the payment amount page's binding as an abstract base: it holds the payee, amount,
 * account, balance and Continue views passed in by a subclass, plus protected variables for the
 * theme provider, the fragment and the view model. Getters read those fields directly, while the
 * setters are abstract and left to the concrete binding. inflate asks the data-binding library to
 * inflate the layout and return its binding typed to this base.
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

import com.aldania.go2bank.R;
import androidx.navigation.Navigation;

/** Binding of layout fragment_payment_amount: the payee, the amount typed, the checking account and its balance, Continue. */
public abstract class FragmentPaymentAmountBinding extends ViewDataBinding {
    @NonNull public final android.widget.TextView payeeName;
    @NonNull public final android.widget.EditText amount;
    @NonNull public final android.widget.TextView accountLabel;
    @NonNull public final android.widget.TextView balanceText;
    @NonNull public final android.widget.Button continueButton;
    /**
     * Protected so the concrete binding's setters can assign them.
     */
    @Nullable protected theme.ThemeProvider mThemeProvider;
    @Nullable protected com.aldania.billpay.fragment.PaymentAmountFragment mFragment;
    @Nullable protected viewmodel.PaymentAmountViewModel mViewModel;

    /**
     * The subclass supplies the views it found and its count of observed fields, which goes
     * straight to ViewDataBinding.
     */
    protected FragmentPaymentAmountBinding(Object component, View root, int localFieldCount, android.widget.TextView payeeName, android.widget.EditText amount, android.widget.TextView accountLabel, android.widget.TextView balanceText, android.widget.Button continueButton) {
        super(component, root, localFieldCount);
        this.payeeName = payeeName;
        this.amount = amount;
        this.accountLabel = accountLabel;
        this.balanceText = balanceText;
        this.continueButton = continueButton;
    }

    @Nullable public theme.ThemeProvider getThemeProvider() {
        return mThemeProvider;
    }

    @Nullable public com.aldania.billpay.fragment.PaymentAmountFragment getFragment() {
        return mFragment;
    }

    @Nullable public viewmodel.PaymentAmountViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Each abstract setter is implemented by a concrete subclass.
     */
    public abstract void setThemeProvider(@Nullable theme.ThemeProvider themeProvider);

    public abstract void setFragment(@Nullable com.aldania.billpay.fragment.PaymentAmountFragment fragment);

    public abstract void setViewModel(@Nullable viewmodel.PaymentAmountViewModel viewModel);

    @NonNull public static FragmentPaymentAmountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal builds the binding through the library's mapper with the default
        // component and returns it typed to this base class.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_payment_amount, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static FragmentPaymentAmountBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attachment, the root comes back detached and without parent layout
        // params.
        return inflate(inflater, null, false);
    }
}
