/*
 * Wraps the change ATM PIN layout: inflate has mapBindings place the two PIN fields and the action
 * button in slots 1 to 3. It hands that array to the private constructor, the only way a binding
 * is built here. The theme provider can be stored and read back; storing it schedules a rebind
 * that only clears the dirty flag.
 */
package rh;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.baseuilib.extension.ChangeATMPINInputField;
import com.aldania.go2bank.R;

/** Binding of layout fragment_change_atm_pin: the new PIN typed twice and the button that sends it. */
public class FragmentChangeAtmPinBinding extends ViewDataBinding {
    /**
     * Each id's value is its slot; slot 0 is unread.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cpi_new, 1);
        sViewsWithIds.put(R.id.cpi_confirm_new, 2);
        sViewsWithIds.put(R.id.action_btn, 3);
    }
    @NonNull public final ChangeATMPINInputField cpiNew;
    @NonNull public final ChangeATMPINInputField cpiConfirmNew;
    @NonNull public final Button actionBtn;
    @Nullable private theme.ThemeProvider mProvider;
    private long mDirtyFlags = 1L;

    private FragmentChangeAtmPinBinding(DataBindingComponent component, View root, Object[] bindings) {
        // No observed fields are declared.
        super(component, root, 0);
        this.cpiNew = (ChangeATMPINInputField) bindings[1];
        this.cpiConfirmNew = (ChangeATMPINInputField) bindings[2];
        this.actionBtn = (Button) bindings[3];
        setRootTag(root);
        // The binding starts dirty, so the first frame runs executeBindings once.
        invalidateAll();
    }

    @NonNull public static FragmentChangeAtmPinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_change_atm_pin, parent, false);
        // The root was inflated unattached so the parent still supplied its layout params. It is
        // added only when attachToParent is true and the parent is non-null.
        if (attachToParent && parent != null) parent.addView(root);
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // Size 4 holds slots 0 through 3.
        return new FragmentChangeAtmPinBinding(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    public void setProvider(@Nullable theme.ThemeProvider provider) {
        this.mProvider = provider;
        // Marks the binding dirty and schedules a rebind on the next frame.
        invalidateAll();
    }

    @Nullable public theme.ThemeProvider getProvider() {
        return mProvider;
    }

    @Override public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        // Reports pending work until executeBindings clears the flag.
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
    }
}
