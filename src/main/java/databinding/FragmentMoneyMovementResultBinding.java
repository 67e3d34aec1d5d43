/*
 * Holds the four views of a money movement's outcome page, taken from the array that mapBindings
 * fills in inflate. The one variable, the theme provider, is stored by its setter, which then
 * marks the binding dirty; executeBindings clears the dirty flag without touching any view.
 * Instances come only from inflate, since the constructor is private.
 */
package databinding;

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

/** Binding of layout fragment_money_movement_result: a money movement's outcome (icon, header, description, button). */
public class FragmentMoneyMovementResultBinding extends ViewDataBinding {
    /**
     * Slots 1 to 4 follow the page's reading order: icon, header, description, button; inflate
     * sizes the array at 5 so index 4 fits.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.image_iv, 1);
        sViewsWithIds.put(R.id.message_header, 2);
        sViewsWithIds.put(R.id.message_description, 3);
        sViewsWithIds.put(R.id.continue_button, 4);
    }
    @NonNull public final ImageView imageIv;
    @NonNull public final TextView messageHeader;
    @NonNull public final TextView messageDescription;
    @NonNull public final Button continueButton;
    @Nullable private theme.ThemeProvider mApEntity;
    /**
     * Starts at 1 so a pass is pending from construction, and drops to 0 after executeBindings.
     */
    private long mDirtyFlags = 1L;

    private FragmentMoneyMovementResultBinding(DataBindingComponent component, View root, Object[] bindings) {
        // No observable fields, so the library has no field slots to watch and onFieldChange
        // returns false.
        super(component, root, 0);
        this.imageIv = (ImageView) bindings[1];
        this.messageHeader = (TextView) bindings[2];
        this.messageDescription = (TextView) bindings[3];
        this.continueButton = (Button) bindings[4];
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind once all four views are assigned.
        invalidateAll();
    }

    @NonNull public static FragmentMoneyMovementResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; the view is added afterwards when
        // attachToParent is true and a parent exists.
        View root = inflater.inflate(R.layout.fragment_money_movement_result, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // The default component is used both for the mapping and for the binding itself.
        return new FragmentMoneyMovementResultBinding(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    public void setApEntity(@Nullable theme.ThemeProvider apEntity) {
        this.mApEntity = apEntity;
        // A rebind is requested on every set, even when the same value is set again.
        invalidateAll();
    }

    @Nullable public theme.ThemeProvider getApEntity() {
        return mApEntity;
    }

    @Override public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    /**
     * True from construction or any invalidateAll until the next executeBindings runs.
     */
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
