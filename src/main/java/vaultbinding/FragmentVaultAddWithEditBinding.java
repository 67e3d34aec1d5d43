/*
 * Binds the add-vault form: the name field's edits flow into the view model's name LiveData, and
 * that LiveData and the button label flow back into the field and the bottom button. The two-way
 * name path runs as a loop: typing sets the LiveData, the change reaches onFieldChange and a
 * rebind, and executeBindings writes the name back only when it differs from the field's text.
 * Setting the theme, callback or view model reruns the bindings; with no view model the views keep
 * their text and edits go nowhere.
 */
package vaultbinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Gallery;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.baseuilib.extension.TextInputField;
import com.aldania.go2bank.R;
import com.aldania.vault.ui.AddVaultFragment;

import theme.ThemeProvider;
import viewmodel.AddVaultViewModel;

/**
 * Binding of layout fragment_vault_add_with_edit: the vault's name (two-way with the view model's name), the icon
 * gallery and the button with the view model's label.
 */
public class FragmentVaultAddWithEditBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.vault_name, 1);
        sViewsWithIds.put(R.id.gallery_add_vault, 2);
        sViewsWithIds.put(R.id.btn_bottom, 3);
    }
    @NonNull public final TextInputField vaultName;
    @NonNull public final Gallery galleryAddVault;
    @NonNull public final Button btnBottom;
    @Nullable private ThemeProvider mTheme;
    @Nullable private AddVaultFragment mCallback;
    @Nullable private AddVaultViewModel mViewModel;
    private long mDirtyFlags = 1L;

    public FragmentVaultAddWithEditBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private FragmentVaultAddWithEditBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Two local fields: slot 0 for the button label and slot 1 for the name.
        super(component, root, 2);
        this.vaultName = (TextInputField) bindings[1];
        this.galleryAddVault = (Gallery) bindings[2];
        this.btnBottom = (Button) bindings[3];
        // android:text="@={viewModel.name}"
        vaultName.getOriginEditText().addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) {
                // The view model is read at edit time, so one set after construction still
                // receives the text.
                AddVaultViewModel model = mViewModel;
                if (model != null) model.getName().setValue(s.toString());
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentVaultAddWithEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_vault_add_with_edit, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return new FragmentVaultAddWithEditBinding(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    public void setTheme(@Nullable ThemeProvider theme) {
        this.mTheme = theme;
        invalidateAll();
    }

    @Nullable public ThemeProvider getTheme() {
        return mTheme;
    }

    public void setCallback(@Nullable AddVaultFragment callback) {
        this.mCallback = callback;
        invalidateAll();
    }

    @Nullable public AddVaultFragment getCallback() {
        return mCallback;
    }

    public void setViewModel(@Nullable AddVaultViewModel viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    @Nullable public AddVaultViewModel getViewModel() {
        return mViewModel;
    }

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        AddVaultViewModel model = mViewModel;
        if (model == null) return;
        // android:text="@{viewModel.buttonLabel}"
        updateLiveDataRegistration(0, model.getButtonLabel());
        String label = model.getButtonLabel().getValue();
        // A null label keeps the button's current text rather than clearing it.
        if (label != null) btnBottom.setText(label);
        // android:text="@={viewModel.name}"
        updateLiveDataRegistration(1, model.getName());
        String name = model.getName().getValue();
        CharSequence current = vaultName.getOriginEditText().getText();
        // Without this check each rebind would set the text again, firing the watcher, which sets
        // the same name and rebinds once more, with the cursor reset each time. Example: after
        // typing "Trip" the name is "Trip", equal to the field's text, so setText is skipped and
        // the loop stops.
        if (name != null && !name.contentEquals(current)) vaultName.getOriginEditText().setText(name);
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
        synchronized (this) { mDirtyFlags |= 1L; }
        // Either LiveData changing dirties the whole binding, so each typed character also
        // rewrites the label; returning true lets the base class schedule that pass.
        return true;
    }
}
