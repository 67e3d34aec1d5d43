/*
 * Binds the secured credit card hub. Thirteen views are found by id, and each rebind writes the
 * balance, the available credit and the credit limit from the view model's account into their text
 * views. executeBindings registers the account LiveData as local field 0, so a change to it
 * reaches onFieldChange, which sets the dirty bit and asks for another pass. setVm and setProvider
 * each store a value and mark everything dirty, but the theme provider is stored without being
 * applied here. With no view model, no account or no balance, the three texts keep whatever they
 * showed before.
 */
package binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.baseuilib.extension.recyclerview.PullLoadMoreRecyclerView;
import com.aldania.go2bank.R;
import com.aldania.networkcorelib.connections.scc.data.Sccaccount;
import com.aldania.networkcorelib.connections.scc.data.Sccbalance;

import java.math.BigDecimal;

import theme.ThemeProvider;
import viewmodel.SccHubViewModel;
import zm.MoneyFormatter;

/**
 * Binding of layout fragment_new_scc_hub: the card account's balance, available credit and limit
 * (from the view model's account), the closed account's warning, the lock row and the list.
 */
public class FragmentNewSccHubBinding extends ViewDataBinding {
    /**
     * Thirteen ids map to slots 1 to 13, and mapBindings is given 14 so the highest slot fits.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.txt_balance, 1);
        sViewsWithIds.put(R.id.txt_available_credit, 2);
        sViewsWithIds.put(R.id.txt_total_credit, 3);
        sViewsWithIds.put(R.id.bill_warning, 4);
        sViewsWithIds.put(R.id.img_warning, 5);
        sViewsWithIds.put(R.id.txt_credit_limit, 6);
        sViewsWithIds.put(R.id.txt_more, 7);
        sViewsWithIds.put(R.id.lock_container, 8);
        sViewsWithIds.put(R.id.img_lock_unlock_status, 9);
        sViewsWithIds.put(R.id.txt_lock_unlock_status_title, 10);
        sViewsWithIds.put(R.id.txt_lock_unlock_status_tip, 11);
        sViewsWithIds.put(R.id.unlock_switch, 12);
        sViewsWithIds.put(R.id.trans_page, 13);
    }
    @NonNull public final TextView txtBalance;
    @NonNull public final TextView txtAvailableCredit;
    @NonNull public final TextView txtTotalCredit;
    @NonNull public final View billWarning;
    @NonNull public final ImageView imgWarning;
    @NonNull public final TextView txtCreditLimit;
    @NonNull public final TextView txtMore;
    @NonNull public final View lockContainer;
    @NonNull public final ImageView imgLockUnlockStatus;
    @NonNull public final TextView txtLockUnlockStatusTitle;
    @NonNull public final TextView txtLockUnlockStatusTip;
    @NonNull public final SwitchCompat unlockSwitch;
    @NonNull public final PullLoadMoreRecyclerView transPage;
    @Nullable private SccHubViewModel mVm;
    @Nullable private ThemeProvider mProvider;
    private long mDirtyFlags = 1L;

    public FragmentNewSccHubBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        this(component, root, mapBindings(component, root, 14, null, sViewsWithIds));
    }

    private FragmentNewSccHubBinding(DataBindingComponent component, View root, Object[] bindings) {
        // One local field: the slot that updateLiveDataRegistration fills with the account
        // LiveData.
        super(component, root, 1);
        this.txtBalance = (TextView) bindings[1];
        this.txtAvailableCredit = (TextView) bindings[2];
        this.txtTotalCredit = (TextView) bindings[3];
        this.billWarning = (View) bindings[4];
        this.imgWarning = (ImageView) bindings[5];
        this.txtCreditLimit = (TextView) bindings[6];
        this.txtMore = (TextView) bindings[7];
        this.lockContainer = (View) bindings[8];
        this.imgLockUnlockStatus = (ImageView) bindings[9];
        this.txtLockUnlockStatusTitle = (TextView) bindings[10];
        this.txtLockUnlockStatusTip = (TextView) bindings[11];
        this.unlockSwitch = (SwitchCompat) bindings[12];
        this.transPage = (PullLoadMoreRecyclerView) bindings[13];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentNewSccHubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Goes through DataBindingUtil, so the binding class made for the layout is chosen by the
        // data binding mapper rather than by this class's constructor directly.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_new_scc_hub, parent, attachToParent);
    }

    public void setVm(@Nullable SccHubViewModel vm) {
        this.mVm = vm;
        invalidateAll();
    }

    @Nullable public SccHubViewModel getVm() {
        return mVm;
    }

    public void setProvider(@Nullable ThemeProvider provider) {
        this.mProvider = provider;
        invalidateAll();
    }

    @Nullable public ThemeProvider getProvider() {
        return mProvider;
    }

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        SccHubViewModel vm = mVm;
        // Without a view model the pass ends here, after the flag is cleared, and no LiveData is
        // registered.
        if (vm == null) return;
        // Registering on every pass keeps slot 0 tied to the current view model's account. When
        // the view model is replaced, the slot follows the new LiveData, and that LiveData's later
        // changes call onFieldChange.
        updateLiveDataRegistration(0, vm.getAccount());
        // getValue only reads the current value; the observing comes from the registration above.
        // An account or balance that is still null ends the pass with the texts unchanged.
        Sccaccount account = vm.getAccount().getValue();
        Sccbalance balance = account == null ? null : account.getSccbalance();
        if (balance == null) return;
        // The root's context resolves the three string resources, and each is given the formatted
        // amount as its format argument.
        android.content.Context context = getRoot().getContext();
        txtBalance.setText(context.getString(R.string.scc_hub_balance, format(balance.getPostedbalance())));
        txtAvailableCredit.setText(context.getString(R.string.scc_hub_available_credit, format(balance.getAvailablecredit())));
        txtTotalCredit.setText(context.getString(R.string.scc_hub_credit_limit, format(balance.getTotalcredit())));
    }

    /**
     * A null amount is shown as zero, so a balance missing one figure still prints: a null
     * available credit shows as zero in the AMOUNT_PATTERN format.
     */
    private static String format(@Nullable BigDecimal amount) {
        return MoneyFormatter.format(amount == null ? BigDecimal.ZERO : amount, MoneyFormatter.AMOUNT_PATTERN);
    }

    @Override public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    /**
     * No variable is settable by id; setVm and setProvider are the only inputs.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The account LiveData is the only observed field, so any change to it marks the binding
        // dirty. Returning true tells the framework to request a rebind.
        synchronized (this) { mDirtyFlags |= 1L; }
        return true;
    }
}
