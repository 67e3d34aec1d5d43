/*
 * Gives the bank transfer landing page typed references to its FAQ text and primary button, and
 * holds a theme object for it. Both views are found in one mapBindings pass into slots 1 and 2.
 * setThemeManager marks the binding dirty and schedules a rebind, but executeBindings only clears
 * that flag, so the page sets text and click handling on the views itself.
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

import theme.ThemeProvider;

/** Binding of layout fragment_ach_landing: the bank transfer landing's FAQ text and its link button. */
public class FragmentAchLandingBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.faq_text, 1);
        sViewsWithIds.put(R.id.primary_button, 2);
    }
    @NonNull public final TextView faqText;
    @NonNull public final Button primaryButton;
    @Nullable private ThemeProvider mThemeManager;
    private long mDirtyFlags = 1L;

    public FragmentAchLandingBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        // Array length 3 covers slots 0 to 2. A new view needs a new id entry, a larger count and
        // a cast in the private constructor.
        this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private FragmentAchLandingBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.faqText = (TextView) bindings[1];
        // The primary_button view must be a Button or a subclass of it in this layout, or the cast
        // throws.
        this.primaryButton = (Button) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentAchLandingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the root take layout params from it while staying unattached;
        // attaching here would make the inflater return parent instead of the root.
        View root = inflater.inflate(R.layout.fragment_ach_landing, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentAchLandingBinding(root, DataBindingUtil.getDefaultComponent());
    }

    public void setThemeManager(@Nullable ThemeProvider themeManager) {
        // Null is accepted, and nothing in executeBindings reads this value.
        this.mThemeManager = themeManager;
        invalidateAll();
    }

    @Nullable public ThemeProvider getThemeManager() {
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
