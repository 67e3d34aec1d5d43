/*
 * Binds one address choice to a BillPayee, joining its street line, city, state and zip into a
 * single text view. The constructor takes that view from slot 1 of the mapped bindings. setItem
 * and field changes share one dirty bit and a rebind request. executeBindings then builds the
 * address string with each missing part replaced by an empty string.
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

/** Binding of layout item_choose_address: an address of the biller. */
public class ItemChooseAddressBinding extends ViewDataBinding {
    /**
     * The only mapped view sits at slot 1, so the public constructor asks for a two-slot array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.address_text, 1);
    }
    @NonNull public final android.widget.TextView addressText;
    @Nullable protected com.aldania.networkcorelib.connections.billpay.data.BillPayee mItem;

    public ItemChooseAddressBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
    }

    private ItemChooseAddressBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 8);
        this.addressText = (android.widget.TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static ItemChooseAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_choose_address, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static ItemChooseAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Nullable public com.aldania.networkcorelib.connections.billpay.data.BillPayee getItem() {
        return mItem;
    }

    public void setItem(@Nullable com.aldania.networkcorelib.connections.billpay.data.BillPayee item) {
        this.mItem = item;
        // The text view is not updated here; it changes when the requested rebind runs.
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

    /**
     * Any observed change sets the same single bit, and returning true asks the library to rebind.
     */
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) { mDirtyFlags |= 1L; }
        return true;
    }

    @Override protected void executeBindings() {
        // The bit is cleared first so that a change arriving during this pass sets it again and is
        // bound later.
        synchronized (this) { mDirtyFlags = 0; }
        com.aldania.networkcorelib.connections.billpay.data.BillPayee item = mItem;
        // A null payee leaves the text view as it was.
        if (item == null) return;
        // Each null part turns into an empty string while the separators remain; for example,
        // street A1, city C, state S and zip Z give "A1, C, S Z", and a payee with all four parts
        // null shows only the commas and spaces.
        addressText.setText((item.getAddress1() == null ? "" : item.getAddress1()) + ", " + (item.getCity() == null ? "" : item.getCity()) + ", " + (item.getState() == null ? "" : item.getState()) + " " + (item.getZip() == null ? "" : item.getZip()));
    }
}
