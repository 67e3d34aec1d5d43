/*
 * Collects the settings layout's views into fields and stores a theme. One of those views is an
 * included layout, wrapped in its own binding and registered as contained so the library runs its
 * bindings together with this one. Apart from that, the rebind cycle only sets and clears the
 * dirty bit; nothing here fills the lists, texts or version.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aldania.go2bank.R;

/**
 * Binding of layout fragment_settings_main: the Menu tab's page (profile, secured card and menu
 * lists, refer-a-friend row, tutorial link, app version).
 */
public class FragmentSettingsMainBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.profile_menu, 1);
        sViewsWithIds.put(R.id.txt_profile_letters, 2);
        sViewsWithIds.put(R.id.secured_card_menu_items, 3);
        sViewsWithIds.put(R.id.settings_menu_items, 4);
        sViewsWithIds.put(R.id.oth_refer_friend, 5);
        sViewsWithIds.put(R.id.txt_refer_friend, 6);
        sViewsWithIds.put(R.id.txt_refer_friend_stub, 7);
        sViewsWithIds.put(R.id.tutorial_transfer_fund, 8);
        sViewsWithIds.put(R.id.version, 9);
    }
    /**
     * A nested binding built from the included view, not a plain View.
     */
    @NonNull public final LayoutProfileMenuBinding profileMenu;
    @NonNull public final TextView txtProfileLetters;
    @NonNull public final RecyclerView securedCardMenuItems;
    @NonNull public final RecyclerView settingsMenuItems;
    @NonNull public final LinearLayout othReferFriend;
    @NonNull public final TextView txtReferFriend;
    /**
     * Typed only as View, so callers cast it if they need a narrower type.
     */
    @NonNull public final View txtReferFriendStub;
    @NonNull public final TextView tutorialTransferFund;
    @NonNull public final TextView version;
    @Nullable private theme.ThemeProvider mTheme;
    /**
     * Starts at 1 so the first pass runs.
     */
    private long mDirtyFlags = 1L;

    public FragmentSettingsMainBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // 10 slots: the highest index, 9, plus one.
        this(component, root, mapBindings(component, root, 10, null, sViewsWithIds));
    }

    private FragmentSettingsMainBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        // The included layout's root is handed to LayoutProfileMenuBinding.bind, which builds the
        // nested binding from that view.
        this.profileMenu = LayoutProfileMenuBinding.bind((View) bindings[1]);
        this.txtProfileLetters = (TextView) bindings[2];
        this.securedCardMenuItems = (RecyclerView) bindings[3];
        this.settingsMenuItems = (RecyclerView) bindings[4];
        this.othReferFriend = (LinearLayout) bindings[5];
        this.txtReferFriend = (TextView) bindings[6];
        this.txtReferFriendStub = (View) bindings[7];
        this.tutorialTransferFund = (TextView) bindings[8];
        this.version = (TextView) bindings[9];
        // Must come after the nested binding is created. Registering it as contained makes the
        // library run its pending bindings along with this one.
        setContainedBinding(this.profileMenu);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentSettingsMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_settings_main, parent, false);
        // Adds the root to the parent only when attachToParent is true and a parent is given.
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentSettingsMainBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    @NonNull public static FragmentSettingsMainBinding bind(@NonNull View view) {
        return new FragmentSettingsMainBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    /**
     * Stores the theme and schedules a rebind.
     */
    public void setTheme(@Nullable theme.ThemeProvider theme) {
        this.mTheme = theme;
        invalidateAll();
    }

    @Nullable public theme.ThemeProvider getTheme() {
        return mTheme;
    }

    @Override public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        // True from construction until the first pass, and again after setTheme or invalidateAll.
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False because no field is observed.
        return false;
    }

    @Override protected void executeBindings() {
        // Only clears the dirty bit.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
