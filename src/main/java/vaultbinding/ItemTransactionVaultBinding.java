/*
 * Shows one transaction in a history row. setTransaction stores the transaction and schedules a
 * rebind, and executeBindings copies its description, date and amount into the three text views
 * found by mapBindings. The flag is cleared under the binding's lock before the transaction is
 * read. setVariable refuses every id, so setTransaction is the only way to give the row its data.
 */
package vaultbinding;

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

import com.aldania.go2bank.R;
import com.aldania.networkcorelib.connections.account.data.Transaction;

import java.math.BigDecimal;

import zm.MoneyFormatter;

/** Binding of layout item_transaction_vault: a transaction's description, date and signed amount. */
public class ItemTransactionVaultBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_description, 1);
        sViewsWithIds.put(R.id.tv_date, 2);
        sViewsWithIds.put(R.id.tv_amount, 3);
    }
    @NonNull public final TextView tvDescription;
    @NonNull public final TextView tvDate;
    @NonNull public final TextView tvAmount;
    /**
     * Read only in executeBindings, so the views are not updated until the rebind scheduled by
     * requestRebind runs.
     */
    @Nullable private Transaction mTransaction;
    private long mDirtyFlags = 1L;

    public ItemTransactionVaultBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private ItemTransactionVaultBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.tvDescription = (TextView) bindings[1];
        this.tvDate = (TextView) bindings[2];
        this.tvAmount = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static ItemTransactionVaultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_transaction_vault, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        // Unlike the landing tile, inflate goes through the public constructor, which does the
        // mapBindings lookup itself.
        return new ItemTransactionVaultBinding(root, DataBindingUtil.getDefaultComponent());
    }

    public void setTransaction(@Nullable Transaction transaction) {
        this.mTransaction = transaction;
        invalidateAll();
    }

    @Nullable public Transaction getTransaction() {
        return mTransaction;
    }

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        Transaction transaction = mTransaction;
        // With no transaction the views keep whatever text they had, so a recycled row set to null
        // still shows its previous transaction.
        if (transaction == null) return;
        // android:text="@{transaction.description}", "@{transaction.transactionDate}",
        // "@{MoneyFormatter.formatAmount(transaction.amount, transaction.isCredit)}"
        tvDescription.setText(transaction.getDescription());
        String date = transaction.getTransactionDate();
        // Keeps at most the first 10 characters: a 19-character timestamp shows as its first 10,
        // while a null or shorter string is shown unchanged.
        tvDate.setText(date == null || date.length() < 10 ? date : date.substring(0, 10));
        BigDecimal amount = transaction.getAmount();
        // A null amount is formatted as zero rather than passed on, alongside the transaction's
        // credit flag.
        tvAmount.setText(MoneyFormatter.formatAmount(amount == null ? BigDecimal.ZERO : amount, transaction.isCredit()));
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
