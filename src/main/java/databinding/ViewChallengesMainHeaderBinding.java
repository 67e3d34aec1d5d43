/*
 * Wraps the challenges main header: the name, level and points texts, the container around the
 * points, and a progress view. The public constructor maps five ids into a six-slot array, and the
 * private one casts each slot to its field. Setting a theme provider stores it and calls
 * invalidateAll, which raises the dirty flag under the instance's monitor and requests a rebind.
 * executeBindings only clears the flag, so no view is themed here; callers read the theme back
 * through the getter.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.baseuilib.extension.ChallengesProgressView;
import com.aldania.go2bank.R;

import theme.ThemeProvider;

/** Binding of layout view_challenges_main_header: the name, level and points texts and the progress bar of the challenges header. */
public class ViewChallengesMainHeaderBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.txt_view_name, 1);
        sViewsWithIds.put(R.id.txt_view_level, 2);
        sViewsWithIds.put(R.id.constraint_pts_layout, 3);
        sViewsWithIds.put(R.id.txt_view_points, 4);
        // Indices 1 to 5 must line up with the casts in the private constructor.
        sViewsWithIds.put(R.id.progress_bar, 5);
    }
    @NonNull public final TextView txtViewName;
    @NonNull public final TextView txtViewLevel;
    @NonNull public final ConstraintLayout constraintPtsLayout;
    @NonNull public final TextView txtViewPoints;
    @NonNull public final ChallengesProgressView progressBar;
    @Nullable private ThemeProvider mThemeProvider;
    /**
     * 1 means a rebind is due and 0 means executeBindings has run since; a new binding starts due.
     */
    private long mDirtyFlags = 1L;

    public ViewChallengesMainHeaderBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 6, null, sViewsWithIds));
    }

    private ViewChallengesMainHeaderBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.txtViewName = (TextView) bindings[1];
        this.txtViewLevel = (TextView) bindings[2];
        // In the layout, constraintPtsLayout must be a ConstraintLayout and progressBar a
        // ChallengesProgressView, or these casts throw.
        this.constraintPtsLayout = (ConstraintLayout) bindings[3];
        this.txtViewPoints = (TextView) bindings[4];
        this.progressBar = (ChallengesProgressView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static ViewChallengesMainHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_challenges_main_header, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        // The view is added to parent by hand, so if attachToParent is true but parent is null, a
        // detached root is returned.
        return new ViewChallengesMainHeaderBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    public void setThemeProvider(@Nullable ThemeProvider themeProvider) {
        this.mThemeProvider = themeProvider;
        // The value is stored first and then invalidated, so the rebind this call requests already
        // sees the new value.
        invalidateAll();
    }

    @Nullable public ThemeProvider getThemeProvider() {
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

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
    }
}
