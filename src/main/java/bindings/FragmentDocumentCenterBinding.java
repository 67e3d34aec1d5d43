/*
 * Binds the document center layout's views and shows or hides its statement and legal sections
 * from four LiveData flags on a LandingViewModel. inflate builds the view array with mapBindings
 * and hands it to the private constructor, which keeps the twelve mapped views and requests a
 * first pass. Setting the view model or the theme sets the one dirty bit and requests a rebind.
 * executeBindings then registers the four flags and turns each into VISIBLE or GONE. A change in
 * any registered flag comes back through onFieldChange, which marks the binding dirty again, so
 * the next pass reapplies every visibility.
 */
package bindings;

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
import androidx.recyclerview.widget.RecyclerView;

import com.aldania.go2bank.R;

import documentcenter.LandingViewModel;
import theme.ThemeProvider;

/**
 * Binding of layout fragment_document_center: the document center's statement rows and legal document lists, each
 * section shown by the view model's flags (checking account, secured card, credit builder loan).
 */
public class FragmentDocumentCenterBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills. The constructor reads
     * slots 1 to 12 back by the same numbers, so an id and its slot must change together.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_checking_account_statements, 1);
        sViewsWithIds.put(R.id.tv_green_rep_statement, 2);
        sViewsWithIds.put(R.id.tv_credit_builder_statement, 3);
        sViewsWithIds.put(R.id.ll_tax_document_1099, 4);
        sViewsWithIds.put(R.id.ll_tax_document_1099_type, 5);
        sViewsWithIds.put(R.id.tv_tex_legal, 6);
        sViewsWithIds.put(R.id.tv_dda_legal_title, 7);
        sViewsWithIds.put(R.id.rv_document, 8);
        sViewsWithIds.put(R.id.ll_scc_legal, 9);
        sViewsWithIds.put(R.id.rv_scc_document, 10);
        sViewsWithIds.put(R.id.ll_cbl_legal, 11);
        sViewsWithIds.put(R.id.rv_cbl_document, 12);
    }
    @NonNull public final TextView tvCheckingAccountStatements;
    @NonNull public final TextView tvGreenRepStatement;
    @NonNull public final TextView tvCreditBuilderStatement;
    @NonNull public final View llTaxDocument1099;
    @NonNull public final View llTaxDocument1099Type;
    @NonNull public final TextView tvTexLegal;
    @NonNull public final TextView tvDdaLegalTitle;
    @NonNull public final RecyclerView rvDocument;
    @NonNull public final View llSccLegal;
    @NonNull public final RecyclerView rvSccDocument;
    @NonNull public final View llCblLegal;
    @NonNull public final RecyclerView rvCblDocument;
    @Nullable private ThemeProvider mTheme;
    @Nullable private LandingViewModel mViewModel;
    /**
     * One bit stands for the whole binding: 1 means a pass is pending and 0 means the views are
     * current. It starts at 1 so the first pass runs.
     */
    private long mDirtyFlags = 1L;

    private FragmentDocumentCenterBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 4 is the count of observable slots. executeBindings registers LiveData under slots 0
        // to 3, so a fifth registration would need this number raised.
        super(component, root, 4);
        this.tvCheckingAccountStatements = (TextView) bindings[1];
        this.tvGreenRepStatement = (TextView) bindings[2];
        this.tvCreditBuilderStatement = (TextView) bindings[3];
        this.llTaxDocument1099 = (View) bindings[4];
        this.llTaxDocument1099Type = (View) bindings[5];
        this.tvTexLegal = (TextView) bindings[6];
        this.tvDdaLegalTitle = (TextView) bindings[7];
        this.rvDocument = (RecyclerView) bindings[8];
        this.llSccLegal = (View) bindings[9];
        this.rvSccDocument = (RecyclerView) bindings[10];
        this.llCblLegal = (View) bindings[11];
        this.rvCblDocument = (RecyclerView) bindings[12];
        setRootTag(root);
        // Requests the first pass; with no view model set yet, that pass only clears the dirty
        // bit.
        invalidateAll();
    }

    @NonNull public static FragmentDocumentCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets the root take layout parameters from
        // the parent. The root is then added by hand only when attachToParent is true and a parent
        // exists.
        View root = inflater.inflate(R.layout.fragment_document_center, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // 13 is the array size: one more than the highest slot, 12, in sViewsWithIds.
        return new FragmentDocumentCenterBinding(component, root, mapBindings(component, root, 13, null, sViewsWithIds));
    }

    public void setTheme(@Nullable ThemeProvider theme) {
        this.mTheme = theme;
        invalidateAll();
    }

    @Nullable public ThemeProvider getTheme() {
        return mTheme;
    }

    public void setViewModel(@Nullable LandingViewModel viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    @Nullable public LandingViewModel getViewModel() {
        return mViewModel;
    }

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        LandingViewModel model = mViewModel;
        // Without a view model the pass stops after clearing the dirty bit, and the views keep
        // whatever visibility they had.
        if (model == null) return;
        // Registering each flag under its own slot makes a later change to it reach onFieldChange.
        // Reusing the same slot on every pass lets a replaced LiveData take over from the old one.
        updateLiveDataRegistration(0, model.getDdaVisible());
        updateLiveDataRegistration(1, model.getSccVisible());
        updateLiveDataRegistration(2, model.getHoldCreditBuilderVisible());
        updateLiveDataRegistration(3, model.getCloseCreditBuilderVisible());
        int dda = visibility(model.getDdaVisible().getValue());
        int scc = visibility(model.getSccVisible().getValue());
        // The credit builder section shows when either the hold flag or the close flag is TRUE.
        // For example, hold null and close TRUE gives VISIBLE, while null and FALSE gives GONE.
        int cbl = visibility(Boolean.TRUE.equals(model.getHoldCreditBuilderVisible().getValue())
            || Boolean.TRUE.equals(model.getCloseCreditBuilderVisible().getValue()));
        tvCheckingAccountStatements.setVisibility(dda);
        tvDdaLegalTitle.setVisibility(dda);
        rvDocument.setVisibility(dda);
        tvGreenRepStatement.setVisibility(scc);
        llSccLegal.setVisibility(scc);
        tvCreditBuilderStatement.setVisibility(cbl);
        llCblLegal.setVisibility(cbl);
    }

    /**
     * Only Boolean.TRUE shows a view; FALSE and null both give GONE, so a flag with no posted
     * value yet hides its section.
     */
    private static int visibility(@Nullable Boolean shown) {
        return Boolean.TRUE.equals(shown) ? View.VISIBLE : View.GONE;
    }

    @Override public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    /**
     * Accepts no variable by id, so the view model and the theme can only be supplied through
     * their typed setters.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change in any registered flag sets the single dirty bit. Returning true tells the base
        // class to schedule a rebind, which recomputes all three visibilities, not just the one
        // that changed.
        synchronized (this) { mDirtyFlags |= 1L; }
        return true;
    }
}
