/*
 * Declares typed view fields and three nullable binding variables for the payment result layout,
 * with the setters left abstract for a concrete subclass. The inflate methods hand the layout id
 * and the default component to ViewDataBinding.inflateInternal, which inflates the tree and
 * returns the matching binding. The getters read the protected fields that the subclass setters
 * are expected to write.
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

/** Binding of layout fragment_payment_result: the payment scheduled (or changed): its icon, amount, payee, account, frequency, dates, note, Done. */
public abstract class FragmentPaymentResultBinding extends ViewDataBinding {
    /**
     * Final and non-null: set once in the constructor and never reassigned, so code holding the
     * binding can keep the reference for the view's lifetime.
     */
    @NonNull public final android.widget.ImageView statusIcon;
    @NonNull public final android.widget.TextView resultTitle;
    @NonNull public final android.widget.TextView amountText;
    @NonNull public final android.widget.TextView payeeName;
    @NonNull public final android.widget.TextView accountText;
    @NonNull public final android.widget.TextView frequencyText;
    @NonNull public final android.widget.TextView paymentDateText;
    @NonNull public final android.widget.TextView deliveryDateText;
    @NonNull public final android.widget.TextView noteText;
    @NonNull public final android.widget.Button doneButton;
    /**
     * Protected so the concrete subclass can assign it in setThemeProvider; null until then.
     */
    @Nullable protected theme.ThemeProvider mThemeProvider;
    @Nullable protected viewmodel.PaymentResultViewModel mViewModel;
    /**
     * The fragment reference the layout can call back into; it stays null until setFragment is
     * called.
     */
    @Nullable protected com.aldania.billpay.fragment.PaymentResultFragment mFragment;

    /**
     * localFieldCount goes to ViewDataBinding and fixes how many observable fields the subclass
     * may register; each view argument is stored in the field of the same name.
     */
    protected FragmentPaymentResultBinding(Object component, View root, int localFieldCount, android.widget.ImageView statusIcon, android.widget.TextView resultTitle, android.widget.TextView amountText, android.widget.TextView payeeName, android.widget.TextView accountText, android.widget.TextView frequencyText, android.widget.TextView paymentDateText, android.widget.TextView deliveryDateText, android.widget.TextView noteText, android.widget.Button doneButton) {
        super(component, root, localFieldCount);
        this.statusIcon = statusIcon;
        this.resultTitle = resultTitle;
        this.amountText = amountText;
        this.payeeName = payeeName;
        this.accountText = accountText;
        this.frequencyText = frequencyText;
        this.paymentDateText = paymentDateText;
        this.deliveryDateText = deliveryDateText;
        this.noteText = noteText;
        this.doneButton = doneButton;
    }

    /**
     * Returns the last value stored by the subclass setter, or null if none has been set.
     */
    @Nullable public theme.ThemeProvider getThemeProvider() {
        return mThemeProvider;
    }

    @Nullable public viewmodel.PaymentResultViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable public com.aldania.billpay.fragment.PaymentResultFragment getFragment() {
        return mFragment;
    }

    /**
     * An implementation has to write mThemeProvider, mViewModel and mFragment respectively, since
     * the getters read only those fields.
     */
    public abstract void setThemeProvider(@Nullable theme.ThemeProvider themeProvider);

    public abstract void setViewModel(@Nullable viewmodel.PaymentResultViewModel viewModel);

    public abstract void setFragment(@Nullable com.aldania.billpay.fragment.PaymentResultFragment fragment);

    /**
     * With attachToRoot false the tree comes back unattached and the caller adds it, which is what
     * a fragment returning its view needs.
     */
    @NonNull public static FragmentPaymentResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_payment_result, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A null parent gives LayoutInflater no parent to build layout params from, so the root's
     * layout_* attributes take effect only once the caller adds the view to a parent.
     */
    @NonNull public static FragmentPaymentResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
