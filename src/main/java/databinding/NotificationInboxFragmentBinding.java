/*
 * Gives the notification inbox screen typed access to its pull-to-load-more list and its
 * empty-state view. inflate inflates the layout, maps ids to slots through the static table, and
 * passes the array to the only constructor, which is private, so inflate is the only way in. A
 * theme provider can be stored with setThemeVm and read back; every binding hook is empty and
 * nothing is ever reported pending.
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

import com.aldania.baseuilib.extension.recyclerview.PullLoadMoreRecyclerView;
import com.aldania.go2bank.R;

import theme.ThemeProvider;

/**
 * Binding of layout notification_inbox_fragment: the inbox's list and the view shown when it has no messages.
 */
public class NotificationInboxFragmentBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 and 2 match the indices cast in the constructor; the array built in inflate has
        // 3 slots so that index 2 fits.
        sViewsWithIds.put(R.id.notification_inbox_list, 1);
        sViewsWithIds.put(R.id.notification_inbox_empty, 2);
    }
    @NonNull public final PullLoadMoreRecyclerView recyclerView;
    @NonNull public final View emptyContainer;
    @Nullable private ThemeProvider mThemeVm;

    private NotificationInboxFragmentBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.recyclerView = (PullLoadMoreRecyclerView) bindings[1];
        this.emptyContainer = (View) bindings[2];
        // invalidateAll is not called, and it is empty in this class, so no rebind is scheduled
        // either way.
        setRootTag(root);
    }

    @NonNull public static NotificationInboxFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.notification_inbox_fragment, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // The default component is fetched once and used both to map the views and to build the
        // binding.
        return new NotificationInboxFragmentBinding(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
    }

    public void setThemeVm(@Nullable ThemeProvider themeVm) {
        // Only stores the value; no rebind is requested, since executeBindings reads nothing.
        this.mThemeVm = themeVm;
    }

    @Nullable public ThemeProvider getThemeVm() {
        return mThemeVm;
    }

    @Override protected void executeBindings() {
    }

    @Override public void invalidateAll() {
    }

    @Override public boolean hasPendingBindings() {
        return false;
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
