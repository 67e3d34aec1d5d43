/*
 * Binds the credit score page's views and shows or hides the factors section from the fragment's
 * scoreVisible LiveData. setFragment stores the fragment and requests a rebind; executeBindings
 * then registers that LiveData in local field slot 0 and sets llFaq's visibility from its current
 * value. When the LiveData changes, the library calls onFieldChange, which marks the binding dirty
 * and returns true so another pass runs and the visibility follows the value. The theme is held
 * only for its getter.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aldania.baseuilib.extension.creditscoreview.ScoreView;
import com.aldania.go2bank.R;
import com.aldania.securedcard.fragment.NewCreditScoreFragment;
import com.github.mikephil.charting.charts.LineChart;

import theme.ThemeProvider;

/**
 * Binding of layout fragment_new_credit_score, the secured card's credit score page: the one score (its gauge and
 * message) or the months' chart (month, date, gauge, chart), and the score's factors, shown while the page's
 * scoreVisible is true.
 */
public class FragmentNewCreditScoreBinding extends ViewDataBinding {
    /**
     * Ids map to slots 1 to 11; mapBindings is asked for 12 slots so index 11 fits.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_score_view, 1);
        sViewsWithIds.put(R.id.score_view, 2);
        sViewsWithIds.put(R.id.tv_score_content, 3);
        sViewsWithIds.put(R.id.ll_chart, 4);
        sViewsWithIds.put(R.id.tv_month, 5);
        sViewsWithIds.put(R.id.tv_updated_date, 6);
        sViewsWithIds.put(R.id.score_view_chart, 7);
        sViewsWithIds.put(R.id.score_chart, 8);
        sViewsWithIds.put(R.id.ll_faq, 9);
        sViewsWithIds.put(R.id.tv_faq_title, 10);
        sViewsWithIds.put(R.id.rv_reason_codes, 11);
    }
    @NonNull public final View llScoreView;
    @NonNull public final ScoreView scoreView;
    @NonNull public final TextView tvScoreContent;
    @NonNull public final View llChart;
    @NonNull public final TextView tvMonth;
    @NonNull public final TextView tvUpdatedDate;
    @NonNull public final ScoreView scoreViewChart;
    @NonNull public final LineChart scoreChart;
    @NonNull public final LinearLayout llFaq;
    @NonNull public final TextView tvFaqTitle;
    @NonNull public final RecyclerView rvReasonCodes;
    /**
     * Set by setTheme, which does not mark the binding dirty.
     */
    @Nullable private ThemeProvider mTheme;
    @Nullable private NewCreditScoreFragment mFragment;
    /**
     * 1 while a pass is pending, 0 after executeBindings clears it.
     */
    private long mDirtyFlags = 1L;

    public FragmentNewCreditScoreBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        this(component, root, mapBindings(component, root, 12, null, sViewsWithIds));
    }

    private FragmentNewCreditScoreBinding(DataBindingComponent component, View root, Object[] bindings) {
        // One local field: slot 0 holds the scoreVisible registration made in executeBindings.
        super(component, root, 1);
        // llScoreView and llChart are typed as plain View, so only View methods are reachable
        // through them.
        this.llScoreView = (View) bindings[1];
        this.scoreView = (ScoreView) bindings[2];
        this.tvScoreContent = (TextView) bindings[3];
        this.llChart = (View) bindings[4];
        this.tvMonth = (TextView) bindings[5];
        this.tvUpdatedDate = (TextView) bindings[6];
        this.scoreViewChart = (ScoreView) bindings[7];
        this.scoreChart = (LineChart) bindings[8];
        this.llFaq = (LinearLayout) bindings[9];
        this.tvFaqTitle = (TextView) bindings[10];
        this.rvReasonCodes = (RecyclerView) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentNewCreditScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Goes through the library's mapper, which picks the binding for this layout and returns
        // it typed to this class.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_new_credit_score, parent, attachToParent);
    }

    /**
     * Stores the theme without calling invalidateAll, unlike setFragment, so no pass is scheduled.
     */
    public void setTheme(@Nullable ThemeProvider theme) { this.mTheme = theme; }
    @Nullable public ThemeProvider getTheme() { return mTheme; }

    public void setFragment(@Nullable NewCreditScoreFragment fragment) {
        this.mFragment = fragment;
        invalidateAll();
    }
    @Nullable public NewCreditScoreFragment getFragment() { return mFragment; }

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        NewCreditScoreFragment fragment = mFragment;
        // With no fragment the views keep their current state; the dirty flag is still cleared
        // above.
        if (fragment == null) return;
        // Registers, or keeps, the observation of scoreVisible in slot 0; the library observes
        // LiveData while a lifecycle owner is set on this binding.
        updateLiveDataRegistration(0, fragment.getScoreVisible());
        // Only Boolean.TRUE shows the section: false, or null before the LiveData is first set,
        // gives GONE.
        llFaq.setVisibility(Boolean.TRUE.equals(fragment.getScoreVisible().getValue()) ? View.VISIBLE : View.GONE);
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
        // Any observed change marks the binding dirty; returning true tells the library to request
        // a rebind.
        synchronized (this) { mDirtyFlags |= 1L; }
        return true;
    }
}
