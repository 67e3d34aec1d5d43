/*
 * Holds the help search field and the container for top questions, both found by id in the
 * inflated layout. Callers fill the container and wire up the search view themselves. The stored
 * theme provider only triggers a rebind, and executeBindings just resets the dirty flag.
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

import com.aldania.go2bank.R;

/** Binding of layout item_help_top_questions: the help search field and the top questions. */
public class ItemHelpTopQuestionsBinding extends ViewDataBinding {
    /**
     * The search view takes slot 1 and the container slot 2, which fixes the size of three passed
     * to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.search_view, 1);
        sViewsWithIds.put(R.id.top_questions_container, 2);
    }
    /**
     * The layout must use this class for search_view, or the cast in the constructor fails.
     */
    @NonNull public final com.aldania.baseuilib.extension.GDSearchView searchView;
    @NonNull public final android.widget.LinearLayout topQuestionsContainer;
    private long mDirtyFlags = 1L;

    public ItemHelpTopQuestionsBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private ItemHelpTopQuestionsBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        // The indices here must match the slot numbers in the map; changing one without the other
        // would cast the wrong view.
        this.searchView = (com.aldania.baseuilib.extension.GDSearchView) bindings[1];
        this.topQuestionsContainer = (android.widget.LinearLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static ItemHelpTopQuestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_help_top_questions, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        // Returns a binding whose row is attached only when attachToParent is true and the parent
        // is non-null.
        return new ItemHelpTopQuestionsBinding(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static ItemHelpTopQuestionsBinding bind(@NonNull View view) {
        return new ItemHelpTopQuestionsBinding(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable private theme.ThemeProvider mThemeProvider;

    public void setThemeProvider(@Nullable theme.ThemeProvider themeProvider) {
        this.mThemeProvider = themeProvider;
        invalidateAll();
    }

    @Nullable public theme.ThemeProvider getThemeProvider() {
        return mThemeProvider;
    }

    @Override public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 1L; }
        // requestRebind schedules executeBindings instead of running it at once; the work happens
        // now only if executePendingBindings is called.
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
