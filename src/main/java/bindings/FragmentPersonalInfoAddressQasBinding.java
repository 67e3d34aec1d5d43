/*
 * Holds the address suggestion layout's close button, list and select button, which inflate maps
 * into the private constructor. It also keeps a theme provider set through setButtonProvider.
 * Setting the provider sets the single dirty bit and requests a rebind, but executeBindings only
 * clears that bit and sets nothing on the views.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aldania.go2bank.R;

/** Binding of layout fragment_personal_info_address_qas: the address check's rows, its close and select buttons. */
public class FragmentPersonalInfoAddressQasBinding extends ViewDataBinding {
    /**
     * The constructor reads back slots 1 to 3. mapBindings sizes its array at 4 so that slot 3
     * fits.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.address_recycler_view, 2);
        sViewsWithIds.put(R.id.select_button, 3);
    }
    @NonNull public final ImageView closeButton;
    @NonNull public final RecyclerView addressRecyclerView;
    @NonNull public final Button selectButton;
    @Nullable private theme.ThemeProvider mButtonProvider;
    private long mDirtyFlags = 1L;

    private FragmentPersonalInfoAddressQasBinding(DataBindingComponent component, View root, Object[] bindings) {
        // No observable slots, and onFieldChange declines every change, so nothing here is
        // watched.
        super(component, root, 0);
        this.closeButton = (ImageView) bindings[1];
        this.addressRecyclerView = (RecyclerView) bindings[2];
        this.selectButton = (Button) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentPersonalInfoAddressQasBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_personal_info_address_qas, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return new FragmentPersonalInfoAddressQasBinding(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    public void setButtonProvider(@Nullable theme.ThemeProvider buttonProvider) {
        this.mButtonProvider = buttonProvider;
        invalidateAll();
    }

    @Nullable public theme.ThemeProvider getButtonProvider() {
        return mButtonProvider;
    }

    @Override public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    /**
     * Accepts no variable by id; the provider can only be given through setButtonProvider.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override protected void executeBindings() {
        // Clearing the bit makes hasPendingBindings report false until the next invalidateAll.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
