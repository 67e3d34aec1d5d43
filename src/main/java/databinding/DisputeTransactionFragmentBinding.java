/*
 * Inflates or wraps the dispute_transaction_fragment layout and keeps eight of its views for the
 * page's code to fill and wire. setThemeProvider stores the provider and, through invalidateAll,
 * sets the pending mark and asks for a rebind. executeBindings clears the mark without touching
 * any view. hasPendingBindings reads the mark, and every method that reads or writes it holds the
 * binding's lock.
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

import theme.ThemeProvider;

/**
 * Binding of layout dispute_transaction_fragment: the dispute page's paragraphs (filing, merchants,
 * help, the dispute process), its report button and the call-us row with its divider; the theme
 * the page reads.
 */
public class DisputeTransactionFragmentBinding extends ViewDataBinding {
    /**
     * Slots 1 to 8 of the mapBindings array, read in the same order by the private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.paragraph_filing_your_dispute, 1);
        sViewsWithIds.put(R.id.filing_content_text, 2);
        sViewsWithIds.put(R.id.report_transaction_now_button, 3);
        sViewsWithIds.put(R.id.some_merchant_not_participate, 4);
        sViewsWithIds.put(R.id.help_filing_accordion, 5);
        sViewsWithIds.put(R.id.dispute_process_accordion, 6);
        sViewsWithIds.put(R.id.view_divider, 7);
        sViewsWithIds.put(R.id.layout_call_to_voice, 8);
    }
    @NonNull public final TextView paragraphFilingYourDispute;
    @NonNull public final TextView filingContentText;
    @NonNull public final Button reportTransactionNowButton;
    @NonNull public final TextView someMerchantNotParticipate;
    @NonNull public final TextView helpFilingAccordion;
    @NonNull public final TextView disputeProcessAccordion;
    /**
     * The divider and the call-us row are typed as plain View, so their layout may use any view
     * class for them.
     */
    @NonNull public final View viewDivider;
    @NonNull public final View layoutCallToVoice;
    @Nullable private ThemeProvider mThemeProvider;
    /**
     * Starts at 1, so the binding counts as pending from creation.
     */
    private long mDirtyFlags = 1L;

    public DisputeTransactionFragmentBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        // Sized 9 so that index 8, the highest in sViewsWithIds, fits.
        this(component, root, mapBindings(component, root, 9, null, sViewsWithIds));
    }

    private DisputeTransactionFragmentBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.paragraphFilingYourDispute = (TextView) bindings[1];
        this.filingContentText = (TextView) bindings[2];
        // If the layout has a different view class at any of these ids, the cast here fails with
        // ClassCastException.
        this.reportTransactionNowButton = (Button) bindings[3];
        this.someMerchantNotParticipate = (TextView) bindings[4];
        this.helpFilingAccordion = (TextView) bindings[5];
        this.disputeProcessAccordion = (TextView) bindings[6];
        this.viewDivider = (View) bindings[7];
        this.layoutCallToVoice = (View) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static DisputeTransactionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with parent for layout params only; the root joins parent only when
        // attachToParent is true and parent is non-null.
        View root = inflater.inflate(R.layout.dispute_transaction_fragment, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new DisputeTransactionFragmentBinding(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static DisputeTransactionFragmentBinding bind(@NonNull View view) {
        // view must be a root inflated from this layout; any id not found under it leaves that
        // field null.
        return new DisputeTransactionFragmentBinding(view, DataBindingUtil.getDefaultComponent());
    }

    public void setThemeProvider(@Nullable ThemeProvider themeProvider) {
        // Setting a provider always schedules a rebind, even when the same provider is passed
        // again.
        this.mThemeProvider = themeProvider;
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
        // Nothing in the layout is bound to the provider, so a rebind only clears the mark.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
