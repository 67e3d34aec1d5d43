/*
 * Exposes the close control, icon, delivery time text and done button of the get cash now layout,
 * plus a flag for pending rebinds. inflate creates the views, and mapBindings puts the four mapped
 * ids in array slots 1 to 4, which the constructor casts into fields. setThemeProvider stores a
 * provider and invalidates; executeBindings resets the flag.
 */
package rh;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.go2bank.R;

/** Binding of layout fragment_get_cash_now: the new card's delivery time after a card report, with its close and done buttons. */
public class FragmentGetCashNowBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // close_button goes to slot 1 and is cast to ImageView, so the view with that id in the
        // layout must be an image view, not a Button.
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.cash_now_icon, 2);
        sViewsWithIds.put(R.id.delivery_time, 3);
        sViewsWithIds.put(R.id.done_button, 4);
    }
    @NonNull public final ImageView closeButton;
    @NonNull public final ImageView cashNowIcon;
    @NonNull public final TextView deliveryTime;
    @NonNull public final Button doneButton;
    @Nullable private theme.ThemeProvider mThemeProvider;
    /**
     * Starts at 1, meaning a rebind is pending from the moment of construction.
     */
    private long mDirtyFlags = 1L;

    private FragmentGetCashNowBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.closeButton = (ImageView) bindings[1];
        this.cashNowIcon = (ImageView) bindings[2];
        this.deliveryTime = (TextView) bindings[3];
        this.doneButton = (Button) bindings[4];
        setRootTag(root);
        // Schedules the first binding pass right after the fields are assigned.
        invalidateAll();
    }

    @NonNull public static FragmentGetCashNowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_get_cash_now, parent, false);
        // Attaching is manual because the inflate call above passes false; a null parent leaves
        // the view detached.
        if (attachToParent && parent != null) parent.addView(root);
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // The array has 5 slots: indexes 1 to 4 plus slot 0, which is not read.
        return new FragmentGetCashNowBinding(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    /**
     * Replaces any earlier provider; null is accepted and still triggers a rebind request.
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
        // True from construction, or from any invalidateAll, until executeBindings has run.
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No objects are observed, since zero local fields were passed to the base class, so there
        // is never a change to handle.
        return false;
    }

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
    }
}
