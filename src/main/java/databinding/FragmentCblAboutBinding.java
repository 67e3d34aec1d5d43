/*
 * Holds the credit builder loan's about page: its list, notice text, FAQ text and button, found by
 * id and exposed for the owning code to fill and wire. The only variable is a theme provider.
 * Setting it schedules a pass, but executeBindings just clears the dirty flag, so this class
 * changes no view. Three entry points build it: inflate with or without a parent, and bind for a
 * view that is already inflated.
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


/** Binding of layout fragment_cbl_about: the credit builder loan's rows, its notice, its FAQ line and its button. */
public class FragmentCblAboutBinding extends ViewDataBinding {
    /**
     * Indices must stay in step with the casts in the private constructor: 1 list, 2 notice, 3
     * FAQ, 4 button.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.notice_text, 2);
        sViewsWithIds.put(R.id.faq_text, 3);
        sViewsWithIds.put(R.id.button, 4);
    }
    @NonNull public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull public final android.widget.TextView noticeText;
    @NonNull public final android.widget.TextView faqText;
    @NonNull public final android.widget.Button button;
    @Nullable private theme.ThemeProvider mThemeProvider;
    /**
     * Starts at 1 so the first pass counts as pending. Every read and write holds this binding's
     * lock.
     */
    private long mDirtyFlags = 1L;

    public FragmentCblAboutBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private FragmentCblAboutBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.noticeText = (android.widget.TextView) bindings[2];
        this.faqText = (android.widget.TextView) bindings[3];
        this.button = (android.widget.Button) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentCblAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_cbl_about, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentCblAboutBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    /**
     * Passes no parent, so the root is inflated without parent layout params and is left
     * unattached.
     */
    @NonNull public static FragmentCblAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Wraps an existing view tree. The casts in the private constructor expect that tree to come
     * from this layout, because mapBindings looks views up by these ids.
     */
    @NonNull public static FragmentCblAboutBinding bind(@NonNull View view) {
        return new FragmentCblAboutBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    public void setThemeProvider(@Nullable theme.ThemeProvider themeProvider) {
        this.mThemeProvider = themeProvider;
        invalidateAll();
    }

    @Nullable public theme.ThemeProvider getThemeProvider() {
        return mThemeProvider;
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
        synchronized (this) { mDirtyFlags = 0; }
    }
}
