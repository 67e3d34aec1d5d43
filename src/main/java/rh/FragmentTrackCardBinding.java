/*
 * Shows a card's delivery tracking page by copying visibilities from the fragment's LiveData, and
 * step pictures from the view model's observables, onto the views. The eight views come from a
 * slot table, and the steps block is wrapped in its own binding. Each source is registered under a
 * local field id: 0 to 4 for the fragment's five visibilities and 5 to 7 for the view model's
 * three pictures. A change in any of them reaches onFieldChange, which marks the binding dirty so
 * all of executeBindings runs again; setting the fragment, view model or theme provider does the
 * same.
 */
package rh;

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
import androidx.lifecycle.LiveData;

import com.aldania.core.features.settings.managecard.TrackCardFragment;
import com.aldania.go2bank.R;

import nl.TrackCardActionListener;
import ql.RuleDisplayStateMapper;
import theme.ThemeProvider;

/**
 * Binding of layout fragment_track_card: the delivery's title and steps, the status line, the "not here yet" note,
 * the cash offered meanwhile and the activate button; the sections show as the page's visibilities
 * ({@code fragment}'s LiveData) say, the steps' marks as the view model's pictures.
 */
public class FragmentTrackCardBinding extends ViewDataBinding {
    /**
     * Slots 1 to 8 of the array that mapBindings fills, sized 9 in inflate.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.tracking_layout, 2);
        sViewsWithIds.put(R.id.tracking_status_view, 3);
        sViewsWithIds.put(R.id.error_layout, 4);
        sViewsWithIds.put(R.id.cash_out_layout, 5);
        sViewsWithIds.put(R.id.cash_out_hint, 6);
        sViewsWithIds.put(R.id.cash_out_button, 7);
        sViewsWithIds.put(R.id.action_button, 8);
    }
    @NonNull public final TextView titleText;
    @NonNull public final LayoutTrackCardStepsBinding trackingLayout;
    @NonNull public final TextView trackingStatusView;
    @NonNull public final TextView errorLayout;
    @NonNull public final View cashOutLayout;
    @NonNull public final TextView cashOutHint;
    @NonNull public final Button cashOutButton;
    @NonNull public final Button actionButton;
    @Nullable private RuleDisplayStateMapper mViewModel;
    @Nullable private ThemeProvider mThemeProvider;
    @Nullable private TrackCardFragment mFragment;
    /**
     * 1 means a full rebind is due; 0 once executeBindings has started.
     */
    private long mDirtyFlags = 1L;

    private FragmentTrackCardBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Reserves eight local field ids, matching the registrations 0 to 7 made in
        // executeBindings.
        super(component, root, 8);
        this.titleText = (TextView) bindings[1];
        // The included steps layout gets its own binding, and executeBindings sets that binding's
        // step picture views directly.
        this.trackingLayout = LayoutTrackCardStepsBinding.bind((View) bindings[2]);
        this.trackingStatusView = (TextView) bindings[3];
        this.errorLayout = (TextView) bindings[4];
        this.cashOutLayout = (View) bindings[5];
        this.cashOutHint = (TextView) bindings[6];
        this.cashOutButton = (Button) bindings[7];
        this.actionButton = (Button) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentTrackCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent still supplies layout params, then added by hand only
        // when attachToParent is true and a parent exists.
        View root = inflater.inflate(R.layout.fragment_track_card, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return new FragmentTrackCardBinding(component, root, mapBindings(component, root, 9, null, sViewsWithIds));
    }

    public void setViewModel(@Nullable RuleDisplayStateMapper viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    @Nullable public RuleDisplayStateMapper getViewModel() {
        return mViewModel;
    }

    public void setThemeProvider(@Nullable ThemeProvider themeProvider) {
        this.mThemeProvider = themeProvider;
        invalidateAll();
    }

    @Nullable public ThemeProvider getThemeProvider() {
        return mThemeProvider;
    }

    public void setFragment(@Nullable TrackCardFragment fragment) {
        this.mFragment = fragment;
        invalidateAll();
    }

    @Nullable public TrackCardFragment getFragment() {
        return mFragment;
    }

    private void visibility(int fieldId, View view, LiveData<Integer> value) {
        // Registering under fieldId makes a later change to this LiveData call onFieldChange;
        // registering another LiveData under the same id replaces the earlier one.
        updateLiveDataRegistration(fieldId, value);
        Integer v = value.getValue();
        // A LiveData with no value yet hides the view; otherwise its Integer is used as the
        // visibility, so View.VISIBLE shows the view and View.GONE removes it from the layout.
        view.setVisibility(v == null ? View.GONE : v);
    }

    @Override protected void executeBindings() {
        // Cleared before the sources are read, so a change that arrives during the pass sets the
        // flag again and causes another pass.
        synchronized (this) { mDirtyFlags = 0; }
        TrackCardFragment fragment = mFragment;
        // With no fragment set, the visibilities and click listeners stay as the last pass left
        // them.
        if (fragment != null) {
            visibility(0, trackingLayout.getRoot(), fragment.getTrackingVisibility());
            visibility(1, errorLayout, fragment.getErrorVisibility());
            visibility(2, cashOutLayout, fragment.getCashOutVisibility());
            visibility(3, cashOutHint, fragment.getCashOutHintVisibility());
            visibility(4, cashOutButton, fragment.getCashOutButtonVisibility());
            // Listeners are replaced on every pass and capture the fragment read at the start of
            // that pass.
            cashOutButton.setOnClickListener(v -> fragment.onGetCashNowClick());
            actionButton.setOnClickListener(new TrackCardActionListener(fragment));
        }
        RuleDisplayStateMapper viewModel = mViewModel;
        if (viewModel != null) {
            // Ids 5 to 7 are registered before the values are read, so a picture that changes
            // afterwards still triggers a rebind.
            updateRegistration(5, viewModel.getCurHqImg());
            updateRegistration(6, viewModel.getCurMailImg());
            updateRegistration(7, viewModel.getCurDelivery());
            // Each observable's value is used as a drawable resource id for its step's image.
            trackingLayout.tvPicTrackCardPrinting.setImageResource(viewModel.getCurHqImg().get());
            trackingLayout.tvPicTrackCardShipped.setImageResource(viewModel.getCurMailImg().get());
            trackingLayout.tvPicTrackCardDelivered.setImageResource(viewModel.getCurDelivery().get());
        }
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
        // Any watched change sets the single dirty bit, and returning true has the framework
        // schedule a rebind that redoes every view, not only the one that changed.
        synchronized (this) { mDirtyFlags |= 1L; }
        return true;
    }
}
