/*
 * Declares typed view fields and data-binding variables for the payment detail layout, leaving the
 * setters to a concrete subclass. The static inflate methods pass the layout id to
 * ViewDataBinding.inflateInternal, which inflates the layout and returns the binding that
 * DataBindingUtil maps to it, with the view fields already filled. The getters return the three
 * protected fields that a subclass's setters write.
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

/** Binding of layout fragment_payment_detail: a payment's payee, amount, frequency, send and delivery dates, the days it takes, its note and the button that sends it. */
public abstract class FragmentPaymentDetailBinding extends ViewDataBinding {
    /**
     * Each view field is final and set once by the constructor from views the subclass has already
     * located in the inflated tree.
     */
    @NonNull public final android.widget.TextView payeeName;
    @NonNull public final com.aldania.baseuilib.extension.TextLabelWithEditView amountInput;
    @NonNull public final com.aldania.baseuilib.extension.TextLabelWithEditView frequencyInput;
    @NonNull public final com.aldania.baseuilib.extension.TextLabelWithEditView deliveryDateInput;
    @NonNull public final android.widget.TextView paymentDateText;
    @NonNull public final android.widget.TextView payeeDaysText;
    @NonNull public final android.widget.EditText noteInput;
    @NonNull public final android.widget.Button submitButton;
    /**
     * Protected so the subclass setter can write it; it stays null until setThemeProvider is
     * called.
     */
    @Nullable protected theme.ThemeProvider mThemeProvider;
    @Nullable protected com.aldania.billpay.fragment.PaymentDetailsFragment mHandler;
    @Nullable protected viewmodel.PaymentDetailViewModel mViewModel;

    /**
     * localFieldCount goes straight to ViewDataBinding and sizes the table of observable fields
     * the subclass may register; the view arguments must be the views of this layout, in the order
     * of the parameters.
     */
    protected FragmentPaymentDetailBinding(Object component, View root, int localFieldCount, android.widget.TextView payeeName, com.aldania.baseuilib.extension.TextLabelWithEditView amountInput, com.aldania.baseuilib.extension.TextLabelWithEditView frequencyInput, com.aldania.baseuilib.extension.TextLabelWithEditView deliveryDateInput, android.widget.TextView paymentDateText, android.widget.TextView payeeDaysText, android.widget.EditText noteInput, android.widget.Button submitButton) {
        super(component, root, localFieldCount);
        this.payeeName = payeeName;
        this.amountInput = amountInput;
        this.frequencyInput = frequencyInput;
        this.deliveryDateInput = deliveryDateInput;
        this.paymentDateText = paymentDateText;
        this.payeeDaysText = payeeDaysText;
        this.noteInput = noteInput;
        this.submitButton = submitButton;
    }

    /**
     * Returns whatever was last stored in mThemeProvider, or null before any setter call.
     */
    @Nullable public theme.ThemeProvider getThemeProvider() {
        return mThemeProvider;
    }

    @Nullable public com.aldania.billpay.fragment.PaymentDetailsFragment getHandler() {
        return mHandler;
    }

    @Nullable public viewmodel.PaymentDetailViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * getThemeProvider reads mThemeProvider, so an implementation has to store the value there for
     * the getter to return it; the same holds for the other two setters.
     */
    public abstract void setThemeProvider(@Nullable theme.ThemeProvider themeProvider);

    public abstract void setHandler(@Nullable com.aldania.billpay.fragment.PaymentDetailsFragment handler);

    public abstract void setViewModel(@Nullable viewmodel.PaymentDetailViewModel viewModel);

    /**
     * attachToRoot is passed through: false returns the inflated tree unattached, leaving the
     * caller to add it, as a fragment's onCreateView expects.
     */
    @NonNull public static FragmentPaymentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_payment_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passing a null parent means LayoutInflater gets no parent to build layout params from, so
     * the root's layout_* attributes are not applied until the view is added somewhere.
     */
    @NonNull public static FragmentPaymentDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
