/*
 * Binds the store cash-deposit confirmation layout. The constructor reads five views out of the
 * array that mapBindings builds from sViewsWithIds. Each setter stores its value and calls
 * invalidateAll, and the base class then runs executeBindings. That method fills the store name
 * and three sums formatted by money from the view model, and points the button at the view model's
 * requestBarcode. One dirty flag, read and written under the binding's own lock, links the
 * setters, invalidateAll, executeBindings and hasPendingBindings.
 */
package rh;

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

import com.aldania.core.features.moneymovement.MoneyMovementInConfirmFromRetailersFragment;
import com.aldania.go2bank.R;

import hk.MoneyMovementInConfirmViewModel;

/**
 * Binding of layout fragment_money_movement_in_confirm: a cash deposit at a store to confirm (the
 * store, the amount, its fee and the total bound from the view model; the button asks for the
 * deposit's barcode).
 */
public class FragmentMoneyMovementInConfirmBinding extends ViewDataBinding {
    /**
     * Maps each layout id to its slot in the array that mapBindings returns. The private
     * constructor casts slots 1 to 5 in this order, so each number here must match the cast that
     * reads its slot.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.txt_store, 1);
        sViewsWithIds.put(R.id.txt_amount, 2);
        sViewsWithIds.put(R.id.txt_fee, 3);
        sViewsWithIds.put(R.id.txt_total, 4);
        sViewsWithIds.put(R.id.btn_confirm, 5);
    }
    @NonNull public final TextView txtStore;
    @NonNull public final TextView txtAmount;
    @NonNull public final TextView txtFee;
    @NonNull public final TextView txtTotal;
    @NonNull public final Button btnConfirm;
    @Nullable private theme.ThemeProvider mTheme;
    @Nullable private MoneyMovementInConfirmFromRetailersFragment mFragment;
    @Nullable private MoneyMovementInConfirmViewModel mViewModel;
    /**
     * Starts at 1, so a new binding already reports pending bindings. Only executeBindings sets it
     * back to 0.
     */
    private long mDirtyFlags = 1L;

    public FragmentMoneyMovementInConfirmBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The size 6 is one more than the highest slot in sViewsWithIds, so slots 1 to 5 all fit.
        this(component, root, mapBindings(component, root, 6, null, sViewsWithIds));
    }

    private FragmentMoneyMovementInConfirmBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 0 reserves no observable field slots, so no field change can reach onFieldChange.
        super(component, root, 0);
        this.txtStore = (TextView) bindings[1];
        this.txtAmount = (TextView) bindings[2];
        this.txtFee = (TextView) bindings[3];
        this.txtTotal = (TextView) bindings[4];
        this.btnConfirm = (Button) bindings[5];
        // Tags the root with this binding so the binding can be found from the view, then
        // invalidateAll schedules the first executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentMoneyMovementInConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the parent only supplies layout params, then adds
        // the root itself when asked. With a null parent the view is left unattached.
        View root = inflater.inflate(R.layout.fragment_money_movement_in_confirm, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentMoneyMovementInConfirmBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    @NonNull public static FragmentMoneyMovementInConfirmBinding bind(@NonNull View view) {
        return new FragmentMoneyMovementInConfirmBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    /**
     * Like the other setters, stores the value and calls invalidateAll, so the whole layout is
     * bound again rather than only the part that changed.
     */
    public void setTheme(@Nullable theme.ThemeProvider theme) {
        this.mTheme = theme;
        invalidateAll();
    }

    @Nullable public theme.ThemeProvider getTheme() {
        return mTheme;
    }

    public void setFragment(@Nullable MoneyMovementInConfirmFromRetailersFragment fragment) {
        this.mFragment = fragment;
        invalidateAll();
    }

    @Nullable public MoneyMovementInConfirmFromRetailersFragment getFragment() {
        return mFragment;
    }

    public void setViewModel(@Nullable MoneyMovementInConfirmViewModel viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    @Nullable public MoneyMovementInConfirmViewModel getViewModel() {
        return mViewModel;
    }

    @Override public void invalidateAll() {
        // Sets the flag under the same lock that executeBindings and hasPendingBindings take, then
        // asks the base class to schedule executeBindings.
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is accepted by id. Returning false tells the caller the id isn't handled, so
        // values go in through the typed setters.
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override protected void executeBindings() {
        // Clears the flag before binding, so a setter called while this runs sets it again and
        // gets a bind of its own.
        synchronized (this) { mDirtyFlags = 0; }
        final MoneyMovementInConfirmViewModel viewModel = mViewModel;
        // Without a view model nothing is touched, and the texts and click listener from the last
        // bind stay as they were.
        if (viewModel == null) return;
        android.content.Context context = getRoot().getContext();
        // A null retailer gives null text, which a TextView shows as empty.
        txtStore.setText(viewModel.getRetailer() == null ? null : viewModel.getRetailer().getPartnername());
        // Each sum goes through money and then into its format string. An amount of 20 is passed
        // as "20.00".
        txtAmount.setText(context.getString(R.string.cash_deposit_amount, money(viewModel.getAmount())));
        txtFee.setText(context.getString(R.string.cash_deposit_fee, money(viewModel.getFee())));
        txtTotal.setText(context.getString(R.string.cash_deposit_total, money(viewModel.getTotal())));
        // The listener is replaced on each bind and holds the view model captured in this pass.
        // After setViewModel and a rebind, the button calls the new view model.
        btnConfirm.setOnClickListener(v -> viewModel.requestBarcode());
    }

    /**
     * Gives exactly two decimals, rounding halves away from zero: 4.955 gives "4.96", -1.005 gives
     * "-1.01" and 7 gives "7.00". Null gives an empty string, so a missing sum still fills its
     * format string.
     */
    private static String money(@Nullable java.math.BigDecimal value) {
        return value == null ? "" : value.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }
}
