/*
 * Gathers fourteen views of the security settings layout into fields and holds one BrandConfig.
 * The binding writes only one text; every other view is left as inflated. setBrandConfig stores
 * the brand and requests a rebind, and executeBindings then formats the auto-accept description
 * with the brand name. No LiveData or observable is registered, so a later change inside the same
 * BrandConfig shows only after another setBrandConfig or invalidateAll.
 */
package databinding;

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

import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import branding.BrandConfig;

/** Binding of layout fragment_security_settings: the security settings page's rows (change password, accepting payments, fingerprint log-in, log-out time, trusted devices); the brand names the payments row's text. */
public class FragmentSecuritySettingsBinding extends ViewDataBinding {
    /**
     * Slot numbers 1 to 14 must match the indexes cast in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.security_settings_change_password, 1);
        sViewsWithIds.put(R.id.security_settings_feature_section, 2);
        sViewsWithIds.put(R.id.security_settings_auto_accept, 3);
        sViewsWithIds.put(R.id.security_settings_auto_accept_info, 4);
        sViewsWithIds.put(R.id.security_settings_auto_accept_description, 5);
        sViewsWithIds.put(R.id.security_settings_fingerprint_container, 6);
        sViewsWithIds.put(R.id.security_settings_fingerprint, 7);
        sViewsWithIds.put(R.id.security_settings_fingerprint_info, 8);
        sViewsWithIds.put(R.id.security_settings_logout_time_group, 9);
        sViewsWithIds.put(R.id.security_settings_logout_time_subtitle, 10);
        sViewsWithIds.put(R.id.security_settings_trusted_devices_subtitle, 11);
        sViewsWithIds.put(R.id.security_settings_trusted_devices_description, 12);
        sViewsWithIds.put(R.id.security_settings_trusted_devices_list, 13);
        sViewsWithIds.put(R.id.security_settings_progress, 14);
    }
    @NonNull public final TextView securitySettingsChangePassword;
    @NonNull public final View securitySettingsFeatureSection;
    @NonNull public final SwitchCompat securitySettingsAutoAccept;
    @NonNull public final View securitySettingsAutoAcceptInfo;
    @NonNull public final TextView securitySettingsAutoAcceptDescription;
    @NonNull public final View securitySettingsFingerprintContainer;
    @NonNull public final SwitchCompat securitySettingsFingerprint;
    @NonNull public final View securitySettingsFingerprintInfo;
    @NonNull public final RadioGroup securitySettingsLogoutTimeGroup;
    @NonNull public final TextView securitySettingsLogoutTimeSubtitle;
    @NonNull public final TextView securitySettingsTrustedDevicesSubtitle;
    @NonNull public final TextView securitySettingsTrustedDevicesDescription;
    @NonNull public final RecyclerView securitySettingsTrustedDevicesList;
    @NonNull public final View securitySettingsProgress;
    @Nullable private BrandConfig mBrandConfig;
    /**
     * Starts at 1 so the first pass runs.
     */
    private long mDirtyFlags = 1L;

    public FragmentSecuritySettingsBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        // 15 slots: the highest index, 14, plus one.
        this(component, root, mapBindings(component, root, 15, null, sViewsWithIds));
    }

    private FragmentSecuritySettingsBinding(DataBindingComponent component, View root, Object[] bindings) {
        // 0 observed fields, which is why onFieldChange is never reached.
        super(component, root, 0);
        this.securitySettingsChangePassword = (TextView) bindings[1];
        this.securitySettingsFeatureSection = (View) bindings[2];
        this.securitySettingsAutoAccept = (SwitchCompat) bindings[3];
        this.securitySettingsAutoAcceptInfo = (View) bindings[4];
        this.securitySettingsAutoAcceptDescription = (TextView) bindings[5];
        this.securitySettingsFingerprintContainer = (View) bindings[6];
        this.securitySettingsFingerprint = (SwitchCompat) bindings[7];
        this.securitySettingsFingerprintInfo = (View) bindings[8];
        this.securitySettingsLogoutTimeGroup = (RadioGroup) bindings[9];
        this.securitySettingsLogoutTimeSubtitle = (TextView) bindings[10];
        this.securitySettingsTrustedDevicesSubtitle = (TextView) bindings[11];
        this.securitySettingsTrustedDevicesDescription = (TextView) bindings[12];
        this.securitySettingsTrustedDevicesList = (RecyclerView) bindings[13];
        this.securitySettingsProgress = (View) bindings[14];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentSecuritySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached, then adds the root only when attachToParent is true and a parent is
        // given.
        View root = inflater.inflate(R.layout.fragment_security_settings, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentSecuritySettingsBinding(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static FragmentSecuritySettingsBinding bind(@NonNull View view) {
        // Wraps an existing view, using the library's default component.
        return new FragmentSecuritySettingsBinding(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Null is accepted, but the description then keeps whatever text it had before.
     */
    public void setBrandConfig(@Nullable BrandConfig brandConfig) {
        this.mBrandConfig = brandConfig;
        invalidateAll();
    }

    @Nullable public BrandConfig getBrandConfig() {
        return mBrandConfig;
    }

    @Override public void invalidateAll() {
        // Sets the dirty bit and schedules executeBindings.
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        // True from construction until the first executeBindings, and again after each setter or
        // invalidateAll.
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so the brand can be set only through setBrandConfig.
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override protected void executeBindings() {
        // Clearing first means a setter called during this pass sets the bit again.
        synchronized (this) { mDirtyFlags = 0; }
        BrandConfig brand = mBrandConfig;
        // The brand name fills the string resource's format argument through Context.getString.
        // The resource is resolved from the root view's context, so the text follows that
        // context's configuration.
        if (brand != null) securitySettingsAutoAcceptDescription.setText(getRoot().getContext().getString(R.string.security_auto_accept_description, brand.getBrandName()));
    }
}
