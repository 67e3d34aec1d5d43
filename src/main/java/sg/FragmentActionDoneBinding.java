/*
 * Binds the action-done page. The title and done button come from the view array and are handed to
 * the parent type's constructor. The three typed setters store their value in the parent's fields
 * and request a rebind. A rebind gives the done button a click listener that asks the handler's
 * bill-pay service to navigate back.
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

/** Binding of layout fragment_action_done (see ActionDoneBinding). */
public class FragmentActionDoneBinding extends ActionDoneBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.done_title, 1);
        sViewsWithIds.put(R.id.done_button, 2);
    }

    public FragmentActionDoneBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private FragmentActionDoneBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 8 sizes the parent's table of observed fields; this binding registers none of them.
        super(component, root, 8, (android.widget.TextView) bindings[1], (android.widget.Button) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }

    public void setThemeProvider(@Nullable theme.ThemeProvider themeProvider) {
        this.mThemeProvider = themeProvider;
        invalidateAll();
    }

    public void setViewHandler(@Nullable com.aldania.billpay.fragment.BillPayActionDoneFragment viewHandler) {
        this.mViewHandler = viewHandler;
        invalidateAll();
    }

    public void setViewModel(@Nullable zg.ActionDoneViewModel viewModel) {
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

    /**
     * Returns false for every id, so variables can only be set through the typed setters above.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) { mDirtyFlags |= 1L; }
        return true;
    }

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        com.aldania.billpay.fragment.BillPayActionDoneFragment handler = mViewHandler;
        // The lambda keeps the handler read at this rebind. Setting another handler rebinds and
        // swaps in a listener for it, while a null handler leaves any earlier listener on the
        // button.
        if (handler != null) doneButton.setOnClickListener(v -> handler.getBillPayService().navigateBack());
    }
}
