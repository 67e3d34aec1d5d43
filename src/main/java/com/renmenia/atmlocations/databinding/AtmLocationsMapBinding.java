/*
 * Abstract binding for the ATM locations map layout. It exposes the layout's views, two included
 * sub-bindings and two bindable variables, the map fragment and the theme. The setters are left to
 * the generated subclass, which for this layout DataBinderMapperImpl builds as
 * AtmLocationsMapBindingImpl. The inflate methods go through the data binding runtime, so the
 * returned object is that subclass, cast to this type.
 */
package com.renmenia.atmlocations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmenia.atmlocations.presentation.map.AtmLocationsMapFragment;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class AtmLocationsMapBinding extends ViewDataBinding {
    /** The filter (ATMs, cash deposit places) button. */
    @NonNull
    public final ImageView filterIcon;
    /**
     * Binding of the included legend layout. The subclass observes it as local field 0 and
     * propagates invalidation and the lifecycle owner to it.
     */
    @NonNull
    public final ButtonPanelBinding legend;
    /** The list/map toggle. */
    @NonNull
    public final ImageView locationIcon;
    /**
     * Its background takes the theme's background colour in the subclass.
     */
    @NonNull
    public final RecyclerView locationListRecyclerView;
    /** The map and its legend, shown while the list is not. */
    @NonNull
    public final Group mapsGroup;
    /** Back to the phone's place, shown once it is known. */
    @NonNull
    public final ImageView searchIcon;
    /**
     * Binding of the included search layout. It is observed as local field 1 and receives the
     * theme in the subclass.
     */
    @NonNull
    public final SearchBarBinding searchBar;
    /**
     * Found by view id rather than by tag, at binding slot 8.
     */
    @NonNull
    public final GDToolbar toolbar;
    /** The info card with the search's banner. */
    @NonNull
    public final GDTextView titleView;
    /**
     * Read at click time by the subclass's run(), so the field has to be set before the search
     * icon is tapped to have an effect.
     */
    @Bindable
    public AtmLocationsMapFragment mMapFragment;
    /**
     * Its header, background and icon tint colours are applied by the subclass's executeBindings.
     */
    @Bindable
    public ThemeModel mTheme;

    /**
     * Implementations store the value, mark it dirty and request a rebind.
     */
    public abstract void setMapFragment(@Nullable AtmLocationsMapFragment mapFragment);

    public abstract void setTheme(@Nullable ThemeModel theme);

    @Nullable
    public AtmLocationsMapFragment getMapFragment() {
        return mMapFragment;
    }

    @Nullable
    public ThemeModel getTheme() {
        return mTheme;
    }

    public AtmLocationsMapBinding(Object _bindingComponent, View _root, GDTextView titleView, ImageView filterIcon, ImageView locationIcon, ImageView searchIcon, RecyclerView locationListRecyclerView, SearchBarBinding searchBar, ButtonPanelBinding legend, GDToolbar toolbar, Group mapsGroup) {
        // 2 is the number of observable field slots, which the subclass uses for the legend (0)
        // and the search bar (1).
        super(_bindingComponent, _root, 2);
        this.titleView = titleView;
        this.filterIcon = filterIcon;
        this.locationIcon = locationIcon;
        this.searchIcon = searchIcon;
        this.locationListRecyclerView = locationListRecyclerView;
        this.searchBar = searchBar;
        this.legend = legend;
        this.toolbar = toolbar;
        this.mapsGroup = mapsGroup;
    }

    @NonNull
    public static AtmLocationsMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches to root, so the caller adds the view itself.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static AtmLocationsMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The cast holds because the mapper builds AtmLocationsMapBindingImpl for this layout id.
        return (AtmLocationsMapBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.gd_sdk_atmlocation_fragment_atm_locations_map, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
