/*
 * A data binding for the activate_card_retail_status layout. It finds the success image, the
 * message, the subtitle and the Done button once through mapBindings and keeps them as fields. It
 * stores an optional theme provider but binds no values, so executeBindings only clears the dirty
 * flag that invalidateAll and setTp set.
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

/** Binding of layout activate_card_retail_status: the activated retail card's icon, message, subtitle and Done button. */
public class ActivateCardRetailStatusBinding extends ViewDataBinding {
    /**
     * The ids map to slots 1 to 4 of the 5-slot array that mapBindings returns in inflate.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.img_success, 1);
        sViewsWithIds.put(R.id.tv_message, 2);
        sViewsWithIds.put(R.id.tv_subtitle, 3);
        sViewsWithIds.put(R.id.btn_done, 4);
    }
    @NonNull public final ImageView imgSuccess;
    @NonNull public final TextView tvMessage;
    @NonNull public final TextView tvSubtitle;
    @NonNull public final Button btnDone;
    @Nullable private theme.ThemeProvider mTp;
    /**
     * 1 means a rebind is pending; executeBindings sets it back to 0.
     */
    private long mDirtyFlags = 1L;

    private ActivateCardRetailStatusBinding(DataBindingComponent component, View root, Object[] bindings) {
        // No observed fields, so no LiveData or observable is registered and onFieldChange answers
        // false.
        super(component, root, 0);
        this.imgSuccess = (ImageView) bindings[1];
        this.tvMessage = (TextView) bindings[2];
        this.tvSubtitle = (TextView) bindings[3];
        this.btnDone = (Button) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static ActivateCardRetailStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the views are mapped first; attachToParent and a non-null parent
        // then add the root.
        View root = inflater.inflate(R.layout.activate_card_retail_status, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return new ActivateCardRetailStatusBinding(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    public void setTp(@Nullable theme.ThemeProvider tp) {
        this.mTp = tp;
        // Only marks the binding dirty and schedules a rebind; the provider is reachable only
        // through this setter, as setVariable answers false for every id.
        invalidateAll();
    }

    @Nullable public theme.ThemeProvider getTp() {
        return mTp;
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
