/*
 * Wraps the debit card transfer confirmation layout: nine text views, two buttons, and slots for a
 * theme and a view model. mapBindings collects the eleven ID'd views into a twelve-slot array, and
 * the private constructor casts each into its field in ID order. setTheme stores the theme and
 * schedules a rebind, while setVm only stores the view model. executeBindings clears the dirty
 * flag and writes nothing, so no view's text is set here.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.core.features.moneymovement.MoneyMovementViewModel;
import com.aldania.go2bank.R;

/** Binding of layout moneyin_transfer: a debit card transfer's confirmation. */
public class MoneyinTransferBinding extends ViewDataBinding {
    /**
     * IDs take slots 1 to 11 in the order the constructor reads them; a new ID needs the next
     * slot, a field assignment and a larger size in the public constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.txt_type, 1);
        sViewsWithIds.put(R.id.confirm_to, 2);
        sViewsWithIds.put(R.id.txt_withdraw, 3);
        sViewsWithIds.put(R.id.withdraw_detail, 4);
        sViewsWithIds.put(R.id.txt_deposit, 5);
        sViewsWithIds.put(R.id.text_transfer, 6);
        sViewsWithIds.put(R.id.confirm_title, 7);
        sViewsWithIds.put(R.id.confirm_amount, 8);
        sViewsWithIds.put(R.id.txt_balance, 9);
        sViewsWithIds.put(R.id.confirm_confirm, 10);
        sViewsWithIds.put(R.id.confirm_back, 11);
    }
    @NonNull public final TextView txtType;
    @NonNull public final TextView confirmTo;
    @NonNull public final TextView txtWithdraw;
    @NonNull public final TextView withdrawDetail;
    @NonNull public final TextView txtDeposit;
    @NonNull public final TextView textTransfer;
    @NonNull public final TextView confirmTitle;
    @NonNull public final TextView confirmAmount;
    /** The balance the transfer leaves (MoneyMovementViewModel.balanceLiveData). */
    @NonNull public final TextView txtBalance;
    @NonNull public final Button confirmConfirm;
    @NonNull public final Button confirmBack;
    @Nullable private theme.ThemeProvider mTheme;
    @Nullable private MoneyMovementViewModel mVm;
    /**
     * 1 while a pass is due and 0 after executeBindings; guarded by this binding's lock.
     */
    private long mDirtyFlags = 1L;

    public MoneyinTransferBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // 12 is slot 0 plus slots 1 to 11; each ID's view must match its field's type or the cast
        // throws.
        this(component, root, mapBindings(component, root, 12, null, sViewsWithIds));
    }

    private MoneyinTransferBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.txtType = (TextView) bindings[1];
        this.confirmTo = (TextView) bindings[2];
        this.txtWithdraw = (TextView) bindings[3];
        this.withdrawDetail = (TextView) bindings[4];
        this.txtDeposit = (TextView) bindings[5];
        this.textTransfer = (TextView) bindings[6];
        this.confirmTitle = (TextView) bindings[7];
        this.confirmAmount = (TextView) bindings[8];
        this.txtBalance = (TextView) bindings[9];
        this.confirmConfirm = (Button) bindings[10];
        this.confirmBack = (Button) bindings[11];
        setRootTag(root);
        // Marks the binding dirty so the first pass runs once scheduled.
        invalidateAll();
    }

    @NonNull public static MoneyinTransferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the layout's root is returned, then adds it to the parent
        // by hand when asked.
        View root = inflater.inflate(R.layout.moneyin_transfer, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new MoneyinTransferBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    public void setTheme(@Nullable theme.ThemeProvider theme) {
        this.mTheme = theme;
        // A theme change schedules a pass.
        invalidateAll();
    }

    @Nullable public theme.ThemeProvider getTheme() {
        return mTheme;
    }

    public void setVm(@Nullable MoneyMovementViewModel vm) {
        // Stores the view model without marking the binding dirty or scheduling a pass.
        this.mVm = vm;
    }

    @Nullable public MoneyMovementViewModel getVm() {
        return mVm;
    }

    @Override public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variables are set through the typed setters; none is matched by ID.
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base class was told there are no observable fields, so no change is ever handled.
        return false;
    }

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
    }
}
