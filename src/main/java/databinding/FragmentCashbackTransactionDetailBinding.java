/*
 * Shows one cash back transaction's title, amount, date, status and credit-from line in five text
 * views. setTransaction stores the transaction and schedules a pass, and executeBindings copies
 * its getters into the views. The credit-from line is built from a string resource that takes the
 * source as its argument. Nothing is observed, so edits to the transaction object appear only
 * after another setTransaction or invalidateAll. The theme provider is stored without scheduling a
 * pass and is never read during binding.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.cashback.model.CashbackTransaction;
import com.aldania.go2bank.R;

import theme.ThemeProvider;

/** Binding of layout fragment_cashback_transaction_detail: the reward's title, amount, date, status and the purchase it was earned on. */
public class FragmentCashbackTransactionDetailBinding extends ViewDataBinding {
    /**
     * Slots 1 to 5 map to the five text views in the order the private constructor reads them.
     * mapBindings is asked for six slots so that index 5 fits.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_cbr_detail_title, 1);
        sViewsWithIds.put(R.id.tv_cbr_detail_amount, 2);
        sViewsWithIds.put(R.id.tv_cbr_detail_date, 3);
        sViewsWithIds.put(R.id.tv_cbr_detail_status, 4);
        sViewsWithIds.put(R.id.tv_cbr_detail_credit_from, 5);
    }
    @NonNull public final TextView tvCbrDetailTitle;
    @NonNull public final TextView tvCbrDetailAmount;
    @NonNull public final TextView tvCbrDetailDate;
    @NonNull public final TextView tvCbrDetailStatus;
    @NonNull public final TextView tvCbrDetailCreditFrom;
    @Nullable private CashbackTransaction mTransaction;
    @Nullable private ThemeProvider mThemeProvider;
    private long mDirtyFlags = 1L;

    /**
     * Public, for wrapping an already-inflated root. The argument order differs from the private
     * constructor, which takes the component first.
     */
    public FragmentCashbackTransactionDetailBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        this(component, root, mapBindings(component, root, 6, null, sViewsWithIds));
    }

    private FragmentCashbackTransactionDetailBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.tvCbrDetailTitle = (TextView) bindings[1];
        this.tvCbrDetailAmount = (TextView) bindings[2];
        this.tvCbrDetailDate = (TextView) bindings[3];
        this.tvCbrDetailStatus = (TextView) bindings[4];
        this.tvCbrDetailCreditFrom = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentCashbackTransactionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_cashback_transaction_detail, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return new FragmentCashbackTransactionDetailBinding(component, root, mapBindings(component, root, 6, null, sViewsWithIds));
    }

    public void setTransaction(@Nullable CashbackTransaction transaction) {
        this.mTransaction = transaction;
        invalidateAll();
    }

    @Nullable public CashbackTransaction getTransaction() {
        return mTransaction;
    }

    public void setThemeProvider(@Nullable ThemeProvider themeProvider) {
        this.mThemeProvider = themeProvider;
    }

    @Nullable public ThemeProvider getThemeProvider() {
        return mThemeProvider;
    }

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        CashbackTransaction transaction = mTransaction;
        // A null transaction returns early and leaves the views showing their old text rather than
        // clearing them.
        if (transaction == null) return;
        tvCbrDetailTitle.setText(transaction.getTitle());
        tvCbrDetailAmount.setText(transaction.getAmount());
        tvCbrDetailDate.setText(transaction.getDate());
        tvCbrDetailStatus.setText(transaction.getStatus());
        // android:text="@{@string/cbr_credit_from(transaction.creditFrom)}", shown with a purchase
        String from = transaction.getCreditFrom();
        // A null source sets an empty string. Otherwise the source fills the resource's format
        // argument; for example, a source of Groceries is placed into the cbr_credit_from text.
        tvCbrDetailCreditFrom.setText(from == null ? "" : tvCbrDetailCreditFrom.getResources().getString(R.string.cbr_credit_from, from));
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
        return false;
    }
}
