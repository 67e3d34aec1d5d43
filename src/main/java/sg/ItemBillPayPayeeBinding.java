/*
 * Binds one row of the payee list. setItem stores the payee and marks the binding dirty, and
 * executeBindings writes the payee's name and a line built from the end of its account number.
 * With a null item, the pass returns without touching the views.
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

/** Binding of layout item_bill_pay_payee: a payee of the list, its name and the end of its account number. */
public class ItemBillPayPayeeBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.payee_name, 1);
        sViewsWithIds.put(R.id.payee_account, 2);
    }
    @NonNull public final android.widget.TextView payeeName;
    @NonNull public final android.widget.TextView payeeAccount;
    /**
     * The payee shown in this row, set through setItem.
     */
    @Nullable protected com.aldania.networkcorelib.connections.billpay.data.BillPayee mItem;

    public ItemBillPayPayeeBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private ItemBillPayPayeeBinding(DataBindingComponent component, View root, Object[] bindings) {
        // 8 is the number of local observable slots the base class keeps; this binding registers
        // none.
        super(component, root, 8);
        this.payeeName = (android.widget.TextView) bindings[1];
        this.payeeAccount = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static ItemBillPayPayeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_bill_pay_payee, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static ItemBillPayPayeeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Nullable public com.aldania.networkcorelib.connections.billpay.data.BillPayee getItem() {
        return mItem;
    }

    public void setItem(@Nullable com.aldania.networkcorelib.connections.billpay.data.BillPayee item) {
        this.mItem = item;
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
        com.aldania.networkcorelib.connections.billpay.data.BillPayee item = mItem;
        // A null item leaves the views as they were, so a reused row keeps the text of its last
        // payee.
        if (item == null) return;
        // android:text="@{item.name}", "@{@string/bill_pay_payee_account_ending(item.accountnumber)}"
        payeeName.setText(item.getName());
        // A null account number is treated as empty before it is cut.
        String account = item.getAccountnumber() == null ? "" : item.getAccountnumber();
        // Keeps only the last four characters when there are more: "123456789" gives "6789",
        // "1234" and "123" are used whole, and null gives "".
        payeeAccount.setText(payeeAccount.getResources().getString(R.string.bill_pay_payee_account_ending,
            account.length() > 4 ? account.substring(account.length() - 4) : account));
    }
}
