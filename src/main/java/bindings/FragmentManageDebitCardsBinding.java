/*
 * Binds the manage debit cards layout to three LiveData values on a ManageDebitCardsFragment: an
 * integer visibility for each of the two sections, and the heading text. Setting the fragment or
 * the theme sets the one dirty bit and requests a rebind. executeBindings registers the three
 * values under slots 0 to 2, then copies their current values onto the section containers and the
 * title. A later change in any of them comes back through onFieldChange, which marks the binding
 * dirty so the next pass copies all three again.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aldania.core.features.moneymovement.ManageDebitCardsFragment;
import com.aldania.go2bank.R;

import theme.ThemeProvider;

/**
 * Binding of layout fragment_manage_debit_cards: the linked cards and accounts page's heading (the fragment's
 * titleLiveData) and its debit card and bank account sections, shown by the fragment's visibilities.
 */
public class FragmentManageDebitCardsBinding extends ViewDataBinding {
    /**
     * The constructor reads slots 1 to 5 back from the mapped array, so each id must keep the
     * number it has here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.manage_debit_cards_title, 1);
        sViewsWithIds.put(R.id.manage_debit_cards_section, 2);
        sViewsWithIds.put(R.id.recycler_view_debit_cards, 3);
        sViewsWithIds.put(R.id.manage_bank_accounts_section, 4);
        sViewsWithIds.put(R.id.recycler_view_bank_accounts, 5);
    }
    @NonNull public final TextView manageDebitCardsTitle;
    @NonNull public final View manageDebitCardsSection;
    @NonNull public final RecyclerView recyclerViewDebitCards;
    @NonNull public final View manageBankAccountsSection;
    @NonNull public final RecyclerView recyclerViewBankAccounts;
    @Nullable private ThemeProvider mTheme;
    @Nullable private ManageDebitCardsFragment mManageDebitCardsFragment;
    private long mDirtyFlags = 1L;

    private FragmentManageDebitCardsBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Three observable slots, one for each LiveData registered in executeBindings.
        super(component, root, 3);
        this.manageDebitCardsTitle = (TextView) bindings[1];
        this.manageDebitCardsSection = (View) bindings[2];
        this.recyclerViewDebitCards = (RecyclerView) bindings[3];
        this.manageBankAccountsSection = (View) bindings[4];
        this.recyclerViewBankAccounts = (RecyclerView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentManageDebitCardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_manage_debit_cards, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // 6 is one more than the highest slot, 5, so every mapped view fits in the array.
        return new FragmentManageDebitCardsBinding(component, root, mapBindings(component, root, 6, null, sViewsWithIds));
    }

    public void setTheme(@Nullable ThemeProvider theme) {
        this.mTheme = theme;
        invalidateAll();
    }

    @Nullable public ThemeProvider getTheme() {
        return mTheme;
    }

    public void setManageDebitCardsFragment(@Nullable ManageDebitCardsFragment fragment) {
        this.mManageDebitCardsFragment = fragment;
        invalidateAll();
    }

    @Nullable public ManageDebitCardsFragment getManageDebitCardsFragment() {
        return mManageDebitCardsFragment;
    }

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        ManageDebitCardsFragment fragment = mManageDebitCardsFragment;
        // Without a fragment nothing is registered or set; the pass only clears the dirty bit.
        if (fragment == null) return;
        updateLiveDataRegistration(0, fragment.getDebitCardsVisibility());
        updateLiveDataRegistration(1, fragment.getBankAccountsVisibility());
        updateLiveDataRegistration(2, fragment.getTitleLiveData());
        // These values go straight to setVisibility, so the fragment must post View.VISIBLE,
        // View.INVISIBLE or View.GONE. A null value, for example before the first post, leaves
        // that section as it is.
        Integer debitCards = fragment.getDebitCardsVisibility().getValue();
        Integer bankAccounts = fragment.getBankAccountsVisibility().getValue();
        if (debitCards != null) manageDebitCardsSection.setVisibility(debitCards);
        if (bankAccounts != null) manageBankAccountsSection.setVisibility(bankAccounts);
        // Unlike the visibilities, the title is set even when its value is null, and TextView
        // shows null as empty text.
        manageDebitCardsTitle.setText(fragment.getTitleLiveData().getValue());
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
        // Returning true makes the base class schedule a rebind once the dirty bit is set.
        synchronized (this) { mDirtyFlags |= 1L; }
        return true;
    }
}
