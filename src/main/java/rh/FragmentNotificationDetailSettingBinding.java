/*
 * Binds the notification detail layout. Seven views are found by id, and five of them are shown or
 * hidden from LiveData values that anotherFragment supplies. executeBindings registers each
 * LiveData in its own observed slot, 0 to 4, and applies its current value. When an observed value
 * changes, onFieldChange marks the binding dirty, and the base class runs executeBindings again.
 * setAnotherFragment must be called before any visibility is applied, and the LiveData only
 * reports while the base class has a lifecycle owner to observe with.
 */
package rh;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.aldania.core.features.settings.notification.NotificationDetailSettingFragment;
import com.aldania.go2bank.R;

/**
 * Binding of layout fragment_notification_detail_setting: a notification type's amounts and its
 * channel switches, each switch (and the dividers between them) shown by the page's visibility
 * values (anotherFragment's pushVisibility, emailVisibility, smsVisibility, bothVisibility,
 * smsAndEmailVisibility), observed.
 */
public class FragmentNotificationDetailSettingBinding extends ViewDataBinding {
    /**
     * Slots 1 to 7 match the private constructor's casts in order. amount_title and
     * amount_recycler_view are only exposed, not bound.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.amount_title, 1);
        sViewsWithIds.put(R.id.amount_recycler_view, 2);
        sViewsWithIds.put(R.id.push_switch, 3);
        sViewsWithIds.put(R.id.push_email_divider, 4);
        sViewsWithIds.put(R.id.email_switch, 5);
        sViewsWithIds.put(R.id.sms_divider, 6);
        sViewsWithIds.put(R.id.sms_switch, 7);
    }
    @NonNull public final TextView amountTitle;
    @NonNull public final RecyclerView amountRecyclerView;
    @NonNull public final SwitchCompat pushSwitch;
    @NonNull public final View pushEmailDivider;
    @NonNull public final SwitchCompat emailSwitch;
    @NonNull public final View smsDivider;
    @NonNull public final SwitchCompat smsSwitch;
    @Nullable private theme.ThemeProvider mTheme;
    @Nullable private NotificationDetailSettingFragment mAnotherFragment;
    /**
     * The single bit covers everything. Setters, invalidateAll and observed changes all set it to
     * 1, so each pass rebinds all five views.
     */
    private long mDirtyFlags = 1L;

    public FragmentNotificationDetailSettingBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 8, null, sViewsWithIds));
    }

    private FragmentNotificationDetailSettingBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 5 reserves observed field slots 0 to 4, one for each bindVisibility call, so any
        // added LiveData needs a larger count.
        super(component, root, 5);
        this.amountTitle = (TextView) bindings[1];
        this.amountRecyclerView = (RecyclerView) bindings[2];
        this.pushSwitch = (SwitchCompat) bindings[3];
        this.pushEmailDivider = (View) bindings[4];
        this.emailSwitch = (SwitchCompat) bindings[5];
        this.smsDivider = (View) bindings[6];
        this.smsSwitch = (SwitchCompat) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentNotificationDetailSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_notification_detail_setting, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentNotificationDetailSettingBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    @NonNull public static FragmentNotificationDetailSettingBinding bind(@NonNull View view) {
        return new FragmentNotificationDetailSettingBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    public void setTheme(@Nullable theme.ThemeProvider theme) {
        this.mTheme = theme;
        invalidateAll();
    }

    @Nullable public theme.ThemeProvider getTheme() {
        return mTheme;
    }

    /**
     * Stores the fragment whose visibility LiveData drive the switches and dividers, and queues a
     * full rebind.
     */
    public void setAnotherFragment(@Nullable NotificationDetailSettingFragment fragment) {
        this.mAnotherFragment = fragment;
        invalidateAll();
    }

    @Nullable public NotificationDetailSettingFragment getAnotherFragment() {
        return mAnotherFragment;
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
        // Sets the dirty bit for whichever slot changed. Returning true makes the base class
        // schedule a rebind, so a new visibility value reaches its view on the next pass.
        synchronized (this) { mDirtyFlags |= 1L; }
        return true;
    }

    @Override protected void executeBindings() {
        // Clearing before reading means a LiveData change that arrives during the pass sets the
        // bit again and gets a pass of its own.
        synchronized (this) { mDirtyFlags = 0; }
        final NotificationDetailSettingFragment fragment = mAnotherFragment;
        // With no fragment the pass stops before registering anything, so earlier registrations
        // and visibilities stay as they were.
        if (fragment == null) return;
        // The slot numbers 0 to 4 pair each LiveData with its own observer slot. Reusing a number
        // would replace the earlier registration in that slot.
        bindVisibility(0, fragment.getPushVisibility(), pushSwitch);
        bindVisibility(1, fragment.getBothVisibility(), pushEmailDivider);
        bindVisibility(2, fragment.getEmailVisibility(), emailSwitch);
        bindVisibility(3, fragment.getSmsAndEmailVisibility(), smsDivider);
        bindVisibility(4, fragment.getSmsVisibility(), smsSwitch);
    }

    /**
     * Registers the LiveData in the given slot and then applies its current value at once, so the
     * view is right even before the first change arrives.
     */
    private void bindVisibility(int localFieldId, LiveData<Integer> visibility, View view) {
        // Re-registering the same LiveData in the same slot on each pass keeps a single observer
        // rather than adding one per pass.
        updateLiveDataRegistration(localFieldId, visibility);
        Integer value = visibility.getValue();
        // A value that hasn't been set yet hides the view with GONE. Otherwise the Integer is used
        // as a View visibility constant, so 0 is VISIBLE and 8 is GONE.
        view.setVisibility(value == null ? View.GONE : value);
    }
}
