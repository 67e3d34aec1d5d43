/*
 * Binds the personal info verify list layout to four LiveData values on the view model of a
 * PersonalInfoVerifyListFragment: the phone number, the e-mail address, and whether each is
 * verified. executeBindings registers those four under slots 0 to 3, writes the two values and
 * turns each verified flag into a status string. It then tints the verify button when the theme
 * chain is complete. A change in any registered value comes back through onFieldChange and
 * schedules a full pass. The verify button's listener is set once in the constructor and reads the
 * fragment when tapped.
 */
package bindings;

import android.content.res.ColorStateList;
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

import com.aldania.core.features.settings.personalinfo.PersonalInfoVerifyListFragment;
import com.aldania.go2bank.R;

import theme.ThemeProvider;
import viewmodels.PersonalInfoVerifyListViewModel;

/**
 * Binding of layout fragment_personal_info_verify_list: the fragment's view model's mobile number and e-mail address
 * with their verified states; the verify button, coloured by the button provider, asks the view model to verify.
 */
public class FragmentPersonalInfoVerifyListBinding extends ViewDataBinding {
    /**
     * The constructor reads slots 1 to 5. mapBindings is given 6 so that slot 5 fits.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.personal_info_list_phone_value, 1);
        sViewsWithIds.put(R.id.personal_info_list_phone_status, 2);
        sViewsWithIds.put(R.id.personal_info_list_email_value, 3);
        sViewsWithIds.put(R.id.personal_info_list_email_status, 4);
        sViewsWithIds.put(R.id.personal_info_list_verify_button, 5);
    }
    @NonNull public final TextView phoneValue;
    @NonNull public final TextView phoneStatus;
    @NonNull public final TextView emailValue;
    @NonNull public final TextView emailStatus;
    @NonNull public final Button verifyButton;
    @Nullable private ThemeProvider mButtonProvider;
    @Nullable private PersonalInfoVerifyListFragment mFragment;
    private long mDirtyFlags = 1L;

    private FragmentPersonalInfoVerifyListBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Four observable slots: phone, e-mail and the two verified flags.
        super(component, root, 4);
        this.phoneValue = (TextView) bindings[1];
        this.phoneStatus = (TextView) bindings[2];
        this.emailValue = (TextView) bindings[3];
        this.emailStatus = (TextView) bindings[4];
        this.verifyButton = (Button) bindings[5];
        // The listener looks up mFragment when tapped, not when it is set, so a fragment given
        // later by setFragment is used without rewiring. With no fragment set, a tap does nothing.
        verifyButton.setOnClickListener(v -> {
            PersonalInfoVerifyListFragment fragment = mFragment;
            if (fragment != null) fragment.getViewModel().verify();
        });
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentPersonalInfoVerifyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_personal_info_verify_list, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return new FragmentPersonalInfoVerifyListBinding(component, root, mapBindings(component, root, 6, null, sViewsWithIds));
    }

    public void setButtonProvider(@Nullable ThemeProvider buttonProvider) {
        this.mButtonProvider = buttonProvider;
        invalidateAll();
    }

    @Nullable public ThemeProvider getButtonProvider() {
        return mButtonProvider;
    }

    public void setFragment(@Nullable PersonalInfoVerifyListFragment fragment) {
        this.mFragment = fragment;
        invalidateAll();
    }

    @Nullable public PersonalInfoVerifyListFragment getFragment() {
        return mFragment;
    }

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        PersonalInfoVerifyListFragment fragment = mFragment;
        // With no fragment the text fields are left alone, but the button can still be tinted
        // below.
        if (fragment != null) {
            // The view model is fetched from the fragment on every pass, so the one the fragment
            // returns at that moment is the one registered and shown.
            PersonalInfoVerifyListViewModel model = fragment.getViewModel();
            updateLiveDataRegistration(0, model.getPhone());
            updateLiveDataRegistration(1, model.getEmail());
            updateLiveDataRegistration(2, model.isPhoneVerified());
            updateLiveDataRegistration(3, model.isEmailVerified());
            phoneValue.setText(model.getPhone().getValue());
            emailValue.setText(model.getEmail().getValue());
            phoneStatus.setText(status(model.isPhoneVerified().getValue()));
            emailStatus.setText(status(model.isEmailVerified().getValue()));
        }
        // The theme is applied after the texts, so a missing theme ends the pass only after they
        // are written.
        ThemeProvider theme = mButtonProvider;
        if (theme == null || theme.getThemeGlobal() == null || theme.getThemeGlobal().getColor() == null) return;
        Integer primary = theme.getColor(theme.getThemeGlobal().getColor().getPrimary());
        if (primary != null) verifyButton.setBackgroundTintList(ColorStateList.valueOf(primary));
    }

    /**
     * Maps a verified flag to status text. null gives an empty string, for example before a value
     * is posted; TRUE gives the verified string and FALSE the not verified one.
     */
    private String status(@Nullable Boolean verified) {
        if (verified == null) return "";
        return getRoot().getContext().getString(verified ? R.string.personal_info_list_verified : R.string.personal_info_list_not_verified);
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
        // Sets the dirty bit. Returning true has the base class schedule a rebind, which rewrites
        // all four text views and the tint.
        synchronized (this) { mDirtyFlags |= 1L; }
        return true;
    }
}
