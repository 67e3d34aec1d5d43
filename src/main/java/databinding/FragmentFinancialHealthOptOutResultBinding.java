/*
 * Gives typed access to the opt-out result layout's icon, title, body text and next button, so
 * callers fill them in by hand. Construction maps the tree into a five-slot array, casts slots 1
 * to 4 into the view fields, tags the root and marks the binding dirty. An optional theme provider
 * is stored, and setting it only triggers a rebind. The rebind clears the dirty flag and sets
 * nothing on the views.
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

/** Binding of layout fragment_financial_health_opt_out_result: the opt-out's result: its icon, title, text and button. */
public class FragmentFinancialHealthOptOutResultBinding extends ViewDataBinding {
    /**
     * The mapBindings length of 5 gives slots 0 to 4; the four ids below take 1 to 4, and slot 0
     * is not read.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.img_result_icon, 1);
        sViewsWithIds.put(R.id.title_text_view, 2);
        sViewsWithIds.put(R.id.content_text_view, 3);
        sViewsWithIds.put(R.id.next_button, 4);
    }
    @NonNull public final android.widget.ImageView imgResultIcon;
    @NonNull public final android.widget.TextView titleTextView;
    @NonNull public final android.widget.TextView contentTextView;
    @NonNull public final android.widget.Button nextButton;
    /**
     * One bit is enough because there is only one variable: 1 means a rebind is due and 0 means it
     * has run.
     */
    private long mDirtyFlags = 1L;

    public FragmentFinancialHealthOptOutResultBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private FragmentFinancialHealthOptOutResultBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.imgResultIcon = (android.widget.ImageView) bindings[1];
        this.titleTextView = (android.widget.TextView) bindings[2];
        this.contentTextView = (android.widget.TextView) bindings[3];
        this.nextButton = (android.widget.Button) bindings[4];
        setRootTag(root);
        // invalidateAll comes last so the rebind is requested only after every field is assigned.
        invalidateAll();
    }

    @NonNull public static FragmentFinancialHealthOptOutResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_financial_health_opt_out_result, parent, false);
        // A null parent or a false attachToParent returns the inflated view detached, and the
        // caller adds it to a container itself.
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentFinancialHealthOptOutResultBinding(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static FragmentFinancialHealthOptOutResultBinding bind(@NonNull View view) {
        return new FragmentFinancialHealthOptOutResultBinding(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable private theme.ThemeProvider mThemeProvider;

    /**
     * Any value, including null or the one already held, marks the binding dirty and requests a
     * rebind.
     */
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

    /**
     * Returns false because the base constructor registered no observable fields.
     */
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The pass only resets the flag, so a rebind changes nothing the user can see.
     */
    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
    }
}
