/*
 * Binds one credit score reason into a row whose root view is itself the text view. setItem stores
 * the reason code and requests a rebind, and executeBindings then writes the reason's text, or
 * clears it when no item is set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.go2bank.R;
import com.aldania.networkcorelib.connections.scc.data.CreditScoreResponse;

import theme.ThemeProvider;

/** Binding of layout item_credit_score_agreement: one factor of the credit score (its reason). */
public class ItemCreditScoreAgreementBinding extends ViewDataBinding {
    /**
     * The same object as the root, since the constructor casts root directly.
     */
    @NonNull public final TextView tvReason;
    @Nullable private CreditScoreResponse.CreditScore.ReasonCode mItem;
    @Nullable private ThemeProvider mTheme;
    private long mDirtyFlags = 1L;

    /**
     * The root must be a TextView or the cast throws; no ID lookup is done because the row has one
     * view.
     */
    public ItemCreditScoreAgreementBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        super(component, root, 0);
        this.tvReason = (TextView) root;
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static ItemCreditScoreAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the binding DataBindingUtil makes for this layout, attaching to the parent when
        // asked.
        return DataBindingUtil.inflate(inflater, R.layout.item_credit_score_agreement, parent, attachToParent);
    }

    public void setItem(@Nullable CreditScoreResponse.CreditScore.ReasonCode item) {
        // invalidateAll both marks the binding dirty and schedules the pass, so the text changes
        // when that pass runs, not inside this call.
        this.mItem = item;
        invalidateAll();
    }

    public void setTheme(@Nullable ThemeProvider theme) { this.mTheme = theme; }

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        // A null item sets null text, which empties the view.
        tvReason.setText(mItem == null ? null : mItem.getReason());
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
}
