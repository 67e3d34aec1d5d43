/*
 * Holds the overdraft introduction's seven views, found in one mapBindings walk: the header, tier
 * list, two coverage containers, ongoing coverage and disclaimer texts, and the action button. It
 * also stores a theme provider and a view model of type in.VaultTransferAndDeleteViewModel. Each
 * setter marks the binding dirty and schedules a pass. The pass wires the action button to the
 * view model's onAction and leaves the other six views untouched, so their contents come from the
 * code holding the binding.
 */
package bindings;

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


/** Binding of layout fragment_overdraft_intro: the overdraft introduction with the programme's tiers and the next step's button. */
public class OverdraftIntroBinding extends ViewDataBinding {
    /**
     * Maps the seven view ids to slots 1 to 7; slot 0 of the mapped array is not read.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_header, 1);
        sViewsWithIds.put(R.id.tier_list, 2);
        sViewsWithIds.put(R.id.coverage_container, 3);
        sViewsWithIds.put(R.id.legacy_coverage_view, 4);
        sViewsWithIds.put(R.id.tv_ongoing_coverage, 5);
        sViewsWithIds.put(R.id.tv_disclaimer, 6);
        sViewsWithIds.put(R.id.btn_action, 7);
    }
    @NonNull public final android.widget.TextView tvHeader;
    @NonNull public final androidx.recyclerview.widget.RecyclerView tierList;
    @NonNull public final android.widget.LinearLayout coverageContainer;
    @NonNull public final android.widget.LinearLayout legacyCoverageView;
    @NonNull public final android.widget.TextView tvOngoingCoverage;
    @NonNull public final android.widget.TextView tvDisclaimer;
    @NonNull public final android.widget.Button btnAction;
    @Nullable private theme.ThemeProvider mThemeProvider;
    @Nullable private in.VaultTransferAndDeleteViewModel mViewModel;
    private long mDirtyFlags = 1L;

    public OverdraftIntroBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        // An array of 8 entries covers slots 0 to 7; the null means no included layouts.
        this(component, root, mapBindings(component, root, 8, null, sViewsWithIds));
    }

    private OverdraftIntroBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.tvHeader = (android.widget.TextView) bindings[1];
        // The tier list must be a RecyclerView, and both coverage views below must be
        // LinearLayouts, or construction throws.
        this.tierList = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.coverageContainer = (android.widget.LinearLayout) bindings[3];
        this.legacyCoverageView = (android.widget.LinearLayout) bindings[4];
        this.tvOngoingCoverage = (android.widget.TextView) bindings[5];
        this.tvDisclaimer = (android.widget.TextView) bindings[6];
        this.btnAction = (android.widget.Button) bindings[7];
        setRootTag(root);
        // Marks the binding dirty so the button is wired on the first pass once a view model is
        // set.
        invalidateAll();
    }

    @NonNull public static OverdraftIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_overdraft_intro, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        // A root inflated with a null parent and attachToParent true stays detached.
        return new OverdraftIntroBinding(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static OverdraftIntroBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent, so the root gets no parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull public static OverdraftIntroBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated; any id missing under it leaves the matching field
        // null.
        return new OverdraftIntroBinding(view, DataBindingUtil.getDefaultComponent());
    }

    public void setThemeProvider(@Nullable theme.ThemeProvider themeProvider) {
        this.mThemeProvider = themeProvider;
        // Only stored; the pass never reads the theme provider.
        invalidateAll();
    }

    @Nullable public theme.ThemeProvider getThemeProvider() {
        return mThemeProvider;
    }

    public void setViewModel(@Nullable in.VaultTransferAndDeleteViewModel viewModel) {
        this.mViewModel = viewModel;
        // Several calls before the next frame lead to one pass, because each call only re-marks
        // the same flag.
        invalidateAll();
    }

    @Nullable public in.VaultTransferAndDeleteViewModel getViewModel() {
        return mViewModel;
    }

    @Override public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        // True until a pass clears the flag after construction or a setter call.
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so only the typed setters set variables.
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        // The view model is copied into a final local so the lambda keeps the value current at
        // this pass. A null view model clears the action button's listener until a view model is
        // set and another pass runs.
        final in.VaultTransferAndDeleteViewModel viewModel = mViewModel;
        // android:onClick="@{() -> viewModel.onAction()}"
        btnAction.setOnClickListener(viewModel == null ? null : v -> viewModel.onAction());
    }
}
