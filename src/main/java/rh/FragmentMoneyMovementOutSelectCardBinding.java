/*
 * Binds the card-picking layout. The constructor pulls a list, a progress bar and the bar's
 * container out of the view tree by id and exposes them for the screen's own code to fill and
 * show. No view is bound from data, so executeBindings only clears the dirty flag that the
 * constructor, setTheme and invalidateAll set.
 */
package rh;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aldania.go2bank.R;

/** Binding of layout fragment_money_out_select_card: the linked debit cards money can be sent to. */
public class FragmentMoneyMovementOutSelectCardBinding extends ViewDataBinding {
    /**
     * Slots 1 to 3 must match the casts in the private constructor, which reads them in this
     * order.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.progressbar_layout_container, 2);
        sViewsWithIds.put(R.id.progressbar_layout, 3);
    }
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final FrameLayout progressbarLayoutContainer;
    @NonNull public final ProgressBar progressbarLayout;
    @Nullable private theme.ThemeProvider mTheme;
    private long mDirtyFlags = 1L;

    public FragmentMoneyMovementOutSelectCardBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The size 4 covers slots 0 to 3, one past the highest slot in sViewsWithIds.
        this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private FragmentMoneyMovementOutSelectCardBinding(DataBindingComponent component, View root, Object[] bindings) {
        // No observable field slots are reserved, so no change notification reaches onFieldChange.
        super(component, root, 0);
        this.recyclerView = (RecyclerView) bindings[1];
        this.progressbarLayoutContainer = (FrameLayout) bindings[2];
        this.progressbarLayout = (ProgressBar) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Stores the theme and schedules a rebind, which in this class only resets the dirty flag.
     */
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
        // Variables aren't handled by id, and false reports that to the caller.
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override protected void executeBindings() {
        // Nothing in the layout is bound from variables, so clearing the flag is the whole pass
        // and hasPendingBindings turns false.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
