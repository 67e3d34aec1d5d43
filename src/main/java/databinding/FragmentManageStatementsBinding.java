/*
 * Binds the statements page: it finds the info icon, the empty-list text and the list once and
 * exposes them as fields for the page to fill. It binds no expressions. A rebind only clears the
 * dirty flag, and no field is observed.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aldania.go2bank.R;

import theme.ThemeProvider;

/**
 * Binding of layout fragment_manage_statements: the statements list's info icon, its no-statements text and its
 * rows; the theme the page reads.
 */
public class FragmentManageStatementsBinding extends ViewDataBinding {
    /**
     * Indexes 1 to 3 are the slots the constructor reads from the array mapBindings fills.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.info_button, 1);
        sViewsWithIds.put(R.id.statements_empty_text, 2);
        sViewsWithIds.put(R.id.statements_recycler_view, 3);
    }
    @NonNull public final ImageView infoButton;
    @NonNull public final TextView statementsEmptyText;
    @NonNull public final RecyclerView statementsRecyclerView;
    @Nullable private ThemeProvider mThemeProvider;
    private long mDirtyFlags = 1L;

    public FragmentManageStatementsBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        // Four slots cover indexes 0 to 3, the table's highest index being 3.
        this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private FragmentManageStatementsBinding(DataBindingComponent component, View root, Object[] bindings) {
        // 0 observed fields, matching onFieldChange returning false.
        super(component, root, 0);
        this.infoButton = (ImageView) bindings[1];
        this.statementsEmptyText = (TextView) bindings[2];
        this.statementsRecyclerView = (RecyclerView) bindings[3];
        setRootTag(root);
        // Starts dirty so hasPendingBindings reports true until the first executeBindings pass.
        invalidateAll();
    }

    @NonNull public static FragmentManageStatementsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_manage_statements, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentManageStatementsBinding(root, DataBindingUtil.getDefaultComponent());
    }

    public void setThemeProvider(@Nullable ThemeProvider themeProvider) {
        this.mThemeProvider = themeProvider;
        invalidateAll();
    }

    @Nullable public ThemeProvider getThemeProvider() {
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
        // No variable can be set by id; callers use setThemeProvider.
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override protected void executeBindings() {
        // Clearing the flag is the whole pass; hasPendingBindings then returns false until the
        // next invalidateAll.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
