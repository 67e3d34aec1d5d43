/*
 * Binds the funding options page: an included funding-info layout with its own binding, a section
 * container, its heading and the list of ways to pay. The constructor turns slot 1 into that child
 * binding and registers it with setContainedBinding, so a rebind the child requests is forwarded
 * to this binding. The view model and theme provider are stored with getters, and each setter
 * marks the binding dirty; executeBindings then clears the flag.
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

import com.aldania.core.features.p2p.P2PSendViewModel;
import com.aldania.go2bank.R;

import theme.ThemeProvider;

/**
 * Binding of layout fragment_p2p_funding_options: the send's fields, then the section with the
 * heading and the list of ways to pay.
 */
public class FragmentP2pFundingOptionsBinding extends ViewDataBinding {
    /**
     * Slot 1 is the root of the included layout rather than a leaf view; slots 2 to 4 are this
     * layout's own views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.funding_info, 1);
        sViewsWithIds.put(R.id.section_container, 2);
        sViewsWithIds.put(R.id.heading_text, 3);
        sViewsWithIds.put(R.id.funding_options_list, 4);
    }
    /**
     * Child binding built from slot 1 and kept for the life of this one.
     */
    @NonNull public final LayoutP2pFundingInfoBinding fundingInfo;
    @NonNull public final LinearLayout sectionContainer;
    @NonNull public final TextView headingText;
    @NonNull public final RecyclerView fundingOptionsList;
    @Nullable private P2PSendViewModel mViewModel;
    @Nullable private ThemeProvider mThemeProvider;
    /**
     * 1 while a pass is pending, 0 after executeBindings.
     */
    private long mDirtyFlags = 1L;

    /**
     * Takes the component first and the root second; 5 slots cover indexes 0 to 4.
     */
    public FragmentP2pFundingOptionsBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private FragmentP2pFundingOptionsBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        // bind on the included root looks the child's own views up beneath it.
        this.fundingInfo = LayoutP2pFundingInfoBinding.bind((View) bindings[1]);
        this.sectionContainer = (LinearLayout) bindings[2];
        this.headingText = (TextView) bindings[3];
        this.fundingOptionsList = (RecyclerView) bindings[4];
        // Runs once the child exists; it makes this binding the child's container so the child's
        // rebind requests come here.
        setContainedBinding(this.fundingInfo);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentP2pFundingOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_p2p_funding_options, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        // Passes component then root to match the public constructor's order.
        return new FragmentP2pFundingOptionsBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    public void setViewModel(@Nullable P2PSendViewModel viewModel) {
        this.mViewModel = viewModel;
        // Marks the binding dirty and schedules a pass, whatever the value.
        invalidateAll();
    }

    @Nullable public P2PSendViewModel getViewModel() {
        return mViewModel;
    }

    public void setThemeProvider(@Nullable ThemeProvider themeProvider) {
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
        // Only this binding's flag is checked here.
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
    }
}
