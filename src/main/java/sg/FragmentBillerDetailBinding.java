/*
 * Declares the biller-detail binding's public face: six view references and three variables, with
 * getters and abstract setters. The views are fixed in the constructor from what a subclass passes
 * in. The variables are protected fields that a subclass writes in its setters before rebinding.
 * The static inflate methods go through the data-binding library, which supplies the concrete
 * subclass for the layout.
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

/** Binding of layout fragment_biller_detail: a payee's name, account and address, its scheduled, upcoming and past payments. */
public abstract class FragmentBillerDetailBinding extends ViewDataBinding {
    @NonNull public final android.widget.TextView billerName;
    @NonNull public final android.widget.TextView billerAccount;
    @NonNull public final android.widget.TextView billerAddress;
    @NonNull public final androidx.recyclerview.widget.RecyclerView rvScheduledPayment;
    @NonNull public final androidx.recyclerview.widget.RecyclerView rvUpcomingPayment;
    @NonNull public final androidx.recyclerview.widget.RecyclerView rvHistoryPayment;
    @Nullable protected theme.ThemeProvider mTheme;
    @Nullable protected com.aldania.billpay.fragment.payee.BillerDetailsFragment mView;
    @Nullable protected zg.BillerDetailsViewModel mViewModel;

    /**
     * localFieldCount sizes the parent's table of observed fields; a subclass must pass at least
     * one more than the highest slot it registers.
     */
    protected FragmentBillerDetailBinding(Object component, View root, int localFieldCount, android.widget.TextView billerName, android.widget.TextView billerAccount, android.widget.TextView billerAddress, androidx.recyclerview.widget.RecyclerView rvScheduledPayment, androidx.recyclerview.widget.RecyclerView rvUpcomingPayment, androidx.recyclerview.widget.RecyclerView rvHistoryPayment) {
        super(component, root, localFieldCount);
        this.billerName = billerName;
        this.billerAccount = billerAccount;
        this.billerAddress = billerAddress;
        this.rvScheduledPayment = rvScheduledPayment;
        this.rvUpcomingPayment = rvUpcomingPayment;
        this.rvHistoryPayment = rvHistoryPayment;
    }

    @Nullable public theme.ThemeProvider getTheme() {
        return mTheme;
    }

    /**
     * Returns the fragment set as the view variable, not a View; the layout's root comes from
     * getRoot.
     */
    @Nullable public com.aldania.billpay.fragment.payee.BillerDetailsFragment getView() {
        return mView;
    }

    @Nullable public zg.BillerDetailsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Implementations store the value and request a rebind so the views pick it up.
     */
    public abstract void setTheme(@Nullable theme.ThemeProvider theme);

    public abstract void setView(@Nullable com.aldania.billpay.fragment.payee.BillerDetailsFragment view);

    public abstract void setViewModel(@Nullable zg.BillerDetailsViewModel viewModel);

    @NonNull public static FragmentBillerDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Casting is left to the library: the object it returns must be an instance of this type,
        // or the return fails with a ClassCastException.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_biller_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static FragmentBillerDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
