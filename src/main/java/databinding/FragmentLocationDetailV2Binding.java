/*
 * Binds the locations page layout. It finds the page's thirteen tagged views once and exposes them
 * as fields. On each rebind it hooks the fragment's editor-action listener and a text watcher onto
 * the search field. The three setters store a variable, mark the whole binding dirty and request a
 * rebind; executeBindings then clears the flag before reading the variables. The watcher copies
 * each edit of the search text into the view model's searchQuery. So the fragment must be set for
 * the search field to be wired, and the view model must be set for edits to reach it.
 */
package databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aldania.baseuilib.extension.GDSearchView;
import com.aldania.core.features.location.LocationDetailFragmentV2;
import com.aldania.go2bank.R;

import theme.ThemeProvider;
import viewmodel.LocationViewModel;

/** Binding of layout fragment_location_detail_v2: the locations page's banner, search field, map, and lists of the brand's and partners' places; the page, its view model and theme. */
public class FragmentLocationDetailV2Binding extends ViewDataBinding {
    /**
     * Maps each tagged view id to its index in the array that mapBindings fills; the constructor
     * reads indexes 1 to 13 from that array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.search_view, 1);
        sViewsWithIds.put(R.id.locations_list, 2);
        sViewsWithIds.put(R.id.partners_list, 3);
        sViewsWithIds.put(R.id.list_container, 4);
        sViewsWithIds.put(R.id.map_layout, 5);
        sViewsWithIds.put(R.id.locations_header, 6);
        sViewsWithIds.put(R.id.partners_header, 7);
        sViewsWithIds.put(R.id.center_location_button, 8);
        sViewsWithIds.put(R.id.location_title, 9);
        sViewsWithIds.put(R.id.location_title_layout, 10);
        sViewsWithIds.put(R.id.style_toggle_icon, 11);
        sViewsWithIds.put(R.id.style_toggle_button, 12);
        sViewsWithIds.put(R.id.list_button, 13);
    }
    @NonNull public final GDSearchView searchView;
    @NonNull public final RecyclerView locationsList;
    @NonNull public final RecyclerView partnersList;
    @NonNull public final NestedScrollView listContainer;
    @NonNull public final LayoutLocationMapBinding mapLayout;
    @NonNull public final TextView locationsHeader;
    @NonNull public final TextView partnersHeader;
    @NonNull public final ImageButton centerLocationButton;
    @NonNull public final TextView locationTitle;
    @NonNull public final LinearLayout locationTitleLayout;
    @NonNull public final ImageView styleToggleIcon;
    @NonNull public final FrameLayout styleToggleButton;
    @NonNull public final Button listButton;
    @Nullable private LocationDetailFragmentV2 mFragment;
    @Nullable private LocationViewModel mViewModel;
    @Nullable private ThemeProvider mTheme;
    @Nullable private LocationDetailFragmentV2 mHooked;
    private long mDirtyFlags = 1L;

    public FragmentLocationDetailV2Binding(@NonNull View root, @Nullable DataBindingComponent component) {
        // Fourteen slots cover indexes 0 through 13; the count must exceed the highest index
        // assigned in the table above.
        this(component, root, mapBindings(component, root, 14, null, sViewsWithIds));
    }

    private FragmentLocationDetailV2Binding(DataBindingComponent component, View root, Object[] bindings) {
        // The 0 passed as the observed-field count matches onFieldChange returning false: no
        // LiveData is watched, so only the setters schedule rebinds.
        super(component, root, 0);
        this.searchView = (GDSearchView) bindings[1];
        this.locationsList = (RecyclerView) bindings[2];
        this.partnersList = (RecyclerView) bindings[3];
        this.listContainer = (NestedScrollView) bindings[4];
        // Slot 5 holds the root of an included layout, so it is wrapped in that layout's own
        // binding rather than cast to a widget.
        this.mapLayout = LayoutLocationMapBinding.bind((View) bindings[5]);
        this.locationsHeader = (TextView) bindings[6];
        this.partnersHeader = (TextView) bindings[7];
        this.centerLocationButton = (ImageButton) bindings[8];
        this.locationTitle = (TextView) bindings[9];
        this.locationTitleLayout = (LinearLayout) bindings[10];
        this.styleToggleIcon = (ImageView) bindings[11];
        this.styleToggleButton = (FrameLayout) bindings[12];
        this.listButton = (Button) bindings[13];
        setRootTag(root);
        // Starts dirty so the first executeBindings pass runs before any setter is called; with no
        // fragment set, that pass hooks nothing.
        invalidateAll();
    }

    /**
     * Inflates without attaching, then adds the view to the parent only when asked and a parent
     * exists; with attachToParent true and a null parent, the view stays detached.
     */
    @NonNull public static FragmentLocationDetailV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_location_detail_v2, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentLocationDetailV2Binding(root, DataBindingUtil.getDefaultComponent());
    }

    public void setFragment(@Nullable LocationDetailFragmentV2 fragment) {
        this.mFragment = fragment;
        // Any variable change resets the single dirty bit through invalidateAll. The stored value
        // is read in executeBindings or, for the view model, by the search watcher.
        invalidateAll();
    }

    public void setViewModel(@Nullable LocationViewModel viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    public void setTheme(@Nullable ThemeProvider theme) {
        this.mTheme = theme;
        invalidateAll();
    }

    /**
     * The flag is written under the binding's lock, the same lock that executeBindings and
     * hasPendingBindings take.
     */
    @Override public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    /**
     * Returns false for every id, so setting a variable by id assigns nothing; callers must use
     * the typed setters above.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override protected void executeBindings() {
        // Clearing the flag first means a setter called during this pass sets it again and gets
        // its own rebind instead of being lost.
        synchronized (this) { mDirtyFlags = 0; }
        LocationDetailFragmentV2 fragment = mFragment;
        // mHooked makes the listeners attach once per fragment instance. A rebind with the same
        // fragment, such as after setViewModel or setTheme, skips this block. A different fragment
        // hooks its listener and adds another text watcher.
        if (fragment != null && mHooked != fragment) {
            // android:text="@={viewModel.searchQuery}" and the search key
            mHooked = fragment;
            searchView.setOnEditorActionListener(fragment.getEditorActionListener());
            searchView.getSearchInputField().addTextChangedListener(new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
                @Override public void afterTextChanged(Editable s) {
                    // Reads mViewModel at each edit rather than capturing it when hooked. A view
                    // model set after the fragment, or replaced later, still receives the text;
                    // with none set, the edit is dropped.
                    LocationViewModel model = mViewModel;
                    if (model != null) model.getSearchQuery().setValue(s.toString());
                }
            });
        }
    }
}
