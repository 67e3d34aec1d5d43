/*
 * Collects four views of the statement viewer layout into typed fields and stores a ThemeProvider.
 * The only static factory is inflate; the public constructor can also wrap a root that is already
 * inflated. The rebind cycle just sets and clears one dirty bit, and no view takes a value from
 * the binding.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.go2bank.R;
import com.renmenia.commonui.components.PdfView;

import theme.ThemeProvider;

/**
 * Binding of layout fragment_statement_viewer: the app's statement viewer's PDF page, the browser row and its
 * button, Close; the theme the page reads.
 */
public class FragmentStatementViewerBinding extends ViewDataBinding {
    /**
     * Slots 1 to 4 must match the casts in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.statement_pdf_view, 1);
        sViewsWithIds.put(R.id.browser_layout, 2);
        sViewsWithIds.put(R.id.browser_button, 3);
        sViewsWithIds.put(R.id.close_button, 4);
    }
    @NonNull public final PdfView statementPdfView;
    @NonNull public final LinearLayout browserLayout;
    @NonNull public final Button browserButton;
    @NonNull public final Button closeButton;
    @Nullable private ThemeProvider mThemeProvider;
    /**
     * Starts at 1 so the first pass runs.
     */
    private long mDirtyFlags = 1L;

    public FragmentStatementViewerBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        // 5 slots: the highest index, 4, plus one.
        this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private FragmentStatementViewerBinding(DataBindingComponent component, View root, Object[] bindings) {
        // 0 observed fields, so onFieldChange is never reached.
        super(component, root, 0);
        this.statementPdfView = (PdfView) bindings[1];
        this.browserLayout = (LinearLayout) bindings[2];
        this.browserButton = (Button) bindings[3];
        this.closeButton = (Button) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentStatementViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, then added to the parent only when attachToParent is true and a
        // parent is given.
        View root = inflater.inflate(R.layout.fragment_statement_viewer, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentStatementViewerBinding(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Stores the provider and schedules a rebind.
     */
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
        // True from construction until the first pass, and again after setThemeProvider or
        // invalidateAll.
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so the provider can be set only through setThemeProvider.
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
