/*
 * Binds the payee-entry form. It maps six views of the inflated layout into final fields and holds
 * three nullable variables: a theme provider, the page and a view model. Each setter stores its
 * variable and calls invalidateAll, which sets the single dirty bit and asks for a rebind.
 * executeBindings then clears the bit and attaches the page's listeners once per page instance. It
 * also registers five LiveData values of the view model, so that a change in any of them comes
 * back through onFieldChange as another rebind, and copies their current values onto the views.
 * When no view model is set, only the listener wiring runs.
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

/** Binding of layout fragment_input_account_number: the biller, the payee's name, account number and ZIP code, Add payee. */
public class FragmentInputAccountNumberBinding extends ViewDataBinding {
    /**
     * Maps each view id to the slot mapBindings fills for it. These numbers must match the indices
     * the private constructor casts from, and the count 7 passed to mapBindings must be larger
     * than the highest slot.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.biller_name, 1);
        sViewsWithIds.put(R.id.biller_address, 2);
        sViewsWithIds.put(R.id.edt_payee_name, 3);
        sViewsWithIds.put(R.id.edt_account_number, 4);
        sViewsWithIds.put(R.id.edt_zip_code, 5);
        sViewsWithIds.put(R.id.add_button, 6);
    }
    @NonNull public final android.widget.TextView billerName;
    @NonNull public final android.widget.TextView billerAddress;
    @NonNull public final com.aldania.baseuilib.extension.TextInputField edtPayeeName;
    @NonNull public final com.aldania.baseuilib.extension.TextInputField edtAccountNumber;
    @NonNull public final com.aldania.baseuilib.extension.TextInputField edtZipCode;
    @NonNull public final android.widget.Button addButton;
    @Nullable protected theme.ThemeProvider mThemeProvider;
    @Nullable protected com.aldania.billpay.fragment.payee.InputAccountNumberFragment mFragment;
    @Nullable protected zg.TextLinkBinder mViewModel;
    /**
     * The page whose listeners are already attached. It is compared by identity, so rebinding with
     * the same page adds no second watcher or click listener, while a different page gets its own.
     */
    @Nullable private com.aldania.billpay.fragment.payee.InputAccountNumberFragment mHooked;

    public FragmentInputAccountNumberBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        this(component, root, mapBindings(component, root, 7, null, sViewsWithIds));
    }

    private FragmentInputAccountNumberBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 8 is the number of local observable slots the base class keeps; executeBindings
        // registers ids 0 to 4 of them.
        super(component, root, 8);
        this.billerName = (android.widget.TextView) bindings[1];
        this.billerAddress = (android.widget.TextView) bindings[2];
        this.edtPayeeName = (com.aldania.baseuilib.extension.TextInputField) bindings[3];
        this.edtAccountNumber = (com.aldania.baseuilib.extension.TextInputField) bindings[4];
        this.edtZipCode = (com.aldania.baseuilib.extension.TextInputField) bindings[5];
        this.addButton = (android.widget.Button) bindings[6];
        setRootTag(root);
        // Marks the binding dirty and asks for the first pass, so executeBindings runs once even
        // if no setter is ever called.
        invalidateAll();
    }

    @NonNull public static FragmentInputAccountNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_input_account_number, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static FragmentInputAccountNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Nullable public theme.ThemeProvider getThemeProvider() {
        return mThemeProvider;
    }

    @Nullable public com.aldania.billpay.fragment.payee.InputAccountNumberFragment getFragment() {
        return mFragment;
    }

    @Nullable public zg.TextLinkBinder getViewModel() {
        return mViewModel;
    }

    public void setThemeProvider(@Nullable theme.ThemeProvider themeProvider) {
        this.mThemeProvider = themeProvider;
        invalidateAll();
    }

    public void setFragment(@Nullable com.aldania.billpay.fragment.payee.InputAccountNumberFragment fragment) {
        this.mFragment = fragment;
        invalidateAll();
    }

    public void setViewModel(@Nullable zg.TextLinkBinder viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    /**
     * One bit stands for the whole binding, so any change rewrites every view. It starts at 1, so
     * the binding counts as pending from construction.
     */
    private long mDirtyFlags = 1L;

    @Override public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    /**
     * Variables are set only through the typed setters; this always reports the id as unknown.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    /**
     * A change in any registered LiveData, whatever its id, sets the one dirty bit and returns
     * true, so the base class schedules a full rebind.
     */
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) { mDirtyFlags |= 1L; }
        return true;
    }

    @Override protected void executeBindings() {
        // The bit is cleared before the fields are read, so a change that arrives during this pass
        // sets it again and gets its own rebind.
        synchronized (this) { mDirtyFlags = 0; }
        zg.TextLinkBinder viewModel = mViewModel;
        com.aldania.billpay.fragment.payee.InputAccountNumberFragment fragment = mFragment;
        if (fragment != null && mHooked != fragment) {
            // the page's watcher checks the fields as they are typed; Add asks the page to add the payee
            mHooked = fragment;
            // One watcher instance is shared by the account-number and ZIP fields. It passes on
            // the full text of whichever field was edited, without saying which field it was.
            android.text.TextWatcher watcher = new android.text.TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
                @Override public void afterTextChanged(android.text.Editable s) {
                    fragment.getAccountNumberWatcher().onTextChanged(s.toString());
                }
            };
            edtAccountNumber.getOriginEditText().addTextChangedListener(watcher);
            edtZipCode.getOriginEditText().addTextChangedListener(watcher);
            // mViewModel is read at click time, not captured from this pass, so a view model set
            // later still gets the press; before one is set, the press does nothing.
            addButton.setOnClickListener(v -> {
                zg.TextLinkBinder model = mViewModel;
                if (model != null) model.onAddPressed();
            });
        }
        if (viewModel == null) return;
        updateLiveDataRegistration(0, viewModel.getPayeeName());
        updateLiveDataRegistration(1, viewModel.getAddress());
        updateLiveDataRegistration(2, viewModel.getCityStateZip());
        updateLiveDataRegistration(3, viewModel.getZipRequired());
        updateLiveDataRegistration(4, viewModel.isValid());
        String name = viewModel.getPayeeName().getValue();
        billerName.setText(name);
        String cityStateZip = viewModel.getCityStateZip().getValue();
        // The address and the city/state/ZIP line are joined with a newline. A null address
        // becomes empty and a null second line adds nothing: "A" and "B" give "A\nB", "A" and null
        // give "A", and null and "B" give "\nB".
        billerAddress.setText(nz(viewModel.getAddress().getValue()) + (cityStateZip == null ? "" : "\n" + cityStateZip));
        // Copies the biller's name into the payee field only while that field is empty, so later
        // rebinds never overwrite what the user typed.
        if (name != null && edtPayeeName.getInputText(false).isEmpty()) edtPayeeName.getOriginEditText().setText(name);
        // safeUnbox turns a null Boolean into false, so the ZIP field stays hidden and Add stays
        // disabled until the view model holds true.
        edtZipCode.setVisibility(safeUnbox(viewModel.getZipRequired().getValue()) ? View.VISIBLE : View.GONE);
        addButton.setEnabled(safeUnbox(viewModel.isValid().getValue()));
    }

    private static String nz(String text) {
        return text == null ? "" : text;
    }
}
