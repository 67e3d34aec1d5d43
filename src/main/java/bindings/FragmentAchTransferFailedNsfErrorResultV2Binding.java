/*
 * Exposes the title, body text and two buttons of the failed-transfer result page as typed fields,
 * plus a stored theme object. There is no public constructor, so inflate is the only way to get
 * one. It inflates the layout, maps its views with the default component and hands the array to
 * the private constructor. setThemeManager and invalidateAll set a dirty flag and schedule a
 * rebind whose only effect is clearing that flag.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.go2bank.R;

/** Binding of layout fragment_ach_transfer_failed_nsf_error_result_v2: the debit card section's title and text, and the page's two buttons. */
public class FragmentAchTransferFailedNsfErrorResultV2Binding extends ViewDataBinding {
    /**
     * Slots 1 to 4 hold the title, text, primary button and secondary button, in the order the
     * constructor casts them.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.content_title, 1);
        sViewsWithIds.put(R.id.content_text, 2);
        sViewsWithIds.put(R.id.primary_button, 3);
        sViewsWithIds.put(R.id.secondary_button, 4);
    }
    @NonNull public final TextView contentTitle;
    @NonNull public final TextView contentText;
    @NonNull public final Button primaryButton;
    @NonNull public final Button secondaryButton;
    @Nullable private theme.ThemeProvider mThemeManager;
    private long mDirtyFlags = 1L;

    private FragmentAchTransferFailedNsfErrorResultV2Binding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.contentTitle = (TextView) bindings[1];
        this.contentText = (TextView) bindings[2];
        this.primaryButton = (Button) bindings[3];
        this.secondaryButton = (Button) bindings[4];
        setRootTag(root);
        // Leaves a bind pending from the start, so hasPendingBindings reports true until the first
        // pass.
        invalidateAll();
    }

    @NonNull public static FragmentAchTransferFailedNsfErrorResultV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_ach_transfer_failed_nsf_error_result_v2, parent, false);
        // Attaching needs both the flag and a parent; attachToParent with a null parent returns an
        // unattached root.
        if (attachToParent && parent != null) parent.addView(root);
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // The mapping is done here instead of in a constructor. 5 is the array length and must
        // exceed the top slot 4.
        return new FragmentAchTransferFailedNsfErrorResultV2Binding(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    public void setThemeManager(@Nullable theme.ThemeProvider themeManager) {
        this.mThemeManager = themeManager;
        // The stored theme is not applied to any view by this binding.
        invalidateAll();
    }

    @Nullable public theme.ThemeProvider getThemeManager() {
        return mThemeManager;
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
