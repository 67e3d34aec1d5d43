/*
 * Binds the rewards dashboard layout: it holds the views found by id and, on each rebind, sets the
 * search panel, overlay, clear button and result lists from the fragment's observable fields, then
 * colours the header with the theme's primary colour. Each setter stores its variable and calls
 * invalidateAll, which marks the binding dirty and requests a rebind. executeBindings registers
 * the three observed fields in slots 0 to 2, so a change in any of them reaches onFieldChange and
 * triggers another full rebind. mDirtyFlags is shared across threads and always read or written
 * under the binding's lock.
 */
package com.aldania.core.features.rewards;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aldania.go2bank.R;

import providers.ResourceProvider;
import theme.ThemeProvider;

/**
 * Binding of layout fragment_rewards_dashboard: the rewards grid under its header, and the search panel
 * (its field, tabs, result lists and "no results" texts) that shows as the page's observable fields say.
 */
public class FragmentRewardsDashboardBinding extends ViewDataBinding {
    /**
     * Maps each view id to its index in the array that mapBindings fills; indices 1 to 18 match
     * the casts in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.swipe_refresh_layout, 1);
        sViewsWithIds.put(R.id.rewards_recycler_view, 2);
        sViewsWithIds.put(R.id.rewards_header, 3);
        sViewsWithIds.put(R.id.available_balance, 4);
        sViewsWithIds.put(R.id.btn_search, 5);
        sViewsWithIds.put(R.id.search_overlay, 6);
        sViewsWithIds.put(R.id.search_panel, 7);
        sViewsWithIds.put(R.id.search_bar, 8);
        sViewsWithIds.put(R.id.btn_products, 9);
        sViewsWithIds.put(R.id.btn_categories, 10);
        sViewsWithIds.put(R.id.btn_merchants, 11);
        sViewsWithIds.put(R.id.products_search_list, 12);
        sViewsWithIds.put(R.id.categories_search_list, 13);
        sViewsWithIds.put(R.id.brands_search_list, 14);
        sViewsWithIds.put(R.id.products_no_results, 15);
        sViewsWithIds.put(R.id.categories_no_results, 16);
        sViewsWithIds.put(R.id.brands_no_results, 17);
        sViewsWithIds.put(R.id.loading_image, 18);
    }

    /** The search bar: its field and the button that clears it. */
    public static class SearchBar {
        @NonNull public final EditText searchInputField;
        @NonNull public final ImageView searchClear;

        /**
         * Looks both views up inside the search bar view, so that view must contain
         * search_input_field and search_clear.
         */
        SearchBar(View root) {
            searchInputField = root.findViewById(R.id.search_input_field);
            searchClear = root.findViewById(R.id.search_clear);
        }
    }

    @NonNull public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull public final RecyclerView rewardsRecyclerView;
    @NonNull public final View rewardsHeader;
    @NonNull public final TextView availableBalance;
    @NonNull public final ImageView btnSearch;
    @NonNull public final View searchOverlay;
    @NonNull public final View searchPanel;
    @NonNull public final SearchBar searchBar;
    @NonNull public final TextView btnProducts;
    @NonNull public final TextView btnCategories;
    @NonNull public final TextView btnMerchants;
    @NonNull public final RecyclerView productsSearchList;
    @NonNull public final RecyclerView categoriesSearchList;
    @NonNull public final RecyclerView brandsSearchList;
    @NonNull public final TextView productsNoResults;
    @NonNull public final TextView categoriesNoResults;
    @NonNull public final TextView brandsNoResults;
    @NonNull public final ImageView loadingImage;
    /**
     * These three stay null until their setters run; executeBindings skips whatever depends on a
     * null variable.
     */
    @Nullable private RewardsDashboardFragment mFragment;
    @Nullable private ThemeProvider mTheme;
    @Nullable private ResourceProvider mResourceProvider;
    /**
     * A single bit, where any change means a full rebind; it starts at 1 so a new binding counts
     * as pending.
     */
    private long mDirtyFlags = 1L;

    private FragmentRewardsDashboardBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 3 is the number of observable field slots that executeBindings registers (0, 1 and
        // 2).
        super(component, root, 3);
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[1];
        this.rewardsRecyclerView = (RecyclerView) bindings[2];
        this.rewardsHeader = (View) bindings[3];
        this.availableBalance = (TextView) bindings[4];
        this.btnSearch = (ImageView) bindings[5];
        this.searchOverlay = (View) bindings[6];
        this.searchPanel = (View) bindings[7];
        this.searchBar = new SearchBar((View) bindings[8]);
        this.btnProducts = (TextView) bindings[9];
        this.btnCategories = (TextView) bindings[10];
        this.btnMerchants = (TextView) bindings[11];
        this.productsSearchList = (RecyclerView) bindings[12];
        this.categoriesSearchList = (RecyclerView) bindings[13];
        this.brandsSearchList = (RecyclerView) bindings[14];
        this.productsNoResults = (TextView) bindings[15];
        this.categoriesNoResults = (TextView) bindings[16];
        this.brandsNoResults = (TextView) bindings[17];
        this.loadingImage = (ImageView) bindings[18];
        // Wired once at construction and needs no variable: the clear button empties the input
        // field.
        searchBar.searchClear.setOnClickListener(v -> searchBar.searchInputField.setText(""));
        setRootTag(root);
        // Schedules the first rebind, which runs once variables are set or whenever the framework
        // next binds.
        invalidateAll();
    }

    public FragmentRewardsDashboardBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // 19 is one more than the highest index in sViewsWithIds (18), so every mapped view has a
        // slot.
        this(component, root, mapBindings(component, root, 19, null, sViewsWithIds));
    }

    @NonNull public static FragmentRewardsDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the layout's own root comes back (attaching would return
        // the parent); it is added to the parent by hand when asked.
        View root = inflater.inflate(R.layout.fragment_rewards_dashboard, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentRewardsDashboardBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    /**
     * Each setter rebinds everything, since the single dirty bit cannot tell the variables apart.
     */
    public void setFragment(@Nullable RewardsDashboardFragment fragment) {
        this.mFragment = fragment;
        invalidateAll();
    }

    public void setTheme(@Nullable ThemeProvider theme) {
        this.mTheme = theme;
        invalidateAll();
    }

    public void setResourceProvider(@Nullable ResourceProvider resourceProvider) {
        this.mResourceProvider = resourceProvider;
        invalidateAll();
    }

    /**
     * Registering the field in slot fieldId sends its changes to onFieldChange; a null value hides
     * the view, so a field holding null gives GONE.
     */
    private int visibility(int fieldId, ObservableField<Integer> field) {
        updateRegistration(fieldId, field);
        Integer v = field.get();
        return v == null ? View.GONE : v;
    }

    @Override protected void executeBindings() {
        // Cleared before the fields are read, so a change that arrives during binding marks the
        // binding dirty again and is not lost.
        synchronized (this) { mDirtyFlags = 0; }
        RewardsDashboardFragment fragment = mFragment;
        if (fragment != null) {
            // The panel and its overlay always share one visibility.
            int panel = visibility(0, fragment.getSearchPanelVisibility());
            searchPanel.setVisibility(panel);
            searchOverlay.setVisibility(panel);
            searchBar.searchClear.setVisibility(visibility(1, fragment.getClearVisibility()));
            // The search type field uses slot 2. Type 2 shows the products list, 3 the categories
            // list and 4 the brands list; null or any other value hides all three, so type 3
            // leaves only categoriesSearchList visible.
            updateRegistration(2, fragment.getSearchTypeField());
            Integer type = fragment.getSearchTypeField().get();
            productsSearchList.setVisibility(type != null && type == 2 ? View.VISIBLE : View.GONE);
            categoriesSearchList.setVisibility(type != null && type == 3 ? View.VISIBLE : View.GONE);
            brandsSearchList.setVisibility(type != null && type == 4 ? View.VISIBLE : View.GONE);
        }
        ThemeProvider theme = mTheme;
        // Each step of the theme chain is checked, and the header keeps its colour when any step
        // or the resolved colour is null.
        if (theme != null && theme.getThemeGlobal() != null && theme.getThemeGlobal().getColor() != null) {
            Integer primary = theme.getColor(theme.getThemeGlobal().getColor().getPrimary());
            if (primary != null) rewardsHeader.setBackgroundColor(primary);
        }
    }

    @Override public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    /**
     * Stays true from invalidateAll or a field change until executeBindings clears the flag.
     */
    @Override public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    /**
     * Returns false for every id, so variables can be set only through the typed setters.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    /**
     * A change in any of the three slots marks the whole binding dirty; returning true makes the
     * framework request a rebind.
     */
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) { mDirtyFlags |= 1L; }
        return true;
    }
}
