package com.renmenia.atmlocations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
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

/**
 * Map screen binding; search bar and legend are included layouts held as child bindings.
 */
public abstract class AtmLocationsMapBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final ButtonPanelBinding legendView;
    @NonNull
    public final ImageView locationIcon;
    @NonNull
    public final RecyclerView locationList;
    @NonNull
    public final ImageView searchIcon;
    @NonNull
    public final SearchBarBinding searchView;
    @NonNull
    public final GDToolbar toolbar;
    @NonNull
    public final GDTextView titleView;
    @Bindable
    public AtmLocationsMapFragment mMapFragment;
    @Bindable
    public ThemeModel mTheme;

    @NonNull
    public final Group contentGroup;

    @NonNull
    public final Group emptyGroup;

    public abstract void setMapFragment(AtmLocationsMapFragment mapFragment);

    public abstract void setTheme(ThemeModel theme);

    /**
     * The parameter order differs from field order; the implementation passes binding slots in
     * this exact order.
     */
    public AtmLocationsMapBinding(Object _bindingComponent, View _root, GDTextView titleView, ImageView backImage, ImageView searchIcon, ImageView locationIcon, RecyclerView locationList, Group emptyGroup, Group contentGroup, SearchBarBinding searchView, GDToolbar toolbar, ButtonPanelBinding legendView) {
        // 2 observed local fields: the legend (0) and the search bar (1), matching onFieldChange
        // in the implementation.
        super(_bindingComponent, _root, 2);
        this.titleView = titleView;
        this.backImage = backImage;
        this.searchIcon = searchIcon;
        this.locationIcon = locationIcon;
        this.locationList = locationList;
        this.emptyGroup = emptyGroup;
        this.contentGroup = contentGroup;
        this.searchView = searchView;
        this.toolbar = toolbar;
        this.legendView = legendView;
    }

    @NonNull
    public static AtmLocationsMapBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root) {
        // Not attached to root, so the caller adds the returned root view.
        return (AtmLocationsMapBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.gd_sdk_atmlocation_fragment_atm_locations_map, root, false, DataBindingUtil.getDefaultComponent());
    }
}
