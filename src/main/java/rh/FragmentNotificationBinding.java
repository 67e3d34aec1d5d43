/*
 * Binds the notification-settings list layout. The one list view is found by id through
 * mapBindings and sViewsWithIds, and the page fills it through its own adapter. Layouts are built
 * through inflate, bind or the public constructor. Each of these sets the dirty flag to 1 through
 * invalidateAll, and executeBindings only resets it to 0.
 */
package rh;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aldania.go2bank.R;

/**
 * Binding of layout fragment_notification: the notification settings page's list of notification
 * types (filled by the page's adapter).
 */
public class FragmentNotificationBinding extends ViewDataBinding {
    /**
     * Slot 1 holds the list, and the private constructor reads it from that slot.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.notification_recycler_view, 1);
    }
    @NonNull public final RecyclerView notificationRecyclerView;
    @Nullable private theme.ThemeProvider mTheme;
    private long mDirtyFlags = 1L;

    public FragmentNotificationBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The size 2 holds slots 0 and 1, one past the only mapped slot.
        this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
    }

    private FragmentNotificationBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        // The cast fails if the view with this id in the layout isn't a RecyclerView.
        this.notificationRecyclerView = (RecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then adding the view keeps the parent's layout params
        // without attaching twice. A null parent leaves the view detached.
        View root = inflater.inflate(R.layout.fragment_notification, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentNotificationBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    @NonNull public static FragmentNotificationBinding bind(@NonNull View view) {
        // Wraps a view that was already inflated. The view must contain the list id, or slot 1 is
        // null despite the field's NonNull mark.
        return new FragmentNotificationBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    /**
     * Stores the theme and calls invalidateAll, so a rebind is queued although nothing in the
     * layout reads the theme.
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
        synchronized (this) { return mDirtyFlags != 0; }
    }

    /**
     * Returning false tells the caller that no variable is set by id.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override protected void executeBindings() {
        // No view takes data from a variable, so a pass only marks the binding clean.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
