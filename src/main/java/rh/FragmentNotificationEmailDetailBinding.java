/*
 * Binds the e-mail notification detail layout. It finds the subject and message text views by id
 * and exposes them for the page to fill, and sets no text itself. setThemeProvider and the
 * constructor queue a rebind through invalidateAll, and executeBindings only clears the dirty flag
 * that hasPendingBindings reads.
 */
package rh;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.go2bank.R;

/** Binding of layout fragment_notification_email_detail: an e-mail notification's subject and message. */
public class FragmentNotificationEmailDetailBinding extends ViewDataBinding {
    /**
     * Slot 1 is the subject and slot 2 the message, matching the casts in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.subject_view, 1);
        sViewsWithIds.put(R.id.message_view, 2);
    }
    @NonNull public final TextView subjectView;
    @NonNull public final TextView messageView;
    @Nullable private theme.ThemeProvider mThemeProvider;
    private long mDirtyFlags = 1L;

    public FragmentNotificationEmailDetailBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The size 3 gives slots 0 to 2, enough for both mapped ids.
        this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private FragmentNotificationEmailDetailBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 0 reserves no observed fields, so onFieldChange has nothing to react to.
        super(component, root, 0);
        this.subjectView = (TextView) bindings[1];
        this.messageView = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentNotificationEmailDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and added only when attachToParent is true and a parent is
        // given.
        View root = inflater.inflate(R.layout.fragment_notification_email_detail, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentNotificationEmailDetailBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    /**
     * Stores the theme provider and queues a rebind. The dirty flag goes back to 1 until the next
     * pass.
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
     * With no observed fields, false tells the base class there is nothing to rebind.
     */
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override protected void executeBindings() {
        // The subject and message texts are set by the page, not here, so a pass only marks the
        // binding clean.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
