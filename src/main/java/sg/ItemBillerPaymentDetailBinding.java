/*
 * Binds one payment-detail row to a BillPayment, showing its date and amount in two text views.
 * The constructor fetches both views by the slots the id map assigns. Every change to the item, or
 * to an observed field, sets one dirty bit and requests a rebind. executeBindings clears that bit
 * and then writes the date and amount together.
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

/** Binding of layout item_biller_payment_detail: a payment to the payee, its date and amount. */
public class ItemBillerPaymentDetailBinding extends ViewDataBinding {
    /**
     * Slot numbers start at 1, so the bindings array built in the public constructor needs three
     * entries to hold slots 1 and 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.payment_date, 1);
        sViewsWithIds.put(R.id.payment_amount, 2);
    }
    @NonNull public final android.widget.TextView paymentDate;
    @NonNull public final android.widget.TextView paymentAmount;
    @Nullable protected com.aldania.networkcorelib.connections.billpay.data.BillPayment mItem;

    public ItemBillerPaymentDetailBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private ItemBillerPaymentDetailBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 8);
        this.paymentDate = (android.widget.TextView) bindings[1];
        this.paymentAmount = (android.widget.TextView) bindings[2];
        setRootTag(root);
        // Marks the row dirty and schedules its first binding, so hasPendingBindings is true from
        // the start.
        invalidateAll();
    }

    @NonNull public static ItemBillerPaymentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_biller_payment_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static ItemBillerPaymentDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Nullable public com.aldania.networkcorelib.connections.billpay.data.BillPayment getItem() {
        return mItem;
    }

    public void setItem(@Nullable com.aldania.networkcorelib.connections.billpay.data.BillPayment item) {
        this.mItem = item;
        // Only marks the row dirty and requests a rebind; the text views keep their old values
        // until that rebind runs.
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

    /**
     * Accepts no variable id, always answering false, so the only way to supply the payment is
     * setItem.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) { mDirtyFlags |= 1L; }
        return true;
    }

    @Override protected void executeBindings() {
        // Clearing the bit before the item is read lets a change made while binding schedule
        // another pass.
        synchronized (this) { mDirtyFlags = 0; }
        com.aldania.networkcorelib.connections.billpay.data.BillPayment item = mItem;
        // With no item the views are left untouched, so a reused row keeps its earlier date and
        // amount.
        if (item == null) return;
        paymentDate.setText(date.DateFormatter.INSTANCE.formatDate(item.getPaymentDate()));
        // A missing amount becomes zero before formatting, giving a dollar amount with two
        // decimals.
        paymentAmount.setText("$" + zm.MoneyFormatter.format(item.getAmount() == null ? java.math.BigDecimal.ZERO : item.getAmount(), "###,##0.00"));
    }
}
