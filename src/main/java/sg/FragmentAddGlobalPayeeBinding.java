/*
 * Binds the global payee search page: a search field and a result list. The first rebind after a
 * handler is set wires the handler's editor-action listener. It also adds a text watcher that
 * copies each edit into the view model's search text and forwards it to the handler's own watcher.
 * Every rebind with a view model observes its loading flag and shows or hides the list from it.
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

/** Binding of layout fragment_add_global_payee (see AddGlobalPayeeFragmentBinding). */
public class FragmentAddGlobalPayeeBinding extends billpaybinding.AddGlobalPayeeFragmentBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.search_view, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }
    /**
     * The handler whose listeners were last added. It stops later rebinds, which run on each
     * loading change, from stacking another text watcher on the field for the same handler.
     */
    @Nullable private com.aldania.billpay.fragment.payee.AddGlobalPayeeFragment mHooked;

    public FragmentAddGlobalPayeeBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private FragmentAddGlobalPayeeBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 8, (com.aldania.baseuilib.extension.GDSearchView) bindings[1], (androidx.recyclerview.widget.RecyclerView) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }

    public void setThemeProvider(@Nullable theme.ThemeProvider themeProvider) {
        this.mThemeProvider = themeProvider;
        invalidateAll();
    }

    public void setHandler(@Nullable com.aldania.billpay.fragment.payee.AddGlobalPayeeFragment handler) {
        this.mHandler = handler;
        invalidateAll();
    }

    public void setViewModel(@Nullable billpayviewmodel.AddGlobalPayeeViewModel viewModel) {
        this.mViewModel = viewModel;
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

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) { mDirtyFlags |= 1L; }
        return true;
    }

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        com.aldania.billpay.fragment.payee.AddGlobalPayeeFragment handler = mHandler;
        billpayviewmodel.AddGlobalPayeeViewModel viewModel = mViewModel;
        if (handler != null && mHooked != handler) {
            // android:text="@={viewModel.searchText}", the page's text watcher and search key
            mHooked = handler;
            searchView.setOnEditorActionListener(handler.getEditorActionListener());
            // addTextChangedListener adds a watcher rather than replacing one, which is why the
            // mHooked check guards this block.
            searchView.getSearchInputField().addTextChangedListener(new android.text.TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
                @Override public void afterTextChanged(android.text.Editable s) {
                    // The model is read when the text changes, not when the watcher was added, so
                    // a view model set later still receives edits. With no model, the text still
                    // reaches the handler.
                    billpayviewmodel.AddGlobalPayeeViewModel model = mViewModel;
                    if (model != null) model.getSearchText().setValue(s.toString());
                    handler.getTextWatcher().onTextChanged(s.toString());
                }
            });
        }
        if (viewModel != null) {
            // android:visibility="@{viewModel.isLoading ? View.VISIBLE : View.GONE}": the billers found
            updateLiveDataRegistration(0, viewModel.isLoading());
            // safeUnbox turns a null value into false, so an unset flag gives GONE; true gives
            // VISIBLE.
            recyclerView.setVisibility(safeUnbox(viewModel.isLoading().getValue()) ? View.VISIBLE : View.GONE);
        }
    }
}
