/*
 * Inflates or wraps the direct_deposit_landing layout and keeps its intro, directions, tip, tips
 * list and note views, but sets none of them. setTheme stores the theme and, through
 * invalidateAll, sets the pending mark and asks for a rebind; executeBindings only clears that
 * mark. The methods read and write the mark while holding the binding's lock.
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

/** Binding of layout direct_deposit_landing: the direct deposit landing's introduction, directions, tip, tips and note. */
public class DirectDepositLandingBinding extends ViewDataBinding {
    /**
     * Gives each view id its slot in the array that mapBindings fills; the private constructor
     * reads slots 1 to 5 into the fields.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.intro_view, 1);
        sViewsWithIds.put(R.id.tv_directions, 2);
        sViewsWithIds.put(R.id.tv_tip, 3);
        sViewsWithIds.put(R.id.tips_list, 4);
        sViewsWithIds.put(R.id.tv_early_note, 5);
    }
    @NonNull public final deposit.DirectDepositIntroView introView;
    @NonNull public final android.widget.TextView tvDirections;
    @NonNull public final android.widget.TextView tvTip;
    @NonNull public final androidx.recyclerview.widget.RecyclerView tipsList;
    @NonNull public final android.widget.TextView tvEarlyNote;
    /**
     * Starts at 1, and the constructor's invalidateAll sets it again, so a new binding reports
     * pending work.
     */
    private long mDirtyFlags = 1L;

    public DirectDepositLandingBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        // Maps the views first and hands the filled array to the private constructor, which casts
        // each slot to its field's type; 6 slots cover indexes 0 to 5.
        this(component, root, mapBindings(component, root, 6, null, sViewsWithIds));
    }

    private DirectDepositLandingBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.introView = (deposit.DirectDepositIntroView) bindings[1];
        this.tvDirections = (android.widget.TextView) bindings[2];
        this.tvTip = (android.widget.TextView) bindings[3];
        this.tipsList = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        this.tvEarlyNote = (android.widget.TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static DirectDepositLandingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with parent for its layout params only; the root joins parent only when
        // attachToParent is true and parent is non-null.
        View root = inflater.inflate(R.layout.direct_deposit_landing, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new DirectDepositLandingBinding(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static DirectDepositLandingBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout; mapBindings finds the views under it by
        // their ids.
        return new DirectDepositLandingBinding(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable private theme.ThemeProvider mTheme;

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

    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        // Rejects every variable id; the theme is set only through setTheme.
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override protected void executeBindings() {
        // Clears the pending mark only; no view is set from the theme.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
