package com.renmenia.atmlocations.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;

/**
 * The map's legend (gd_sdk_atmlocation_view_location_details_legend): the ATM and cash deposit colours with their
 * labels, and the partner stores' colour with the heading the search gives them. No bindable variables: the page
 * colours the circles and writes the heading.
 */
public abstract class ButtonPanelBinding extends ViewDataBinding {

    public ButtonPanelBinding(Object _bindingComponent, View _root
        , View viewLegendAtmCircle
        , GDTextView legendAtmLabel
        , View viewLegendRetailerCircle
        , GDTextView legendRetailerLabel
        , View viewLegendPlsCircle
        , GDTextView legendText
    ) {
        // Zero local fields: no observables are watched.
        super(_bindingComponent, _root, 0);
        this.viewLegendAtmCircle = viewLegendAtmCircle;
        this.legendAtmLabel = legendAtmLabel;
        this.viewLegendRetailerCircle = viewLegendRetailerCircle;
        this.legendRetailerLabel = legendRetailerLabel;
        this.viewLegendPlsCircle = viewLegendPlsCircle;
        this.legendText = legendText;
    }

    // views
    @NonNull
    public final View viewLegendAtmCircle;
    @NonNull
    public final GDTextView legendAtmLabel;
    @NonNull
    public final View viewLegendRetailerCircle;
    @NonNull
    public final GDTextView legendRetailerLabel;
    @NonNull
    public final View viewLegendPlsCircle;
    @NonNull
    public final GDTextView legendText;

    /**
     * The implementation leaves refreshViews empty.
     */
    public abstract void refreshViews();
}
