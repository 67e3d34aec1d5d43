/*
 * Binds the vantage score card layout: the constructor finds six views by id in the inflated tree,
 * and each rebind styles the message text and the update date from the theme given to setTheme.
 * One dirty bit in mDirtyFlags records that a rebind is owed. setTheme and invalidateAll set it
 * and ask the framework to rebind, and executeBindings clears it before calling ThemedViews.text
 * for the two text views. The score view and the two containers are only exposed as fields and are
 * never styled here.
 */
package baseuibindings;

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

/** Binding of layout view_vantage_score_v2: the credit score card: the score, or a message when there is none. */
public class ViewVantageScoreV2Binding extends ViewDataBinding {
    /**
     * Maps each view id to the slot in the array that mapBindings fills; the fields read slots 1
     * to 6 only, so slot 0 is never read by them.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_container, 1);
        sViewsWithIds.put(R.id.layout_message, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.layout_score, 4);
        sViewsWithIds.put(R.id.score_view, 5);
        sViewsWithIds.put(R.id.tv_update_date, 6);
    }
    @NonNull public final androidx.constraintlayout.widget.ConstraintLayout layoutContainer;
    @NonNull public final android.widget.LinearLayout layoutMessage;
    @NonNull public final android.widget.TextView tvContent;
    @NonNull public final android.widget.LinearLayout layoutScore;
    @NonNull public final com.aldania.baseuilib.extension.creditscoreview.ScoreView scoreView;
    @NonNull public final android.widget.TextView tvUpdateDate;
    @Nullable protected theme.ThemeProvider mTheme;
    /**
     * Starts at 1, so a fresh binding already counts as having a pending first bind, and the
     * constructor's invalidateAll sets it again.
     */
    private long mDirtyFlags = 1L;

    public ViewVantageScoreV2Binding(@NonNull View root, @Nullable DataBindingComponent component) {
        // 7 is the size of the slot array, one more than the highest slot in sViewsWithIds, so
        // slot 6 fits.
        this(component, root, mapBindings(component, root, 7, null, sViewsWithIds));
    }

    private ViewVantageScoreV2Binding(DataBindingComponent component, View root, Object[] bindings) {
        // 0 local fields: the binding observes no LiveData or observable, which is why
        // onFieldChange always returns false and only setTheme or invalidateAll cause a rebind.
        super(component, root, 0);
        this.layoutContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.layoutMessage = (android.widget.LinearLayout) bindings[2];
        this.tvContent = (android.widget.TextView) bindings[3];
        this.layoutScore = (android.widget.LinearLayout) bindings[4];
        this.scoreView = (com.aldania.baseuilib.extension.creditscoreview.ScoreView) bindings[5];
        this.tvUpdateDate = (android.widget.TextView) bindings[6];
        // Tags the root with this binding, so a later lookup of the binding from the view finds
        // this instance.
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so the theme styling runs on the first
        // frame or on executePendingBindings.
        invalidateAll();
    }

    /** Inflates the layout and binds it directly (this module's mapper need not be registered). */
    @NonNull public static ViewVantageScoreV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and added by hand, so the binding wraps the layout's own
        // root either way. attachToParent with no parent simply leaves the view detached.
        View root = inflater.inflate(R.layout.view_vantage_score_v2, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new ViewVantageScoreV2Binding(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static ViewVantageScoreV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull public static ViewVantageScoreV2Binding bind(@NonNull View view) {
        return new ViewVantageScoreV2Binding(view, DataBindingUtil.getDefaultComponent());
    }

    public void setTheme(@Nullable theme.ThemeProvider theme) {
        this.mTheme = theme;
        // Sets the single dirty bit. requestRebind schedules executeBindings rather than running
        // it now, so several calls before the next frame bind only once.
        synchronized (this) { mDirtyFlags |= 1L; }
        requestRebind();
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

    /**
     * No variable can be set by id, so this always refuses. The theme reaches the binding only
     * through setTheme.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override protected void executeBindings() {
        // The flag is cleared before any view is touched, so a setTheme call made while binding
        // marks the binding dirty again and is not lost.
        synchronized (this) { mDirtyFlags = 0; }
        ThemedViews.text(tvContent, mTheme, ThemedViews.REGULAR, ThemedViews.PRIMARY);
        ThemedViews.text(tvUpdateDate, mTheme, ThemedViews.SMALL, ThemedViews.SECONDARY);
    }
}
