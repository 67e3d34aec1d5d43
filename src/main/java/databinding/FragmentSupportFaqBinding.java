/*
 * Collects the FAQ layout's topic list and web view into fields and stores a theme. Both inflate
 * and bind build it around a root. The rebind cycle only sets and clears a dirty bit; nothing here
 * fills the list or loads the web view.
 */
package databinding;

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

/** Binding of layout fragment_support_faq: the support FAQ page's list of topics and the web view its questions show in; the theme the page reads. */
public class FragmentSupportFaqBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 and 2 must match the casts in the private constructor.
        sViewsWithIds.put(R.id.term_list, 1);
        sViewsWithIds.put(R.id.web_view, 2);
    }
    @NonNull public final RecyclerView termList;
    @NonNull public final WebView webView;
    @Nullable private ThemeProvider mTheme;
    private long mDirtyFlags = 1L;

    public FragmentSupportFaqBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        // 3 slots: the highest index, 2, plus one.
        this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private FragmentSupportFaqBinding(DataBindingComponent component, View root, Object[] bindings) {
        // 0 observed fields, so onFieldChange is never reached.
        super(component, root, 0);
        this.termList = (RecyclerView) bindings[1];
        this.webView = (WebView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentSupportFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_support_faq, parent, false);
        // Added to the parent only when attachToParent is true and a parent is given.
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentSupportFaqBinding(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static FragmentSupportFaqBinding bind(@NonNull View view) {
        // Wraps a view that already exists instead of inflating one.
        return new FragmentSupportFaqBinding(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Stores the theme and schedules a rebind.
     */
    public void setTheme(@Nullable ThemeProvider theme) {
        this.mTheme = theme;
        invalidateAll();
    }

    @Nullable public ThemeProvider getTheme() {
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
        // Returns false for every id, so the theme can be set only through setTheme.
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override protected void executeBindings() {
        // Only clears the dirty bit.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
