/*
 * Binds the amount entry row of a notification detail: an amount field, the text for its allowed
 * range and a button. Callers read and write these views directly. The binding itself stores a
 * theme provider whose setter requests a rebind, but executeBindings only resets the dirty flag.
 * Instances come from inflate for a new view or from bind for an existing one, and both pass the
 * default component.
 */
package rh;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.go2bank.R;

/** Binding of layout notification_detail_amount_input: another amount for a notification type. */
public class NotificationDetailAmountInputBinding extends ViewDataBinding {
    /**
     * The field, the range text and the button take slots 1 to 3, so the array from mapBindings
     * has four entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.edit_notification_detail_amount, 1);
        sViewsWithIds.put(R.id.text_notification_detail_amount_range, 2);
        sViewsWithIds.put(R.id.button_notification_detail_amount, 3);
    }
    /**
     * Callers read the amount from this field; the binding sets no text, hint or listener on it.
     */
    @NonNull public final EditText editNotificationDetailAmount;
    @NonNull public final TextView textNotificationDetailAmountRange;
    @NonNull public final Button buttonNotificationDetailAmount;
    /**
     * Nullable: a null provider is stored like any other value and still triggers a rebind.
     */
    @Nullable private theme.ThemeProvider mThemeProvider;
    private long mDirtyFlags = 1L;

    public NotificationDetailAmountInputBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private NotificationDetailAmountInputBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.editNotificationDetailAmount = (EditText) bindings[1];
        this.textNotificationDetailAmountRange = (TextView) bindings[2];
        this.buttonNotificationDetailAmount = (Button) bindings[3];
        setRootTag(root);
        // Requests the first rebind only after all three views are assigned.
        invalidateAll();
    }

    @NonNull public static NotificationDetailAmountInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the row gets layout params from the parent; the next line
        // attaches it only when asked and when a parent exists.
        View root = inflater.inflate(R.layout.notification_detail_amount_input, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new NotificationDetailAmountInputBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    @NonNull public static NotificationDetailAmountInputBinding bind(@NonNull View view) {
        return new NotificationDetailAmountInputBinding(DataBindingUtil.getDefaultComponent(), view);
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

    /**
     * Returns false for every id, so the theme provider can only be set through setThemeProvider.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override protected void executeBindings() {
        // Nothing on the views depends on the stored provider, so a rebind only clears the flag.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
