/*
 * Wraps an inflated credit score card so code can reach its views through fields instead of
 * looking them up by id. The static id table gives each child view a slot number, mapBindings
 * fills an array from the view tree, and the private constructor casts each slot to its field; the
 * root itself becomes the outer container. A theme provider can be stored and read back, but no
 * binding logic uses it: executeBindings and invalidateAll do nothing, and hasPendingBindings
 * always answers false.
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

import com.aldania.baseuilib.extension.creditscoreview.ScoreView;
import com.aldania.go2bank.R;

import theme.ThemeProvider;

/** Binding of layout new_view_vantage_score: the credit score card (apply or pending panel, or the score). */
public class NewViewVantageScoreBinding extends ViewDataBinding {
    /**
     * Maps each layout id to a slot index. Slots 1 to 5 must match the indices read in the private
     * constructor, so adding a view needs a new entry and a new cast with the same number.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.lin_lyt_need_apply, 1);
        sViewsWithIds.put(R.id.txt_view_score_action_msg, 2);
        sViewsWithIds.put(R.id.lin_lyt_vantage_score_area, 3);
        sViewsWithIds.put(R.id.score_view, 4);
        sViewsWithIds.put(R.id.txt_view_score_update_date, 5);
    }
    @NonNull public final ConstraintLayout linLytOuterContainer;
    @NonNull public final View linLytNeedApply;
    @NonNull public final TextView txtViewScoreActionMsg;
    @NonNull public final View linLytVantageScoreArea;
    @NonNull public final ScoreView scoreView;
    @NonNull public final TextView txtViewScoreUpdateDate;
    @Nullable private ThemeProvider mThemeProvider;

    public NewViewVantageScoreBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        // The 6 is the array length, one more than the highest slot (5) in the table, so every
        // index the table uses fits.
        this(component, root, mapBindings(component, root, 6, null, sViewsWithIds));
    }

    private NewViewVantageScoreBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        // The layout's top view must be a ConstraintLayout, or this cast throws
        // ClassCastException.
        this.linLytOuterContainer = (ConstraintLayout) root;
        this.linLytNeedApply = (View) bindings[1];
        this.txtViewScoreActionMsg = (TextView) bindings[2];
        this.linLytVantageScoreArea = (View) bindings[3];
        this.scoreView = (ScoreView) bindings[4];
        this.txtViewScoreUpdateDate = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static NewViewVantageScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.new_view_vantage_score, parent, false);
        // The view is inflated unattached and then added by hand, so if attachToParent is true but
        // parent is null, the root comes back detached and no call fails.
        if (attachToParent && parent != null) parent.addView(root);
        return new NewViewVantageScoreBinding(root, DataBindingUtil.getDefaultComponent());
    }

    public void setThemeProvider(@Nullable ThemeProvider themeProvider) {
        // Only stores the value; nothing is redrawn, because executeBindings reads nothing.
        this.mThemeProvider = themeProvider;
    }

    @Nullable public ThemeProvider getThemeProvider() {
        return mThemeProvider;
    }

    @Override protected void executeBindings() {}

    @Override public void invalidateAll() {}

    @Override public boolean hasPendingBindings() {
        return false;
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
