/*
 * Binds the credit score agreement page's text and its agree button. A click calls the view
 * model's agree, and the button is disabled while the view model's loading LiveData is true. The
 * loading value is observed in slot 0 after setViewModel schedules a rebind, and each later change
 * returns through onFieldChange as a new pass. The fragment and the theme provider are only
 * stored. inflate goes through DataBindingUtil rather than calling a constructor here.
 */
package databinding;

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
import com.aldania.securedcard.fragment.CreditScoreAgreementFragment;

import theme.ThemeProvider;
import viewmodel.CreditScoreAgreementViewModel;

/** Binding of layout fragment_credit_score_agreement: the agreement's text and "I agree" (the view model's agree, off while it is sent). */
public class FragmentCreditScoreAgreementBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root and the two views take slots 1 and 2, hence the 3 passed to
        // mapBindings.
        sViewsWithIds.put(R.id.agreement_content, 1);
        sViewsWithIds.put(R.id.btn_agree, 2);
    }
    @NonNull public final TextView agreementContent;
    @NonNull public final Button btnAgree;
    @Nullable private CreditScoreAgreementFragment mFragment;
    @Nullable private CreditScoreAgreementViewModel mViewModel;
    @Nullable private ThemeProvider mThemeProvider;
    private long mDirtyFlags = 1L;

    /**
     * Takes the root before the component, the reverse of the private constructor's order.
     */
    public FragmentCreditScoreAgreementBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private FragmentCreditScoreAgreementBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 1 is the single observed field, the loading LiveData.
        super(component, root, 1);
        this.agreementContent = (TextView) bindings[1];
        this.btnAgree = (Button) bindings[2];
        btnAgree.setOnClickListener(v -> {
            CreditScoreAgreementViewModel vm = mViewModel;
            // With no view model the click does nothing; the click itself does not disable the
            // button, which depends on the loading value.
            if (vm != null) vm.agree();
        });
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentCreditScoreAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns whatever binding DataBindingUtil's mapper builds for this layout id; the generic
        // return type casts it to this class at the call site.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_credit_score_agreement, parent, attachToParent);
    }

    /**
     * The fragment is kept for callers; no binding or listener here reads it.
     */
    public void setFragment(@Nullable CreditScoreAgreementFragment fragment) { this.mFragment = fragment; }
    @Nullable public CreditScoreAgreementFragment getFragment() { return mFragment; }

    public void setViewModel(@Nullable CreditScoreAgreementViewModel viewModel) {
        this.mViewModel = viewModel;
        // The rebind moves the loading observation over to the new model.
        invalidateAll();
    }
    @Nullable public CreditScoreAgreementViewModel getViewModel() { return mViewModel; }

    /**
     * No rebind follows, since no view depends on the theme provider.
     */
    public void setThemeProvider(@Nullable ThemeProvider themeProvider) { this.mThemeProvider = themeProvider; }
    @Nullable public ThemeProvider getThemeProvider() { return mThemeProvider; }

    @Override protected void executeBindings() {
        // Cleared before reading, so a loading change during the pass marks the binding dirty
        // again.
        synchronized (this) { mDirtyFlags = 0; }
        CreditScoreAgreementViewModel vm = mViewModel;
        if (vm == null) return;
        // Observation begins only once a lifecycle owner is set on the binding.
        updateLiveDataRegistration(0, vm.getLoading());
        // Loading true disables the button; false or null enables it.
        btnAgree.setEnabled(!Boolean.TRUE.equals(vm.getLoading().getValue()));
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
        // Any loading change sets the pending bit, and returning true asks the base class to
        // schedule executeBindings.
        synchronized (this) { mDirtyFlags |= 1L; }
        return true;
    }
}
