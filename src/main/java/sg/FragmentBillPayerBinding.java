/*
 * Binds the bill-pay home page: tabs, a payment list with an empty message, a loading area and
 * buttons to pay a bill or add a payee. The typed setters store their value and request a rebind.
 * Each rebind with a view model observes whether the payment list should show, and shows either
 * the list or the empty text, never both. With a handler, the rebind sets both buttons to open a
 * page through the handler's bill-pay service, described by a Bundle.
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

/** Binding of layout fragment_bill_payer (see PayerBinding). */
public class FragmentBillPayerBinding extends PayerBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tab_group, 1);
        sViewsWithIds.put(R.id.payments_tab_button, 2);
        sViewsWithIds.put(R.id.billers_tab_button, 3);
        sViewsWithIds.put(R.id.sr_recycler_view, 4);
        sViewsWithIds.put(R.id.empty_text, 5);
        sViewsWithIds.put(R.id.loading_layout, 6);
        sViewsWithIds.put(R.id.loading_gif, 7);
        sViewsWithIds.put(R.id.pay_bill_button, 8);
        sViewsWithIds.put(R.id.add_payee_button, 9);
    }

    public FragmentBillPayerBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        // Size 10 holds slots 1 to 9 from sViewsWithIds.
        this(component, root, mapBindings(component, root, 10, null, sViewsWithIds));
    }

    private FragmentBillPayerBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 8, (android.widget.RadioGroup) bindings[1], (android.widget.RadioButton) bindings[2], (android.widget.RadioButton) bindings[3], (androidx.recyclerview.widget.RecyclerView) bindings[4], (android.widget.TextView) bindings[5], (android.widget.LinearLayout) bindings[6], (android.widget.ImageView) bindings[7], (android.widget.Button) bindings[8], (android.widget.Button) bindings[9]);
        setRootTag(root);
        invalidateAll();
    }

    public void setThemeProvider(@Nullable theme.ThemeProvider themeProvider) {
        this.mThemeProvider = themeProvider;
        invalidateAll();
    }

    public void setViewModel(@Nullable zg.BillPayViewModel viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    public void setViewHandler(@Nullable com.aldania.billpay.fragment.BillPayFragment viewHandler) {
        this.mViewHandler = viewHandler;
        invalidateAll();
    }

    private long mDirtyFlags = 1L;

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
        synchronized (this) { mDirtyFlags |= 1L; }
        return true;
    }

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        // Both fields are read once into locals, so the lambdas below hold the handler seen at
        // this rebind.
        zg.BillPayViewModel viewModel = mViewModel;
        com.aldania.billpay.fragment.BillPayFragment handler = mViewHandler;
        if (viewModel != null) {
            // android:visibility="@{viewModel.isPaymentListVisible ? View.VISIBLE : View.GONE}" (the note the other way)
            updateLiveDataRegistration(0, viewModel.isPaymentListVisible());
            // Only an explicit false hides the list. True and null both show it and hide the empty
            // text, so the list is shown before the view model sets a value.
            boolean listVisible = !Boolean.FALSE.equals(viewModel.isPaymentListVisible().getValue());
            srRecyclerView.setVisibility(listVisible ? View.VISIBLE : View.GONE);
            emptyText.setVisibility(listVisible ? View.GONE : View.VISIBLE);
        }
        // With no handler the buttons keep whatever listeners they had.
        if (handler != null) {
            // android:onClick: the payee list to pick whom to pay, or the page to add a payee
            payBillButton.setOnClickListener(v -> {
                // Each click builds a new Bundle, so no page request carries keys from an earlier
                // one.
                Bundle page = new Bundle();
                // The service receives the page by its REQUEST_PAGE_NAME string. The view-billers
                // flag is sent as false here and left out entirely for the add-payee page.
                page.putString("REQUEST_PAGE_NAME", "payment_payee_list");
                page.putBoolean("intent_bill_pay_is_view_billers", false);
                handler.getBillPayService().open(page);
            });
            addPayeeButton.setOnClickListener(v -> {
                Bundle page = new Bundle();
                page.putString("REQUEST_PAGE_NAME", "payment_add_payee");
                handler.getBillPayService().open(page);
            });
        }
    }
}
