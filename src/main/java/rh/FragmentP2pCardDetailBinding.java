/*
 * Binds the P2P debit-card form layout. Nine input fields and a continue button are found by id
 * and exposed for the page to read and validate. inflate is the one entry here: it inflates the
 * layout, builds the slot array with mapBindings and passes it to the private constructor. Both
 * setters store their values and queue a rebind, and executeBindings only clears the dirty flag.
 */
package rh;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import com.aldania.baseuilib.extension.TextInputField;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.go2bank.R;

/** Binding of layout fragment_p2p_card_detail: the P2P debit card form's fields and its continue button. */
public class FragmentP2pCardDetailBinding extends ViewDataBinding {
    /**
     * Slots 1 to 10 follow the form's order and must match the casts in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.card_detail_first_name, 1);
        sViewsWithIds.put(R.id.card_detail_last_name, 2);
        sViewsWithIds.put(R.id.p2p_card_detail_number, 3);
        sViewsWithIds.put(R.id.card_detail_expiration, 4);
        sViewsWithIds.put(R.id.card_detail_cvv, 5);
        sViewsWithIds.put(R.id.card_detail_address, 6);
        sViewsWithIds.put(R.id.card_detail_city, 7);
        sViewsWithIds.put(R.id.card_detail_state, 8);
        sViewsWithIds.put(R.id.card_detail_zip, 9);
        sViewsWithIds.put(R.id.card_detail_continue, 10);
    }
    @NonNull public final TextInputField cardDetailFirstName;
    @NonNull public final TextInputField cardDetailLastName;
    @NonNull public final TextInputField p2pCardDetailNumber;
    @NonNull public final TextInputField cardDetailExpiration;
    @NonNull public final TextInputField cardDetailCvv;
    @NonNull public final TextInputField cardDetailAddress;
    @NonNull public final TextInputField cardDetailCity;
    @NonNull public final TextInputField cardDetailState;
    @NonNull public final TextInputField cardDetailZip;
    @NonNull public final Button cardDetailContinue;
    /**
     * Held for the layout's callers and returned by getViewModel. No view reads it during a bind.
     */
    @Nullable private pk.RewardsProductInfoViewModel mViewModel;
    @Nullable private theme.ThemeProvider mTheme;
    private long mDirtyFlags = 1L;

    /**
     * Takes the slot array ready-made from inflate and casts each slot to its field type, so a
     * view of another type under one of these ids throws here.
     */
    private FragmentP2pCardDetailBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.cardDetailFirstName = (TextInputField) bindings[1];
        this.cardDetailLastName = (TextInputField) bindings[2];
        this.p2pCardDetailNumber = (TextInputField) bindings[3];
        this.cardDetailExpiration = (TextInputField) bindings[4];
        this.cardDetailCvv = (TextInputField) bindings[5];
        this.cardDetailAddress = (TextInputField) bindings[6];
        this.cardDetailCity = (TextInputField) bindings[7];
        this.cardDetailState = (TextInputField) bindings[8];
        this.cardDetailZip = (TextInputField) bindings[9];
        this.cardDetailContinue = (Button) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentP2pCardDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached first, so the parent gives layout params without the inflater
        // attaching the view.
        View root = inflater.inflate(R.layout.fragment_p2p_card_detail, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // The size 11 covers slots 0 to 10, one past the continue button's slot.
        return new FragmentP2pCardDetailBinding(component, root, mapBindings(component, root, 11, null, sViewsWithIds));
    }

    /**
     * Stores the view model and calls invalidateAll, so the flag is 1 again until the next pass.
     */
    public void setViewModel(@Nullable pk.RewardsProductInfoViewModel viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    @Nullable public pk.RewardsProductInfoViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Queues a rebind like setViewModel, which in this class only resets the flag.
     */
    public void setTheme(@Nullable theme.ThemeProvider theme) {
        this.mTheme = theme;
        invalidateAll();
    }

    @Nullable public theme.ThemeProvider getTheme() {
        return mTheme;
    }

    /**
     * Takes the binding's lock to set the flag, then has the base class schedule executeBindings.
     */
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
        return false;
    }

    @Override protected void executeBindings() {
        // Form fields are read by the page rather than filled from variables, so the pass only
        // resets the flag.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
