/*
 * Binds the confirm-password page: the text typed in the field is copied into the fragment's
 * passwordText LiveData. The title and the submit button's enabled state come from two fragment
 * LiveData values, observed in slots 0 and 1. A click on submit shows the fragment's loading state
 * and passes the typed password to its view model for checking. The watcher and the click listener
 * both read mFragment when they fire, so they work once setFragment has been called. setFragment
 * schedules a rebind, which starts observing that fragment's LiveData. Only inflate builds this
 * binding, since its constructor is private.
 */
package databinding;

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

import com.aldania.baseuilib.extension.TextInputField;
import com.aldania.core.features.settings.personalinfo.ConfirmPasswordFragment;
import com.aldania.go2bank.R;
import theme.ThemeProvider;

/**
 * Binding of layout fragment_confirm_password: the page's title, the password field (its text kept as the page's
 * passwordText) and the button, enabled while a password is typed, that has the page's model check it.
 */
public class FragmentConfirmPasswordBinding extends ViewDataBinding {
    /**
     * Slots 1 to 3 match the casts in the constructor; slot 0 is the root, so mapBindings is given
     * 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.confirm_password_title, 1);
        sViewsWithIds.put(R.id.password_layout, 2);
        sViewsWithIds.put(R.id.confirm_password_submit, 3);
    }
    @NonNull public final TextView title;
    @NonNull public final TextInputField passwordLayout;
    @NonNull public final Button submit;
    @Nullable private ThemeProvider mTheme;
    @Nullable private ConfirmPasswordFragment mFragment;
    private long mDirtyFlags = 1L;

    private FragmentConfirmPasswordBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 2 is the number of observed fields: the title in slot 0 and the enabled flag in slot
        // 1.
        super(component, root, 2);
        this.title = (TextView) bindings[1];
        this.passwordLayout = (TextInputField) bindings[2];
        this.submit = (Button) bindings[3];
        // The watcher is added to the field's inner edit text once, at construction.
        passwordLayout.getOriginEditText().addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) {
                ConfirmPasswordFragment fragment = mFragment;
                // Text typed before a fragment is set is not copied over; LiveData.setValue must
                // run on the main thread, which is where text watcher callbacks run.
                if (fragment != null) fragment.getPasswordText().setValue(s.toString());
            }
        });
        submit.setOnClickListener(v -> {
            ConfirmPasswordFragment fragment = mFragment;
            if (fragment == null) return;
            // The loading state is shown before the check is requested, so it is visible while the
            // check runs.
            fragment.showLoading();
            // A null password value is sent as an empty string, so the view model never receives
            // null.
            fragment.getViewModel().verifyPassword(fragment.getPasswordText().getValue() == null ? "" : fragment.getPasswordText().getValue());
        });
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentConfirmPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_confirm_password, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // The component is fetched once and used both to map the views and to build the binding.
        return new FragmentConfirmPasswordBinding(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    public void setTheme(@Nullable ThemeProvider theme) {
        this.mTheme = theme;
        invalidateAll();
    }

    @Nullable public ThemeProvider getTheme() {
        return mTheme;
    }

    public void setFragment(@Nullable ConfirmPasswordFragment fragment) {
        this.mFragment = fragment;
        // The rebind moves both observations over to the new fragment's LiveData.
        invalidateAll();
    }

    @Nullable public ConfirmPasswordFragment getFragment() {
        return mFragment;
    }

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        ConfirmPasswordFragment fragment = mFragment;
        // Without a fragment, the title and the button keep their current state.
        if (fragment == null) return;
        // Both LiveData values are only observed once a lifecycle owner is set on the binding.
        updateLiveDataRegistration(0, fragment.getTitleText());
        updateLiveDataRegistration(1, fragment.isSubmitEnabled());
        title.setText(fragment.getTitleText().getValue());
        // Boolean.TRUE.equals turns a null value into false, so the button stays disabled until
        // the fragment reports true.
        submit.setEnabled(Boolean.TRUE.equals(fragment.isSubmitEnabled().getValue()));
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
        // A change in either observed slot sets the same single bit, so the whole pass reruns and
        // both the title and the button are refreshed.
        synchronized (this) { mDirtyFlags |= 1L; }
        return true;
    }
}
