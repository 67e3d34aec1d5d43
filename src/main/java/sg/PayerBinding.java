/*
 * Declares the binding for the bill pay dashboard page, which holds a tab group with two tab
 * buttons, a list, an empty-state text, a loading layout with its image, and two action buttons.
 * The class is abstract: the theme provider, view model and view handler setters have no body
 * here. The inflate methods therefore return whichever concrete binding the default component
 * creates for fragment_bill_payer. The getters only read the protected fields.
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
import android.os.Bundle;

/** Binding of layout fragment_bill_payer: the bill pay dashboard's tabs, its payments (or the note that there are none), the loading animation, "Pay a bill" and "Add payee". */
public abstract class PayerBinding extends ViewDataBinding {
    /**
     * Holds the two tab buttons below; switching between them is up to whoever observes the group.
     */
    @NonNull public final android.widget.RadioGroup tabGroup;
    @NonNull public final android.widget.RadioButton paymentsTabButton;
    @NonNull public final android.widget.RadioButton billersTabButton;
    /**
     * The list shown on the dashboard, with emptyText as its counterpart when there is nothing to
     * list.
     */
    @NonNull public final androidx.recyclerview.widget.RecyclerView srRecyclerView;
    @NonNull public final android.widget.TextView emptyText;
    /**
     * Contains loadingGif; showing or hiding the whole layout shows or hides the loading image.
     */
    @NonNull public final android.widget.LinearLayout loadingLayout;
    @NonNull public final android.widget.ImageView loadingGif;
    @NonNull public final android.widget.Button payBillButton;
    @NonNull public final android.widget.Button addPayeeButton;
    @Nullable protected theme.ThemeProvider mThemeProvider;
    @Nullable protected zg.BillPayViewModel mViewModel;
    @Nullable protected com.aldania.billpay.fragment.BillPayFragment mViewHandler;

    /**
     * The subclass supplies the nine views in the declared order, and each is stored unchanged in
     * its final field, so the argument order must match the field order.
     */
    protected PayerBinding(Object component, View root, int localFieldCount, android.widget.RadioGroup tabGroup, android.widget.RadioButton paymentsTabButton, android.widget.RadioButton billersTabButton, androidx.recyclerview.widget.RecyclerView srRecyclerView, android.widget.TextView emptyText, android.widget.LinearLayout loadingLayout, android.widget.ImageView loadingGif, android.widget.Button payBillButton, android.widget.Button addPayeeButton) {
        super(component, root, localFieldCount);
        this.tabGroup = tabGroup;
        this.paymentsTabButton = paymentsTabButton;
        this.billersTabButton = billersTabButton;
        this.srRecyclerView = srRecyclerView;
        this.emptyText = emptyText;
        this.loadingLayout = loadingLayout;
        this.loadingGif = loadingGif;
        this.payBillButton = payBillButton;
        this.addPayeeButton = addPayeeButton;
    }

    @Nullable public theme.ThemeProvider getThemeProvider() {
        return mThemeProvider;
    }

    @Nullable public zg.BillPayViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable public com.aldania.billpay.fragment.BillPayFragment getViewHandler() {
        return mViewHandler;
    }

    /**
     * The setters are left to subclasses; the getters return only what those setters keep in the
     * protected fields.
     */
    public abstract void setThemeProvider(@Nullable theme.ThemeProvider themeProvider);

    public abstract void setViewModel(@Nullable zg.BillPayViewModel viewModel);

    /**
     * The view handler is typed as BillPayFragment, so only that fragment can be passed in as the
     * handler.
     */
    public abstract void setViewHandler(@Nullable com.aldania.billpay.fragment.BillPayFragment viewHandler);

    @NonNull public static PayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates fragment_bill_payer with the default binding component, and the mapper picks
        // the concrete subclass.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_bill_payer, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static PayerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attachment, the caller has to add the root view to a container
        // itself.
        return inflate(inflater, null, false);
    }
}
