/*
 * Keeps five address fields in step, both ways, with the view model's five string LiveData, and
 * enables the submit button from submitEnabled. Typing goes from a field to its LiveData through a
 * text watcher added by keep. A LiveData change goes through onFieldChange, a rebind and
 * executeBindings, back into the field. Both directions compare the text before writing, so the
 * round trip ends after one pass. A field's index, 0 to 4, names the same address part in keep, in
 * value and in the loop of executeBindings, and the local field ids 0 to 4 follow it, with id 5
 * for submitEnabled.
 */
package rh;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.aldania.baseuilib.extension.TextInputField;
import com.aldania.core.features.settings.personalinfo.UpdateAddressFragment;
import com.aldania.go2bank.R;
import theme.ThemeProvider;
import yl.UpdateAddressViewModel;

/**
 * Binding of layout fragment_update_address: the address fields, each kept both ways with the view model's
 * line one, line two, city, state and ZIP code; the error hint; the button, enabled by the view model's
 * submitEnabled, that has the view model check the address typed.
 */
public class FragmentUpdateAddressBinding extends ViewDataBinding {
    /**
     * Slots 1 to 7 of the array that inflate asks mapBindings for, sized 8.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.edt_address, 1);
        sViewsWithIds.put(R.id.edt_address_simple, 2);
        sViewsWithIds.put(R.id.edt_address_city, 3);
        sViewsWithIds.put(R.id.edt_address_state, 4);
        sViewsWithIds.put(R.id.edt_address_zip_code, 5);
        sViewsWithIds.put(R.id.tv_error, 6);
        sViewsWithIds.put(R.id.update_address_submit, 7);
    }
    @NonNull public final TextInputField edtAddress;
    @NonNull public final TextInputField edtAddressSimple;
    @NonNull public final TextInputField edtAddressCity;
    @NonNull public final TextInputField edtAddressState;
    @NonNull public final TextInputField edtAddressZipCode;
    @NonNull public final TextView tvError;
    @NonNull public final Button submit;
    @Nullable private ThemeProvider mThemeProvider;
    @Nullable private UpdateAddressFragment mFragment;
    @Nullable private UpdateAddressViewModel mViewModel;
    private long mDirtyFlags = 1L;

    private FragmentUpdateAddressBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Six local field ids: 0 to 4 for the address values and 5 for submitEnabled.
        super(component, root, 6);
        this.edtAddress = (TextInputField) bindings[1];
        this.edtAddressSimple = (TextInputField) bindings[2];
        this.edtAddressCity = (TextInputField) bindings[3];
        this.edtAddressState = (TextInputField) bindings[4];
        this.edtAddressZipCode = (TextInputField) bindings[5];
        this.tvError = (TextView) bindings[6];
        this.submit = (Button) bindings[7];
        keep(edtAddress, 0);
        keep(edtAddressSimple, 1);
        keep(edtAddressCity, 2);
        keep(edtAddressState, 3);
        keep(edtAddressZipCode, 4);
        // Clicks made while no view model is set do nothing.
        submit.setOnClickListener(v -> {
            UpdateAddressViewModel viewModel = mViewModel;
            if (viewModel != null) viewModel.verifyAddress();
        });
        setRootTag(root);
        invalidateAll();
    }

    /** The field's text goes to the view model's value of [index] as it is typed. */
    private void keep(TextInputField field, int index) {
        // The watcher resolves its LiveData on every edit, so it follows whichever view model is
        // set at that time.
        field.getOriginEditText().addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) {
                MutableLiveData<String> value = value(index);
                // Worked round trip: typing "Main St" sets line one, onFieldChange rebinds, and
                // executeBindings finds the field already reads "Main St" and skips setText; a
                // setText made by a rebind likewise comes back here equal and is not set again.
                if (value != null && !s.toString().equals(value.getValue())) value.setValue(s.toString());
            }
        });
    }

    /**
     * Returns null when no view model is set. Index 4, and any index other than 0 to 3, maps to
     * the ZIP code, so callers must keep the order line one, line two, city, state, ZIP.
     */
    @Nullable private MutableLiveData<String> value(int index) {
        UpdateAddressViewModel viewModel = mViewModel;
        if (viewModel == null) return null;
        switch (index) {
            case 0: return viewModel.getAddressLineOne();
            case 1: return viewModel.getAddressLineTwo();
            case 2: return viewModel.getCity();
            case 3: return viewModel.getState();
            default: return viewModel.getZipCode();
        }
    }

    @NonNull public static FragmentUpdateAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_update_address, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // Inflated unattached so the parent's layout params still apply, then added by hand only
        // when asked and a parent exists.
        return new FragmentUpdateAddressBinding(component, root, mapBindings(component, root, 8, null, sViewsWithIds));
    }

    public void setThemeProvider(@Nullable ThemeProvider themeProvider) {
        this.mThemeProvider = themeProvider;
        invalidateAll();
    }

    @Nullable public ThemeProvider getThemeProvider() {
        return mThemeProvider;
    }

    public void setFragment(@Nullable UpdateAddressFragment fragment) {
        this.mFragment = fragment;
        invalidateAll();
    }

    @Nullable public UpdateAddressFragment getFragment() {
        return mFragment;
    }

    public void setViewModel(@Nullable UpdateAddressViewModel viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    @Nullable public UpdateAddressViewModel getViewModel() {
        return mViewModel;
    }

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        UpdateAddressViewModel viewModel = mViewModel;
        // With no view model, the fields and the button keep their current state.
        if (viewModel == null) return;
        // Same order as in value, so fields[i] pairs with value(i) and with local field id i.
        TextInputField[] fields = {edtAddress, edtAddressSimple, edtAddressCity, edtAddressState, edtAddressZipCode};
        for (int i = 0; i < fields.length; i++) {
            MutableLiveData<String> value = value(i);
            // Registered under id i, so any later change in that LiveData leads to a rebind.
            updateLiveDataRegistration(i, value);
            String text = value.getValue() == null ? "" : value.getValue();
            // A null value shows as empty text. The field is written only when its text differs,
            // so a setText does not fire the watcher with the text it already holds.
            if (!text.equals(fields[i].getInputText(false))) fields[i].setText(text);
        }
        updateLiveDataRegistration(5, viewModel.getSubmitEnabled());
        // Only a value of exactly TRUE enables the button; false, or no value yet, disables it.
        submit.setEnabled(Boolean.TRUE.equals(viewModel.getSubmitEnabled().getValue()));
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
        // Any watched LiveData marks the whole binding dirty, and returning true asks for a rebind
        // of all five fields and the button.
        synchronized (this) { mDirtyFlags |= 1L; }
        return true;
    }
}
