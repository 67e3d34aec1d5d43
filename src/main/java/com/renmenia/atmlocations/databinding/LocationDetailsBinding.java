/*
 * Declares the views and bindable values of the location details row: a name, a distance and an
 * address text inside a constraint root, fed by an AtmLocation and a theme. The subclass supplies
 * the setters and the pass that writes the texts. bind attaches an already inflated view through
 * the location_details layout id.
 */
package com.renmenia.atmlocations.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LocationDetailsBinding extends ViewDataBinding {

    public LocationDetailsBinding(Object _bindingComponent, View _root
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , com.renmenia.commonui.components.textView.GDTextView nameText
        , com.renmenia.commonui.components.textView.GDTextView distanceText
        , com.renmenia.commonui.components.textView.GDTextView addressText
    ) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.nameText = nameText;
        this.distanceText = distanceText;
        this.addressText = addressText;
    }

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final com.renmenia.commonui.components.textView.GDTextView nameText;
    @NonNull
    public final com.renmenia.commonui.components.textView.GDTextView distanceText;
    @NonNull
    public final com.renmenia.commonui.components.textView.GDTextView addressText;

    // variables
    @Bindable
    public com.renmenia.commonapi.domain.model.location.AtmLocation location;

    @Bindable
    public com.renmenia.theme.model.ThemeModel theme;

    public abstract void refreshViews();

    /**
     * Only the theme has a getter; the location is read through its public field.
     */
    public com.renmenia.theme.model.ThemeModel getTheme() {
        return theme;
    }

    /**
     * Declared abstract so the subclass decides whether a new theme schedules a rebind.
     */
    public abstract void setTheme(com.renmenia.theme.model.ThemeModel Theme);


    //setters
    public abstract void setLocation(com.renmenia.commonapi.domain.model.location.AtmLocation Location);


    /**
     * Uses the default binding component, so any component set through DataBindingUtil applies
     * here too.
     */
    public static LocationDetailsBinding bind(@NonNull View view) {
        return (LocationDetailsBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.renmenia.greendotmobilesdk.ResourceIdsMain.location_details);
    }
}
