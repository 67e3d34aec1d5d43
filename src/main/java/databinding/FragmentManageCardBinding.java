/*
 * Binds the card-management page. It finds six tagged views once and, on each rebind, observes the
 * view model's isLockCardEnabled LiveData and enables the lock switch from it. A change to that
 * LiveData reaches onFieldChange, which sets the dirty bit so the framework runs executeBindings
 * again. The theme and fragment are stored for callers to read back; only the theme and view-model
 * setters request a rebind.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cardmanagement.ManageCardViewModel;
import com.aldania.core.extension.BankCardView;
import com.aldania.core.features.settings.managecard.ManageCardFragment;
import com.aldania.go2bank.R;
import theme.ThemeProvider;

/**
 * Binding of layout fragment_manage_card: the account's card, the wallet switch, the lock row (switch enabled
 * while the account's library has LockCard on) and the list of the card's actions.
 */
public class FragmentManageCardBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bank_card_view, 1);
        sViewsWithIds.put(R.id.switch_mobile_wallet, 2);
        sViewsWithIds.put(R.id.layout_lock_card, 3);
        sViewsWithIds.put(R.id.tv_lock_card_heading, 4);
        sViewsWithIds.put(R.id.switch_lock_card, 5);
        sViewsWithIds.put(R.id.list_manage_card, 6);
    }
    @NonNull public final BankCardView bankCardView;
    @NonNull public final SwitchCompat switchMobileWallet;
    @NonNull public final View layoutLockCard;
    @NonNull public final TextView tvLockCardHeading;
    @NonNull public final SwitchCompat switchLockCard;
    @NonNull public final ListView listManageCard;
    @Nullable private ThemeProvider mTheme;
    @Nullable private ManageCardViewModel mViewModel;
    @Nullable private ManageCardFragment mFragment;
    private long mDirtyFlags = 1L;

    private FragmentManageCardBinding(DataBindingComponent component, View root, Object[] bindings) {
        // 1 observed slot, index 0, which holds the lock-card LiveData.
        super(component, root, 1);
        this.bankCardView = (BankCardView) bindings[1];
        this.switchMobileWallet = (SwitchCompat) bindings[2];
        // The lock row is held as a plain View, so only View methods are available on it.
        this.layoutLockCard = (View) bindings[3];
        this.tvLockCardHeading = (TextView) bindings[4];
        this.switchLockCard = (SwitchCompat) bindings[5];
        this.listManageCard = (ListView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentManageCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_manage_card, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // Seven slots hold indexes 0 to 6, matching the highest index in the table above.
        return new FragmentManageCardBinding(component, root, mapBindings(component, root, 7, null, sViewsWithIds));
    }

    public void setTheme(@Nullable ThemeProvider theme) {
        this.mTheme = theme;
        invalidateAll();
    }

    @Nullable public ThemeProvider getTheme() {
        return mTheme;
    }

    public void setViewModel(@Nullable ManageCardViewModel viewModel) {
        this.mViewModel = viewModel;
        // invalidateAll both sets the flag and requests the rebind that registers the new model's
        // LiveData.
        invalidateAll();
    }

    @Nullable public ManageCardViewModel getViewModel() {
        return mViewModel;
    }

    public void setFragment(@Nullable ManageCardFragment fragment) {
        // Not marked dirty, because executeBindings does not read the fragment.
        this.mFragment = fragment;
    }

    @Nullable public ManageCardFragment getFragment() {
        return mFragment;
    }

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        ManageCardViewModel model = mViewModel;
        if (model != null) {
            // Re-registering slot 0 moves observation to the current model's LiveData, so a
            // replaced model stops driving the switch.
            updateLiveDataRegistration(0, model.isLockCardEnabled());
            // Enabled only for an explicit TRUE; null or FALSE disables it. With no view model,
            // the switch keeps whatever state it had.
            switchLockCard.setEnabled(Boolean.TRUE.equals(model.isLockCardEnabled().getValue()));
        }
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
        // The only observed field is the lock-card LiveData, so any change here means the switch
        // state must be recomputed; returning true schedules the rebind.
        synchronized (this) { mDirtyFlags |= 1L; }
        return true;
    }
}
