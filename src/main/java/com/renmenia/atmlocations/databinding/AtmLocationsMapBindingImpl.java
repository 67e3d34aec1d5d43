/*
 * Concrete binding for the ATM locations map. It applies theme colours to its views and the search
 * sub-binding, and wires the search icon to the map fragment. Setters and changes in the included
 * bindings set dirty bits and request a rebind. executeBindings then snapshots and clears those
 * bits, runs only the work whose mask matches, and finally runs both included bindings.
 * Invalidation, pending checks and the lifecycle owner are forwarded to the two included bindings.
 */
package com.renmenia.atmlocations.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.renmenia.atmlocations.generated.callback.ClickCallback;
import com.renmenia.atmlocations.presentation.map.AtmLocationsMapFragment;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

/**
 * Dirty bits: 1 legend, 2 search bar, 4 map fragment, 8 theme, 16 full invalidate. Theme work runs
 * on 24 (8 | 16) and the click listener on 16. The search icon calls mapFragment.showMyLocation().
 */
public final class AtmLocationsMapBindingImpl extends AtmLocationsMapBinding implements ClickCallback.ClickAction {
    /**
     * Wraps this object, so a click ends in run(). It is attached to the search icon only on a
     * full-invalidate pass.
     */
    public final ClickCallback callback31;
    public long mDirtyFlags;
    @NonNull
    public final ConstraintLayout mboundView0;
    /**
     * Ten binding slots, indexes 0 to 9, laid out as the constructor's slot-order comment
     * describes.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);
    public static final SparseIntArray sViewsWithIds;

    // Search and legend layouts are included at binding indexes 6 and 7; the toolbar and the map group are found by id
    static {
        // The includes hang off slot 0, the root. Each name is paired with a slot and a layout
        // resource id by position.
        sIncludes.setIncludes(0,
                new String[]{"gd_sdk_atmlocation_view_map_search", "gd_sdk_atmlocation_view_location_details_legend"},
                new int[]{6, 7}, new int[]{ResourceIdsMain.gd_sdk_atmlocation_view_map_search, ResourceIdsMain.gd_sdk_atmlocation_view_location_details_legend});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 8);
        sViewsWithIds.put(ViewIds.mapsGroup, 9);
    }

    @Override // com.renmenia.atmlocations.generated.callback.ClickCallback.ClickAction
    public final void run() {
        // mapFragment.showMyLocation(); nothing without a fragment.
        AtmLocationsMapFragment mapFragment = this.mMapFragment;
        if (mapFragment != null) {
            mapFragment.showMyLocation();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the legend and 1 is the search bar, matching the two slots that were
        // passed to the superclass.
        switch (localFieldId) {
            case 0:
                return onChangeLegend((ButtonPanelBinding) object, fieldId);
            case 1:
                return onChangeSearchBar((SearchBarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeLegend(ButtonPanelBinding buttonPanelBinding, int fieldId) {
        // Only field id 0 ("_all") marks the legend dirty, and any narrower property change is
        // ignored and reported as unhandled.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeSearchBar(SearchBarBinding searchBarBinding, int fieldId) {
        // The same rule as for the legend, with bit 2 instead of bit 1.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The included bindings do not inherit the owner, so each one is given it explicitly.
        super.setLifecycleOwner(lifecycleOwner);
        this.searchBar.setLifecycleOwner(lifecycleOwner);
        this.legend.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        // 14 is the id this binding uses for the map fragment and 57 for the theme. The setters
        // notify with the same ids, and any other id is refused.
        if (14 == variableId) {
            setMapFragment((AtmLocationsMapFragment) variable);
        }
        else if (57 == variableId) {
            setTheme((ThemeModel) variable);
        }
        else {
            return false;
        }
        return true;
    }

    @Override // com.renmenia.atmlocations.databinding.AtmLocationsMapBinding
    public final void setMapFragment(AtmLocationsMapFragment mapFragment) {
        this.mMapFragment = mapFragment;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(14);
        // Bit 4 alone matches neither mask in executeBindings. Only the stored field matters,
        // because run() reads mMapFragment at click time.
        requestRebind();
    }

    @Override // com.renmenia.atmlocations.databinding.AtmLocationsMapBinding
    public final void setTheme(ThemeModel theme) {
        this.mTheme = theme;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(57);
        // Bit 8 is inside mask 24, so the next pass reapplies all theme colours but not the click
        // listener.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 16 instead of OR-ing still covers all work, because 16 is inside mask 24
            // and is also the click mask.
            this.mDirtyFlags = 16L;
        }
        this.searchBar.invalidateAll();
        this.legend.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        // Pending if any own bit is set or either included binding has work.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.searchBar.hasPendingBindings()) {
            return true;
        }
        if (this.legend.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public AtmLocationsMapBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public AtmLocationsMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 0 root, 1 titleView, 2 filterIcon, 3 locationIcon, 4 searchIcon, 5 list, 6
        // search, 7 legend, 8 toolbar, 9 map group.
        super(bindingComponent, root, (GDTextView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[4], (RecyclerView) bindings[5], (SearchBarBinding) bindings[6], (ButtonPanelBinding) bindings[7], (GDToolbar) bindings[8], (Group) bindings[9]);
        // Replaced by 16 when invalidateAll runs at the end of the constructor.
        this.mDirtyFlags = -1L;
        // The tags were only needed by mapBindings to locate these views, so they are cleared.
        this.titleView.setTag((Object) null);
        this.filterIcon.setTag((Object) null);
        this.locationIcon.setTag((Object) null);
        this.searchIcon.setTag((Object) null);
        this.locationListRecyclerView.setTag((Object) null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        // Links the included bindings to this one as children.
        setContainedBinding(this.searchBar);
        setContainedBinding(this.legend);
        setRootTag(root);
        // Created before invalidateAll, so callback31 is set before the first pass that installs
        // it.
        this.callback31 = new ClickCallback(this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        String headerBackgroundColor;
        String backgroundColor;
        String iconTintColor;
        long dirtyFlags;
        // Snapshot-and-clear under the lock: a change arriving during the pass sets fresh bits for
        // the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ThemeModel theme = this.mTheme;
        // With the theme dirty but null, all three colours stay null and are still pushed to the
        // views. For example, setTheme(null) sets bit 8, so the adapters get null and the search
        // bar gets setTheme(null).
        if ((24 & dirtyFlags) == 0 || theme == null) {
            headerBackgroundColor = null;
            backgroundColor = null;
            iconTintColor = null;
        }
        else {
            headerBackgroundColor = theme.getHeaderBackgroundColor();
            backgroundColor = theme.getBackgroundColor();
            iconTintColor = theme.getIconTintColor();
        }
        // Trace: invalidateAll gives 16, and 16 & 24 = 16, so the theme work runs. setTheme gives
        // 8, which also runs it. Bits 1, 2 and 4 skip it.
        if ((dirtyFlags & 24) != 0) {
            ThemeBindingAdapters.bindOuterCornerBackground(this.titleView, null, headerBackgroundColor, null, null);
            ThemeBindingAdapters.bindColorFilter(this.filterIcon, iconTintColor);
            ThemeBindingAdapters.bindColorFilter(this.locationIcon, iconTintColor);
            ThemeBindingAdapters.bindColorFilter(this.searchIcon, iconTintColor);
            ThemeBindingAdapters.bindBackgroundColor(this.locationListRecyclerView, backgroundColor);
            ThemeBindingAdapters.bindBackgroundColor(this.mboundView0, backgroundColor);
            this.searchBar.setTheme(theme);
            this.legend.refreshViews();
        }
        // Only a full invalidate, bit 16, installs the listener. Once set, it stays on the icon
        // across later passes.
        if ((dirtyFlags & 16) != 0) {
            this.searchIcon.setOnClickListener(this.callback31);
        }
        // Both included bindings run their own pass every time, whatever bits were set here. This
        // is how changes that set bits 1 and 2 reach their views.
        ViewDataBinding.executeBindingsOn(this.searchBar);
        ViewDataBinding.executeBindingsOn(this.legend);
    }
}
