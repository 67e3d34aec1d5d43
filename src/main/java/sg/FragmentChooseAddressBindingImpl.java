/*
 * Implements the choose-address binding. The constructor takes the biller name text and address
 * list from the mapped view array, and the setters store their variable and request a rebind. Each
 * rebind with a view model observes its name and writes it into the biller name text. The address
 * list is only exposed here.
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

/** Binding of layout fragment_choose_address (see FragmentChooseAddressBinding). */
public class FragmentChooseAddressBindingImpl extends FragmentChooseAddressBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.biller_name, 1);
        sViewsWithIds.put(R.id.rv_address, 2);
    }

    public FragmentChooseAddressBindingImpl(@NonNull View root, @Nullable DataBindingComponent component) {
        // Size 3 fits slots 1 and 2 from sViewsWithIds.
        this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private FragmentChooseAddressBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 8, (android.widget.TextView) bindings[1], (androidx.recyclerview.widget.RecyclerView) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }

    public void setTheme(@Nullable theme.ThemeProvider theme) {
        this.mTheme = theme;
        invalidateAll();
    }

    public void setViewModel(@Nullable zg.ChoosePayeeAddressViewModel viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    public void setView(@Nullable com.aldania.billpay.fragment.payee.ChoosePayeeAddressFragment view) {
        this.mView = view;
        invalidateAll();
    }

    /**
     * One bit for all inputs: a setter, invalidateAll or a name change sets it, and
     * executeBindings clears it.
     */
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
        zg.ChoosePayeeAddressViewModel viewModel = mViewModel;
        // Without a view model the name text keeps what an earlier rebind wrote.
        if (viewModel == null) return;
        // Slot 0 of the 8 allotted; each new name value rebinds and rewrites the text below.
        updateLiveDataRegistration(0, viewModel.getName());
        billerName.setText(viewModel.getName().getValue());
    }
}
