/*
 * Shows the hub's balance text. setAmount stores a string, marks the binding dirty and requests a
 * rebind, and executeBindings then copies the string into hubBalanceAmount. The class offers only
 * bind, so the layout is inflated elsewhere.
 */
package rh;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.go2bank.R;

/** Binding of layout layout_hub_balance: the account hub's available balance ({@code amount}). */
public class LayoutHubBalanceBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.hub_balance_amount, 1);
    }
    @NonNull public final TextView hubBalanceAmount;
    /**
     * Kept as a string that is already formatted; no number formatting is applied here.
     */
    @Nullable private String mAmount;
    private long mDirtyFlags = 1L;

    public LayoutHubBalanceBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
    }

    private LayoutHubBalanceBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.hubBalanceAmount = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static LayoutHubBalanceBinding bind(@NonNull View view) {
        // This constructor takes the component first, unlike the constructors of the help row
        // bindings.
        return new LayoutHubBalanceBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    public void setAmount(@Nullable String amount) {
        this.mAmount = amount;
        invalidateAll();
    }

    @Nullable public String getAmount() {
        return mAmount;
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

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        // A null amount shows as empty text, because TextView.setText treats null as an empty
        // string. For example, setAmount("12.50") followed by setAmount(null) clears the field
        // after the next rebind.
        hubBalanceAmount.setText(mAmount);
    }
}
