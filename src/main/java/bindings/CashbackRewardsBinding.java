/*
 * Wires the cash back screen's three included parts to a view model and one click listener, and
 * keeps them in step with two LiveData values. The constructor wraps each part found under the
 * root in its own binding. The view model and listener setters mark the binding dirty.
 * executeBindings then attaches the listener to the tier and filter texts and, when a view model
 * is present, observes its tier and filter title and writes their text. A change in either
 * observed value reaches onFieldChange, which marks the binding dirty again so the next pass
 * rewrites both texts.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.go2bank.R;

import theme.ThemeProvider;
import viewmodel.CashbackViewModel;

/**
 * Binding of layout fragment_cashback_rewards: the cash back landing's tier part (its tap opens the
 * programme's details), the chart part (the period picked, whose tap opens the filter, over the pie chart)
 * and the transactions' part, in the scroll view.
 */
public class CashbackRewardsBinding extends ViewDataBinding {
    @NonNull public final NestedScrollView scrollView;
    @NonNull public final LayoutCashbackLevelPartBinding level;
    @NonNull public final LayoutCashbackPiePartBinding chart;
    @NonNull public final LayoutCashbackTransactionsBinding transactions;
    @Nullable private ThemeProvider mTheme;
    @Nullable private CashbackViewModel mViewModel;
    @Nullable private View.OnClickListener mClickListener;
    private long mDirtyFlags = 1L;

    public CashbackRewardsBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        // 2 is the number of observed slots, matching the registrations at 0 (tier) and 1 (filter
        // title) in executeBindings; registering a third value needs this raised.
        super(component, root, 2);
        // The layout's root must itself be a NestedScrollView, or this cast fails.
        this.scrollView = (NestedScrollView) root;
        // Each part binding is built over the view found by id inside the root; findViewById
        // returns null if the layout lacks that id.
        this.level = new LayoutCashbackLevelPartBinding(root.findViewById(R.id.tv_cbr_tier), component);
        this.chart = new LayoutCashbackPiePartBinding(root.findViewById(R.id.chart), component);
        this.transactions = new LayoutCashbackTransactionsBinding(root.findViewById(R.id.transaction_holder), component);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static CashbackRewardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the call returns the layout's own root (attaching would
        // return parent), then adds it by hand when asked.
        View root = inflater.inflate(R.layout.fragment_cashback_rewards, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new CashbackRewardsBinding(root, DataBindingUtil.getDefaultComponent());
    }

    public void setTheme(@Nullable ThemeProvider theme) {
        // Unlike the other setters, this does not schedule a rebind, and executeBindings never
        // reads the theme.
        this.mTheme = theme;
    }

    @Nullable public ThemeProvider getTheme() {
        return mTheme;
    }

    public void setViewModel(@Nullable CashbackViewModel viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    @Nullable public CashbackViewModel getViewModel() {
        return mViewModel;
    }

    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        invalidateAll();
    }

    @Nullable public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        // android:onClick="@{clickListener}" on the tier and the chart's period
        TextView tvCbrTier = level.tvCbrTier;
        // Set on every pass before the null check, so the tier and filter taps respond even with
        // no view model; a null listener removes them.
        tvCbrTier.setOnClickListener(mClickListener);
        chart.tvCbrFilter.setOnClickListener(mClickListener);
        CashbackViewModel viewModel = mViewModel;
        // With no view model, both texts keep whatever they held before.
        if (viewModel == null) return;
        // android:text="@{@string/cbr_tier(tierName(viewModel.tier))}", "@{viewModel.filterTitle}"
        updateLiveDataRegistration(0, viewModel.getTier());
        updateLiveDataRegistration(1, viewModel.getFilterTitle());
        Integer tier = viewModel.getTier().getValue();
        int[] names = {R.string.cbr_tier_blue, R.string.cbr_tier_gold, R.string.cbr_tier_platinum, R.string.cbr_tier_diamond};
        // Tiers 1 to 4 pick names[tier - 1] and fill the cbr_tier string, so tier 2 gives the gold
        // name; null, 0, 5 or any other value gives empty text.
        tvCbrTier.setText(tier == null || tier < 1 || tier > 4 ? ""
            : tvCbrTier.getResources().getString(R.string.cbr_tier, tvCbrTier.getResources().getString(names[tier - 1])));
        // A null filter title shows as empty text in the TextView.
        chart.tvCbrFilter.setText(viewModel.getFilterTitle().getValue());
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
        // A change in either observed LiveData marks the binding dirty; returning true makes the
        // base class schedule the rebind.
        synchronized (this) { mDirtyFlags |= 1L; }
        return true;
    }
}
