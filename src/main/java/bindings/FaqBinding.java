/*
 * Gives the FAQ page a typed reference to its category list and holds a theme object under the
 * name userSession. The list is found once by mapBindings. Setting the theme only marks the
 * binding dirty and schedules a rebind, and executeBindings just clears the flag, so the list's
 * adapter and content are left to the caller.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aldania.go2bank.R;

import theme.ThemeProvider;

/** Binding of layout faq: the FAQ page's list of categories; the theme the page reads. */
public class FaqBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The category list sits in slot 1, and the array length of 2 below must stay one above
        // it.
        sViewsWithIds.put(R.id.rv_faq_categories, 1);
    }
    @NonNull public final RecyclerView rvFaqCategories;
    @Nullable private ThemeProvider mUserSession;
    private long mDirtyFlags = 1L;

    public FaqBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
    }

    private FaqBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.rvFaqCategories = (RecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the layout root, then attached by hand when
        // requested; bind instead wraps a view that is already inflated.
        View root = inflater.inflate(R.layout.faq, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new FaqBinding(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static FaqBinding bind(@NonNull View view) {
        return new FaqBinding(view, DataBindingUtil.getDefaultComponent());
    }

    public void setUserSession(@Nullable ThemeProvider userSession) {
        // Stored for getUserSession; the rebind it triggers changes no view.
        this.mUserSession = userSession;
        invalidateAll();
    }

    @Nullable public ThemeProvider getUserSession() {
        return mUserSession;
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
        // The lock pairs with invalidateAll and hasPendingBindings so the flag is read and written
        // consistently across threads.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
