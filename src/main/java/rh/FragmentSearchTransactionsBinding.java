/*
 * Holds the search page's four views, found through a slot table, and copies what the user types
 * into the checking-account view model's search text. The view model, transaction view model and
 * theme each come in through a typed setter. Each setter marks the binding dirty and asks for a
 * rebind. executeBindings only clears that mark and writes to no view, so text moves from the
 * field to searchText through the watcher added in the constructor.
 */
package rh;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldania.baseuilib.extension.GDSearchView;
import com.aldania.baseuilib.extension.recyclerview.PullLoadMoreRecyclerView;
import com.aldania.core.features.checkingaccount.CheckingAccountViewModel;
import com.aldania.core.features.checkingaccount.TransactionHubViewModel;
import com.aldania.go2bank.R;

/**
 * Binding of layout fragment_search_transactions: the search field, its button, the empty note and
 * the list of the transactions found. The field's text goes to the view model's searchText (two-way).
 */
public class FragmentSearchTransactionsBinding extends ViewDataBinding {
    /**
     * Maps each view id in the layout to its slot in the array that mapBindings fills. Slots 1 to
     * 4 are the four views below, and the array is sized 5 so index 4 fits.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.search_bar, 1);
        sViewsWithIds.put(R.id.button, 2);
        sViewsWithIds.put(R.id.empty_state, 3);
        sViewsWithIds.put(R.id.list, 4);
    }
    @NonNull public final GDSearchView searchBar;
    @NonNull public final Button button;
    @NonNull public final View emptyState;
    @NonNull public final PullLoadMoreRecyclerView list;
    @Nullable private CheckingAccountViewModel mViewModel;
    @Nullable private TransactionHubViewModel mTransactionViewModel;
    @Nullable private theme.ThemeProvider mTheme;
    /**
     * Starts at 1, so a new binding reports pending work until executeBindings has run;
     * invalidateAll sets it back to 1.
     */
    private long mDirtyFlags = 1L;

    public FragmentSearchTransactionsBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private FragmentSearchTransactionsBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Zero observed fields: nothing here registers LiveData or observables, so onFieldChange
        // has nothing to react to and returns false.
        super(component, root, 0);
        this.searchBar = (GDSearchView) bindings[1];
        this.button = (Button) bindings[2];
        this.emptyState = (View) bindings[3];
        this.list = (PullLoadMoreRecyclerView) bindings[4];
        // Runs on every edit of the inner input field. The model is read at that moment, so a view
        // model set later is picked up, and text typed while none is set is dropped.
        searchBar.getSearchInputField().addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void afterTextChanged(Editable s) {
                CheckingAccountViewModel model = mViewModel;
                // LiveData's setValue notifies observers even for an equal value, so the text is
                // compared first; typing a last letter that makes "abc" when searchText already
                // holds "abc" sets nothing.
                if (model != null && !s.toString().equals(model.getSearchText().getValue())) model.getSearchText().setValue(s.toString());
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable CheckingAccountViewModel viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    @Nullable public CheckingAccountViewModel getViewModel() {
        return mViewModel;
    }

    public void setTransactionViewModel(@Nullable TransactionHubViewModel transactionViewModel) {
        this.mTransactionViewModel = transactionViewModel;
        invalidateAll();
    }

    @Nullable public TransactionHubViewModel getTransactionViewModel() {
        return mTransactionViewModel;
    }

    public void setTheme(@Nullable theme.ThemeProvider theme) {
        this.mTheme = theme;
        invalidateAll();
    }

    @Nullable public theme.ThemeProvider getTheme() {
        return mTheme;
    }

    @Override public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    /**
     * No variable id is accepted through this generic path; callers must use the typed setters.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the mark under the same lock as invalidateAll, so hasPendingBindings turns false; no
     * view is written.
     */
    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
    }
}
