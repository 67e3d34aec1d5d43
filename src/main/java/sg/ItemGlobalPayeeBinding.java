/*
 * Binds one biller search result to a BillerGroup, showing its name and a line about its
 * addresses. The constructor fetches the two text views from slots 1 and 2. setItem and field
 * changes share one dirty bit. executeBindings writes the name and then picks the address text by
 * how many payees the group holds.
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

/** Binding of layout item_global_payee: a biller found, its name and where it is. */
public class ItemGlobalPayeeBinding extends ViewDataBinding {
    /**
     * Slots 1 and 2 hold the name and address views, so the public constructor asks for three
     * slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.biller_name, 1);
        sViewsWithIds.put(R.id.biller_address, 2);
    }
    @NonNull public final android.widget.TextView billerName;
    @NonNull public final android.widget.TextView billerAddress;
    @Nullable protected billersearch.BillerGroup mItem;

    public ItemGlobalPayeeBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private ItemGlobalPayeeBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 8);
        this.billerName = (android.widget.TextView) bindings[1];
        this.billerAddress = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static ItemGlobalPayeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_global_payee, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static ItemGlobalPayeeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Nullable public billersearch.BillerGroup getItem() {
        return mItem;
    }

    public void setItem(@Nullable billersearch.BillerGroup item) {
        this.mItem = item;
        // Marks the row dirty and requests a rebind; the texts change when that rebind runs.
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
        // No variable id is accepted, so the group must be given through setItem.
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) { mDirtyFlags |= 1L; }
        return true;
    }

    @Override protected void executeBindings() {
        // Clearing before reading mItem keeps a concurrent setItem from being lost, because it
        // sets the bit again.
        synchronized (this) { mDirtyFlags = 0; }
        billersearch.BillerGroup item = mItem;
        // With no group, both views keep their previous text.
        if (item == null) return;
        billerName.setText(item.getName());
        java.util.ArrayList<com.aldania.networkcorelib.connections.billpay.data.BillPayee> payees = item.getPayees();
        // Exactly one payee shows that payee's city and state, joined by a comma; any other count,
        // including zero, fills the bill_pay_biller_addresses string with the count, so three
        // payees pass 3 as its argument.
        billerAddress.setText(payees.size() == 1 ? payees.get(0).getCity() + ", " + payees.get(0).getState()
            : billerAddress.getResources().getString(R.string.bill_pay_biller_addresses, payees.size()));
    }
}
