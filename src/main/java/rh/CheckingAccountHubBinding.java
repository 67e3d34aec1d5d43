/*
 * Wraps an inflated account hub layout: the constructor finds ten views by id, and the setters
 * store the view model and app config and schedule a rebind. On the next frame executeBindings
 * reads two LiveData values from the view model and registers them under local ids 0 and 1. It
 * then sets the lock switch and pending card visibility from those values. A later change to
 * either value reaches onFieldChange, which marks the binding dirty so the visibility is computed
 * again. Nothing is bound until a view model is set.
 */
package rh;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LiveData;

import com.aldania.baseuilib.extension.RefreshFabView;
import com.aldania.baseuilib.extension.recyclerview.PullLoadMoreRecyclerView;
import com.aldania.core.features.checkingaccount.CheckingAccountViewModel;
import com.aldania.go2bank.R;
import com.renmenia.core.config.AppConfig;

import java.util.List;

/**
 * Binding of layout fragment_checking_account_hub: the account hub's card, balance, lock-card
 * switch, buttons, cash back stub, pending and empty notes, transaction list and refresh button.
 * The switch shows while the view model's lockCardEnabled is true and the pending note while it
 * has pendingTransactions (both observed).
 */
public class CheckingAccountHubBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array mapBindings fills; slots run 1 to 10, and the
     * constructor does not read slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_card, 1);
        sViewsWithIds.put(R.id.balance_layout, 2);
        sViewsWithIds.put(R.id.switch_lock_card, 3);
        sViewsWithIds.put(R.id.btn_transfer, 4);
        sViewsWithIds.put(R.id.btn_deposit, 5);
        sViewsWithIds.put(R.id.stub_cashback, 6);
        sViewsWithIds.put(R.id.pending_card, 7);
        sViewsWithIds.put(R.id.empty_transitions_card, 8);
        sViewsWithIds.put(R.id.list, 9);
        sViewsWithIds.put(R.id.fab_refresh, 10);
    }
    @NonNull public final ImageView ivCard;
    @NonNull public final LayoutHubBalanceBinding balanceLayout;
    @NonNull public final SwitchCompat switchLockCard;
    @NonNull public final Button btnTransfer;
    @NonNull public final Button btnDeposit;
    @NonNull public final ViewStubProxy stubCashback;
    @NonNull public final View pendingCard;
    @NonNull public final View emptyTransitionsCard;
    @NonNull public final PullLoadMoreRecyclerView list;
    @NonNull public final RefreshFabView fabRefresh;
    @Nullable private CheckingAccountViewModel mViewModel;
    @Nullable private AppConfig mAppConfig;
    private long mDirtyFlags = 1L;

    public CheckingAccountHubBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The array size of 11 covers slots 0 through 10, so every index in sViewsWithIds fits.
        this(component, root, mapBindings(component, root, 11, null, sViewsWithIds));
    }

    private CheckingAccountHubBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The last argument, 2, is the number of observed local fields, matching registrations 0
        // and 1 in executeBindings.
        super(component, root, 2);
        this.ivCard = (ImageView) bindings[1];
        // The included balance layout gets its own child binding, built on the view found in slot
        // 2.
        this.balanceLayout = LayoutHubBalanceBinding.bind((View) bindings[2]);
        this.switchLockCard = (SwitchCompat) bindings[3];
        this.btnTransfer = (Button) bindings[4];
        this.btnDeposit = (Button) bindings[5];
        // The stub is wrapped so it can be inflated later; until then only the ViewStub exists in
        // the tree.
        this.stubCashback = new ViewStubProxy((ViewStub) bindings[6]);
        this.pendingCard = (View) bindings[7];
        this.emptyTransitionsCard = (View) bindings[8];
        this.list = (PullLoadMoreRecyclerView) bindings[9];
        this.fabRefresh = (RefreshFabView) bindings[10];
        setRootTag(root);
        // The binding starts dirty, so the first frame runs executeBindings.
        invalidateAll();
    }

    public void setViewModel(@Nullable CheckingAccountViewModel viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    @Nullable public CheckingAccountViewModel getViewModel() {
        return mViewModel;
    }

    public void setAppConfig(@Nullable AppConfig appConfig) {
        // Storing the config marks the whole binding dirty, so the next frame runs executeBindings
        // again.
        this.mAppConfig = appConfig;
        invalidateAll();
    }

    @Nullable public AppConfig getAppConfig() {
        return mAppConfig;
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
        // A change to either LiveData, whatever its local id, sets the same single flag; returning
        // true tells the library to schedule a rebind.
        synchronized (this) { mDirtyFlags |= 1L; }
        return true;
    }

    @Override protected void executeBindings() {
        // Flags are cleared before the values are read, so a change that arrives during this pass
        // marks the binding dirty again.
        synchronized (this) { mDirtyFlags = 0; }
        final CheckingAccountViewModel viewModel = mViewModel;
        // With no view model, the views keep their current visibility.
        if (viewModel == null) return;
        LiveData<Boolean> lockCardEnabled = viewModel.getLockCardEnabled();
        // LiveData is only observed once a lifecycle owner is set on the binding.
        updateLiveDataRegistration(0, lockCardEnabled);
        // A null value counts as false: null or false gives GONE, and true gives VISIBLE.
        switchLockCard.setVisibility(Boolean.TRUE.equals(lockCardEnabled.getValue()) ? View.VISIBLE : View.GONE);
        LiveData<? extends List<Object>> pending = viewModel.getPendingTransactions();
        updateLiveDataRegistration(1, pending);
        List<Object> pendingItems = pending.getValue();
        // Example: a list of three items shows the card, while null or an empty list hides it.
        pendingCard.setVisibility(pendingItems == null || pendingItems.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
