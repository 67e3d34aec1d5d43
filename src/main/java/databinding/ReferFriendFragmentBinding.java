/*
 * Wraps the refer-a-friend screen: the web view, plus a background view and an icon. Views come
 * either from a fresh inflate or from bind on an already inflated root. Both paths go through the
 * public constructor, which maps ids to slots and casts them. No variables are bound, so the dirty
 * flag only records whether executeBindings has run since the last invalidateAll.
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

/** Binding of layout refer_friend_fragment: the referral web page and, while it loads, the busy background and its icon. */
public class ReferFriendFragmentBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.refer_friend_webview, 1);
        sViewsWithIds.put(R.id.refreshbg, 2);
        sViewsWithIds.put(R.id.refreshicon, 3);
    }
    @NonNull public final android.webkit.WebView referFriendWebview;
    @NonNull public final android.view.View refreshbg;
    @NonNull public final android.widget.ImageView refreshicon;
    /**
     * Starts at 1 so a new binding counts as pending. Every read and write of it holds the
     * instance's monitor.
     */
    private long mDirtyFlags = 1L;

    public ReferFriendFragmentBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        // Four slots: one past the highest table index, 3.
        this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private ReferFriendFragmentBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.referFriendWebview = (android.webkit.WebView) bindings[1];
        this.refreshbg = (android.view.View) bindings[2];
        this.refreshicon = (android.widget.ImageView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static ReferFriendFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.refer_friend_fragment, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new ReferFriendFragmentBinding(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static ReferFriendFragmentBinding bind(@NonNull View view) {
        // Wraps an existing view without inflating. The view should be this layout's root so that
        // the three ids are found beneath it.
        return new ReferFriendFragmentBinding(view, DataBindingUtil.getDefaultComponent());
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
        return false;
    }

    @Override protected void executeBindings() {
        // Clears the flag only; with no variables, there is nothing to push to the views.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
