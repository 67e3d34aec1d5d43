/*
 * Binds the payment hub's two buttons by id and forwards each click to the payment handler,
 * passing the hub fragment along. Nothing from a variable is shown on screen: the super call
 * declares no observed fields, onFieldChange never reacts, and executeBindings only clears the
 * dirty bit. For this reason the setters store their values without scheduling a rebind. Clicks
 * are ignored until both the handler and the fragment have been set, and each one is read at click
 * time.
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
import com.renmenia.creditbuilderloan.ui.hub.CBLHubPaymentFragment;

import payment.PaymentHandler;

/**
 * Binding of layout fragment_cbl_hub_payment: the hub's "Make a payment" and auto-pay buttons, each
 * handed to the payment handler with the page.
 */
public class FragmentCblHubPaymentBinding extends ViewDataBinding {
    /**
     * Slot 0 is the root and the two buttons take slots 1 and 2, which is why mapBindings is given
     * 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.make_payment_button, 1);
        sViewsWithIds.put(R.id.auto_pay_button, 2);
    }
    @NonNull public final android.widget.Button makePaymentButton;
    @NonNull public final android.widget.Button autoPayButton;
    @Nullable private theme.ThemeProvider mThemeProvider;
    /**
     * Read when a button is clicked, so it can be set or replaced after construction.
     */
    @Nullable private PaymentHandler mPaymentHandler;
    @Nullable private CBLHubPaymentFragment mCblHubPaymentFragment;
    private long mDirtyFlags = 1L;

    public FragmentCblHubPaymentBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private FragmentCblHubPaymentBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 0 means this binding observes no LiveData or observable fields.
        super(component, root, 0);
        this.makePaymentButton = (android.widget.Button) bindings[1];
        this.autoPayButton = (android.widget.Button) bindings[2];
        makePaymentButton.setOnClickListener(v -> {
            // Both the handler and the fragment must be present; if either is missing, the click
            // does nothing.
            if (mPaymentHandler != null && mCblHubPaymentFragment != null) mPaymentHandler.onMakePayment(mCblHubPaymentFragment);
        });
        autoPayButton.setOnClickListener(v -> {
            // Same rule as the payment button, routed to the handler's auto-pay entry instead.
            if (mPaymentHandler != null && mCblHubPaymentFragment != null) mPaymentHandler.onAutoPay(mCblHubPaymentFragment);
        });
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentCblHubPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the parent still supplies layout params; the view is added
        // only when attaching was asked for and a parent is given.
        View root = inflater.inflate(R.layout.fragment_cbl_hub_payment, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentCblHubPaymentBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    public void setThemeProvider(@Nullable theme.ThemeProvider themeProvider) {
        this.mThemeProvider = themeProvider;
    }

    @Nullable public theme.ThemeProvider getThemeProvider() {
        return mThemeProvider;
    }

    public void setPaymentHandler(@Nullable PaymentHandler paymentHandler) {
        // No rebind is needed because no view's content depends on the handler.
        this.mPaymentHandler = paymentHandler;
    }

    @Nullable public PaymentHandler getPaymentHandler() {
        return mPaymentHandler;
    }

    public void setCblHubPaymentFragment(@Nullable CBLHubPaymentFragment fragment) {
        this.mCblHubPaymentFragment = fragment;
    }

    @Nullable public CBLHubPaymentFragment getCblHubPaymentFragment() {
        return mCblHubPaymentFragment;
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
        // Nothing is observed, so no change can ever mark this binding dirty.
        return false;
    }

    @Override protected void executeBindings() {
        // Only clears the pending bit; there is no variable-driven content to push to the views.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
