/*
 * Fills one summary line of a P2P request from a SendSummary state, above an included binding for
 * the request actions. Setting the state, the request view model or the theme stores the value and
 * schedules a pass; executeBindings copies the state under the lock, picks the recipient's name or
 * handle and the final or entered amount, and formats them into a string resource. The actions
 * binding is linked with setContainedBinding so its rebind requests come through this one.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldania.core.features.p2p.P2PSendViewModel;
import com.aldania.core.features.p2p.request.P2PRequestViewModel;
import com.aldania.go2bank.R;

import theme.ThemeProvider;
import util.AmountFormatUtil;

/**
 * Binding of layout fragment_p2p_request_funding_options: shows the request ([state]: the amount
 * and who it is asked from) over the request and cancel buttons.
 */
public class FragmentP2pRequestFundingOptionsBinding extends ViewDataBinding {
    /**
     * Slot 1 is the summary text and slot 2 the included actions layout's root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.request_summary, 1);
        sViewsWithIds.put(R.id.funding_options_fragment, 2);
    }
    /**
     * Private, so callers change its text only through setState.
     */
    @NonNull private final TextView requestSummary;
    @NonNull public final LayoutP2pRequestFundingActionsBinding fundingOptionsFragment;
    @Nullable private P2PRequestViewModel mFragment;
    @Nullable private P2PSendViewModel.SendSummary mState;
    @Nullable private ThemeProvider mTheme;
    private long mDirtyFlags = 1L;

    public FragmentP2pRequestFundingOptionsBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // 3 slots, indexes 0 to 2.
        this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private FragmentP2pRequestFundingOptionsBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.requestSummary = (TextView) bindings[1];
        // Builds the child binding from the view in slot 2.
        this.fundingOptionsFragment = LayoutP2pRequestFundingActionsBinding.bind((View) bindings[2]);
        // Makes this binding the child's container so the child's rebind requests reach it.
        setContainedBinding(this.fundingOptionsFragment);
        setRootTag(root);
        invalidateAll();
    }

    public void setFragment(@Nullable P2PRequestViewModel fragment) {
        this.mFragment = fragment;
        invalidateAll();
    }

    @Nullable public P2PRequestViewModel getFragment() {
        return mFragment;
    }

    public void setState(@Nullable P2PSendViewModel.SendSummary state) {
        this.mState = state;
        // The scheduled pass is what puts the new state into the summary text.
        invalidateAll();
    }

    @Nullable public P2PSendViewModel.SendSummary getState() {
        return mState;
    }

    public void setTheme(@Nullable ThemeProvider theme) {
        this.mTheme = theme;
        invalidateAll();
    }

    @Nullable public ThemeProvider getTheme() {
        return mTheme;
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
        // A local copy lets the text be built outside the lock while a setter may replace mState.
        P2PSendViewModel.SendSummary state;
        synchronized (this) {
            mDirtyFlags = 0;
            state = mState;
        }
        // With no state the summary keeps its previous text.
        if (state == null) return;
        // Name wins over handle: a null name with handle "@sam" gives "@sam"; both null becomes ""
        // below.
        String name = state.getRecipientName() != null ? state.getRecipientName() : state.getRecipientHandle();
        // The final amount is used when set, otherwise the entered amount.
        java.math.BigDecimal amount = state.getFinalAmount() != null ? state.getFinalAmount() : state.getAmount();
        // Resolves the string with the root view's context, formatted amount first and recipient
        // second.
        requestSummary.setText(getRoot().getContext().getString(R.string.p2p_request_summary,
                AmountFormatUtil.INSTANCE.formatAmount(amount), name != null ? name : ""));
    }
}
