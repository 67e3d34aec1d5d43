/*
 * Holds direct references to the eleven views of the hub header layout that carry ids, found once
 * by a single tree walk, and keeps an optional theme object for callers. The public constructor
 * maps the views and the private one assigns them, so every field is set before setRootTag and
 * invalidateAll run. Binding here is only bookkeeping. A dirty flag starts set, setProvider and
 * invalidateAll set it and ask for a rebind, and executeBindings just clears it. No view is
 * changed by this class, so callers fill the views themselves.
 */
package binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.go2bank.R;
import com.aldania.securedcard.widget.NewVantageScoreView;

import theme.ThemeProvider;

/**
 * Binding of layout head_new_scc_hub, the secured card hub's header: the credit score, the bill's
 * state and its links (make a payment, auto-pay, cancel a scheduled payment, More).
 */
public class HeadNewSccHubBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings returns; the slots run 1 to 11,
     * and no field reads slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.vantage_score_view, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
        sViewsWithIds.put(R.id.who_is_current, 3);
        sViewsWithIds.put(R.id.txt_set_up_auto_pay, 4);
        sViewsWithIds.put(R.id.one_time_bill_link, 5);
        sViewsWithIds.put(R.id.choose_middle, 6);
        sViewsWithIds.put(R.id.email_middle, 7);
        sViewsWithIds.put(R.id.edit_middle, 8);
        sViewsWithIds.put(R.id.auto_pay_dash, 9);
        sViewsWithIds.put(R.id.txt_more, 10);
        sViewsWithIds.put(R.id.action_more, 11);
    }
    @NonNull public final NewVantageScoreView vantageScoreView;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final TextView whoIsCurrent;
    @NonNull public final TextView txtSetUpAutoPay;
    @NonNull public final TextView oneTimeBillLink;
    @NonNull public final TextView chooseMiddle;
    @NonNull public final TextView emailMiddle;
    @NonNull public final TextView editMiddle;
    @NonNull public final TextView autoPayDash;
    @NonNull public final TextView txtMore;
    @NonNull public final TextView actionMore;
    @Nullable private ThemeProvider mProvider;
    private long mDirtyFlags = 1L;

    public HeadNewSccHubBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        // 12 is the array length and must stay larger than the highest slot in sViewsWithIds (11),
        // or mapBindings would index past the end. Adding a view means adding an id entry, raising
        // this count and casting the new slot in the private constructor.
        this(component, root, mapBindings(component, root, 12, null, sViewsWithIds));
    }

    private HeadNewSccHubBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Zero observed fields, so nothing in this layout is watched for changes, which matches
        // onFieldChange always returning false.
        super(component, root, 0);
        // Each cast must match the view class the layout declares for that id; a mismatch throws
        // ClassCastException when the binding is built.
        this.vantageScoreView = (NewVantageScoreView) bindings[1];
        this.progressBar = (ProgressBar) bindings[2];
        this.whoIsCurrent = (TextView) bindings[3];
        this.txtSetUpAutoPay = (TextView) bindings[4];
        this.oneTimeBillLink = (TextView) bindings[5];
        this.chooseMiddle = (TextView) bindings[6];
        this.emailMiddle = (TextView) bindings[7];
        this.editMiddle = (TextView) bindings[8];
        this.autoPayDash = (TextView) bindings[9];
        this.txtMore = (TextView) bindings[10];
        this.actionMore = (TextView) bindings[11];
        setRootTag(root);
        // Starts with a pending bind, so hasPendingBindings is true until the first
        // executeBindings.
        invalidateAll();
    }

    @NonNull public static HeadNewSccHubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Unlike the other inflate methods here, this goes through DataBindingUtil, which inflates
        // the layout, handles attachToParent itself and returns the binding it has for that
        // layout.
        return DataBindingUtil.inflate(inflater, R.layout.head_new_scc_hub, parent, attachToParent);
    }

    /**
     * Any provider, including null, only marks the binding dirty and schedules a rebind.
     * executeBindings does not read it, so it is held for getProvider.
     */
    public void setProvider(@Nullable ThemeProvider provider) {
        this.mProvider = provider;
        invalidateAll();
    }

    @Nullable public ThemeProvider getProvider() {
        return mProvider;
    }

    @Override protected void executeBindings() {
        // Clearing the flag is the whole bind. It runs under the lock, so a concurrent
        // invalidateAll either happens before and is consumed, or happens after and leaves the
        // flag set for another pass.
        synchronized (this) { mDirtyFlags = 0; }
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
