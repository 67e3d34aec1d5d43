/*
 * Binds the locations page: a search field, an included list or map toggle, a map container and a
 * results list, driven by a fragment, a view model and a theme. The setters store their value and
 * call invalidateAll. executeBindings hooks the search and toggle to a fragment once per fragment,
 * and for a view model it observes listVisible and shows either the list or the map. A change to
 * that LiveData reaches onFieldChange, which marks the binding dirty and lets the base class run
 * executeBindings again. The view model is read when text changes, not when the watcher is added,
 * so a later setViewModel takes effect without rehooking.
 */
package databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aldania.baseuilib.extension.GDSearchView;
import com.aldania.core.features.location.LocationDetailFragment;
import com.aldania.go2bank.R;

import theme.ThemeProvider;
import viewmodel.LocationDetailViewModel;

/** Binding of layout fragment_location_detail: the first locations page's search field, list/map toggle, map and list; the page, its view model and theme. */
public class FragmentLocationDetailBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.search_view, 1);
        sViewsWithIds.put(R.id.view_toggle, 2);
        sViewsWithIds.put(R.id.map_container, 3);
        sViewsWithIds.put(R.id.location_list, 4);
    }
    @NonNull public final GDSearchView searchView;
    /**
     * The included toggle has its own binding; it is built with bind over the view in slot 2, so
     * its root is the toggle view.
     */
    @NonNull public final ViewLocationToggleBinding viewToggle;
    @NonNull public final RecyclerView locationList;
    /**
     * Private because only this binding switches it; callers change the map's visibility through
     * the view model.
     */
    @NonNull private final FrameLayout mapContainer;
    @Nullable private LocationDetailFragment mFragment;
    @Nullable private LocationDetailViewModel mViewModel;
    @Nullable private ThemeProvider mTheme;
    /**
     * Remembers which fragment's listeners are attached, so a pass with the same fragment adds no
     * second text watcher.
     */
    @Nullable private LocationDetailFragment mHooked;
    private long mDirtyFlags = 1L;

    public FragmentLocationDetailBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private FragmentLocationDetailBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 1 reserves one observable slot, id 0, which updateLiveDataRegistration uses for
        // listVisible.
        super(component, root, 1);
        this.searchView = (GDSearchView) bindings[1];
        this.viewToggle = ViewLocationToggleBinding.bind((View) bindings[2]);
        this.mapContainer = (FrameLayout) bindings[3];
        this.locationList = (RecyclerView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentLocationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_location_detail, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentLocationDetailBinding(root, DataBindingUtil.getDefaultComponent());
    }

    public void setFragment(@Nullable LocationDetailFragment fragment) {
        this.mFragment = fragment;
        invalidateAll();
    }

    public void setViewModel(@Nullable LocationDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    public void setTheme(@Nullable ThemeProvider theme) {
        this.mTheme = theme;
        invalidateAll();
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

    /**
     * Reached for the listVisible LiveData; returning true after setting the dirty bit makes the
     * base class request a rebind.
     */
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) { mDirtyFlags |= 1L; }
        return true;
    }

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        LocationDetailFragment fragment = mFragment;
        LocationDetailViewModel viewModel = mViewModel;
        // Compared by reference: the hook block runs on the first pass with a fragment and again
        // only after a different fragment is set.
        if (fragment != null && mHooked != fragment) {
            // android:text="@={viewModel.searchText}", the search key, and the toggle's onClick="@{() -> fragment.toggleListVisibility()}"
            mHooked = fragment;
            // The search field's editor action comes from the fragment, so the fragment decides
            // what its action key does.
            searchView.setOnEditorActionListener(fragment.getEditorActionListener());
            searchView.getSearchInputField().addTextChangedListener(new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
                @Override public void afterTextChanged(Editable s) {
                    // Reads the field at each keystroke; with no view model set yet, the typed
                    // text is not stored.
                    LocationDetailViewModel model = mViewModel;
                    // Every change writes the whole text, for example typing "ab" stores "a" and
                    // then "ab" in searchText.
                    if (model != null) model.getSearchText().setValue(s.toString());
                }
            });
            // The toggle only calls the fragment; listVisible comes back through the observed
            // LiveData, not from here.
            viewToggle.getRoot().setOnClickListener(v -> fragment.toggleListVisibility());
        }
        // A null view model leaves both visibilities as they were.
        if (viewModel != null) {
            // android:visibility="@{viewModel.listVisible ? View.VISIBLE : View.GONE}" (the map the other way)
            updateLiveDataRegistration(0, viewModel.getListVisible());
            // safeUnbox turns a null value into false, so before listVisible has a value the list
            // is hidden and the map shown.
            boolean listShown = safeUnbox(viewModel.getListVisible().getValue());
            // The two views are set opposite each other: true shows the list and hides the map,
            // false does the reverse.
            locationList.setVisibility(listShown ? View.VISIBLE : View.GONE);
            mapContainer.setVisibility(listShown ? View.GONE : View.VISIBLE);
        }
    }
}
